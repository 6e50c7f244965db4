/*
 * Holds the program's shared constants: strings grouped into nested objects, plus one Int and one
 * enum. Each is reached by a qualified path such as Constants.Firebase.Endpoint.GET_STATUS. The
 * object keeps no state and has no methods. Each const val is inlined by Kotlin into every caller,
 * so a changed value only reaches code that is recompiled against it. Several groups hold equal
 * strings, so code that matches on the raw text cannot tell which constant produced it.
 */
package com.zalnenor.jalvilin.utils

object Constants {
    const val APP_NAME = "Diario"
    const val MENU_LOGIN = "Iniciar sesión"
    const val MENU_LOGOUT = "Cerrar sesión"
    const val RECETAS_WV = "https://www.news-site.example/recetas"

    /**
     * Not interchangeable with the other wall names: AppSections.LOGINWALL is "Muro: Login" and
     * the Wall object uses upper-case values.
     */
    const val WALL_LOGIN = "loginwall"

    /**
     * Declaration order fixes ordinal() and the order of entries: HORIZONTAL is 0 and VERTICAL is
     * 1. Inserting or reordering entries shifts any value that is stored or compared by ordinal.
     */
    enum class TutorialMoveDirection {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Values are readable labels, not identifiers. They contain spaces, a colon in the three
     * "Muro: " wall entries and a slash in ALERTAS_CONFIGURAR, so they must be matched exactly,
     * including case and accents.
     */
    object AppSections {
        const val MAIN = "Main"
        const val HOME = "Home"
        const val PORTADA = "Portada"
        const val SECCIONES = "Secciones"
        const val GUARDADAS = "Guardadas"
        /**
         * Has a capital P, while Toolbar.PROFILE is "Mi perfil", so a case-sensitive equals
         * between the two is false.
         */
        const val MI_PERFIL = "Mi Perfil"
        const val PREFERENCIAS = "Preferencias"
        const val DESCUBRIR = "Descubrir"
        const val ALERTAS = "Alertas"
        const val BENEFICIOS_365 = "Beneficios 365"
        const val RADIO = "Radio"
        const val LOGINWALL = "Muro: Login"
        const val SUBSCRIPTIONWALL = "Muro: Contenido exclusivo"
        const val PAYWALL = "Muro: Cantidad de notas"
        const val SECTION = "Section"
        const val WEBVIEW = "Webview"
        const val DETAIL = "Detail"
        const val EN_5 = "En 5"
        const val TICKET = "Reclamo"
        const val RECETAS = "Recetas"
        const val EXCLUSIVO = "Exclusivo"
        const val JUEGOS = "Juegos"
        const val UNKNOWN = "Unknown"
        const val ALERTAS_CONFIGURAR = "Alertas/Configurar"
    }

    /**
     * Values are upper-case identifiers, unlike the lower snake_case keys under Firebase.
     */
    object Comscore {
        const val APPNAME = "COMSCORE_APP_NAME"
        const val CUSTOMER = "COMSCORE_CUSTOMER_ID"
        const val NS_SITE = "COMSCORE_NS_SITE"
    }

    /**
     * Flat keys here are lower snake_case except URL_PARAM and WEBVIEW_PERCENTAGE, which are
     * camelCase. Kotlin string equality is case-sensitive, so the exact spelling matters. The
     * nested objects below, CustomContent through Endpoint, are reached through this object, for
     * example Constants.Firebase.Analytics.EVENT_SWIPE.
     */
    object Firebase {
        const val CLOUD_MESSAGING_TOKEN = "fcm_token"

        const val TEMPLATE = "template"

        const val ELEMENTS = "elements"
        const val KEY_ELEMENTS = "key_firebase_elements"
        const val SHARE = "share"
        const val URLS = "urls"

        const val DOMAINS_WHITELIST = "domains_whitelist"
        const val BASE_URL = "base_url"
        const val AUTO_LOGIN = "autologin_url"
        const val JS_ADDITIONAL = "js_additional_injection_script"
        const val JS_AUTOLOGIN = "js_autologin_webview_injection_script"

        const val URL_PARAM = "mobileUrlParam"

        const val NOTIFICATIONS = "notifications"


        const val LOGOUT_ON_STATUS = "logout_user_on_status"

        const val MIN_VERSION = "min_android_version"
        const val UPDATE_LINK = "store_android_url"
        const val UPDATE_MESSAGE = "min_version_force_update_message"

        const val HIGHLIGHTS = "highlights"

        const val ENABLE_DEBUG = "enable_debug"

        const val OFFLINE_TEMPLATE = "offline_app_template"

        const val WEBVIEW_PERCENTAGE = "webviewDisplayPercentage"

        const val ENDPOINT = "endpoint"

        /**
         * Lower-case, unlike Wall.PAY ("PAY_WALL") and Wall.SUBSCRIBER ("SUBSCRIBER_WALL"), so
         * values from the two groups never compare equal.
         */
        const val PAY_WALL = "paywall"
        const val SUB_WALL = "subscriptionwall"

        const val DEFAULT_TITLE = "default_title"
        const val FONT_SIZE = "font_size"


        const val TAB_BAR = "tab_bar"
        const val PROFILE_SECTIONS = "profile_sections"

        object CustomContent {
            const val GET_CUSTOM_CONTENT_SECTIONS = "secciones"
            /**
             * Same text as Analytics.PARAM_VALUE_RADIO, "radio", so the two are equal when
             * compared as strings.
             */
            const val GET_CUSTOM_CONTENT_RADIO = "radio"
            const val GET_CUSTOM_CONTENT_365 = "beneficios-365"
        }

        object Highlight {
            const val OBJECT = "object"
            const val ID = "id"
            const val DESCRIPTION = "description"
        }

        object Notifications {

            const val SUBSCRIBE_ALWAYS = "subscribe_always"
            const val SYNC_TIME_IN_SECONDS = "sync_time_in_seconds"
            const val DEFAULT_TOPIC = "default_topic"
            const val DEFAULT_COUNT = "default_count"

        }

        object Share {
            const val WHATSAPP = "whatsapp"
        }

        object Url {
            const val JUEGOS = "juegos"
            const val ED_PAPEL = "ed_papel"
            const val PLAYLIST = "playlist"
            const val EXCLUSIVO = "exclusivo"
        }

        /**
         * Keys are snake_case except PARAM_KEY_SWIPE_DIRECTION, which is camelCase
         * ("swipeDirection").
         */
        object Analytics {

            const val EVENT_UI_INTERACTION = "ui_interaction"
            const val EVENT_SWIPE = "swipe"


            const val PARAM_KEY_SECTION = "section"
            const val PARAM_KEY_ELEMENT = "element"
            const val PARAM_KEY_ACTION = "action"
            const val PARAM_KEY_CONTENT_TYPE = "content_type"
            const val PARAM_KEY_CONTENT_CATEGORY = "content_category"
            const val PARAM_KEY_CONTENT_CATEGORY_ANT = "content_category_ant"
            const val PARAM_KEY_CONTENT_CATEGORY_POST = "content_category_post"
            const val PARAM_KEY_CONTENT_LIST = "content_list"



            const val PARAM_KEY_SWIPE_DIRECTION = "swipeDirection"

            const val PARAM_VALUE_COMPARTIR = "compartir"
            const val PARAM_VALUE_GUARDAR = "guardar"
            /**
             * Contains a space and the non-ASCII letter ñ, so an exact comparison needs the same
             * accented character, not a plain n. It also differs from Toolbar.FONT_SIZE ("Tamaño
             * de letra").
             */
            const val PARAM_VALUE_TAMANO_LETRA = "tamaño letra"
            const val PARAM_VALUE_TAP = "tap"


            const val PARAM_VALUE_TAB_BAR = "tabbar"
            const val PARAM_VALUE_NAVBAR = "navbar"

            const val PARAM_VALUE_HOME = "home"
            const val PARAM_VALUE_DESCUBRIR = "descubrir"
            const val PARAM_VALUE_RADIO = "radio"
            /**
             * Equal to Firebase.Url.JUEGOS ("juegos"), so a string match cannot tell these two
             * apart.
             */
            const val PARAM_VALUE_JUEGOS = "juegos"

            const val PARAM_VALUE_TAPA = "tapa"
            const val PARAM_VALUE_VOLVER = "volver"
        }


        /**
         * Every value is the lower-case form of its constant name except two. GET_READ_LATER_OFF
         * maps to "get_read_later_offline" and GET_DISCOVERY_SECTIONS maps to
         * "get_section_descubri", so searching for the name's text will not find those two
         * strings.
         */
        object Endpoint {
            const val GET_ONBOARDING = "get_onboarding"

            const val GET_STATUS = "get_status"

            const val GET_DEVICE_ID = "get_device_id"
            const val GET_METADATA = "get_metadata"
            const val GET_USER_INFO = "get_user_info"
            const val GET_RESUME_IA = "get_resume_ia"
            const val GET_CUSTOM_CONTENT = "get_custom_content"
            const val GET_NOTIFICATIONS = "get_notifications"
            const val GET_READ_LATER = "get_read_later"
            const val GET_READ_LATER_OFF = "get_read_later_offline"
            const val GET_READ_LATER_STATUS = "get_read_later_status"
            const val PATCH_READ_LATER_AS_READ = "patch_read_later_as_read"
            const val PUT_WALL = "put_wall"

            const val GET_AUTHORS = "get_authors"
            const val DELETE_AUTHORS = "delete_authors"
            const val PUT_AUTHORS = "put_authors"

            const val GET_TOPICS = "get_topics"
            const val DELETE_TOPICS = "delete_topics"
            const val PUT_TOPICS = "put_topics"

            const val GET_DISCOVERY_SECTIONS = "get_section_descubri"
            const val GET_NAVIGATION_ITEMS = "get_navigation_items"

            const val POST_FCM = "post_fcm"

            const val PUT_LAST_ACCESS = "put_last_access"

            const val PUT_CRASH_REPORT = "put_crash_report"

            const val DELETE_READ_LATER_ALL = "delete_read_later_all"

            const val DELETE_READ_LATER = "delete_read_later"

        }


    }

    object UserInfo {
        const val KEY_USER_INFO = "key_user_info"
    }

    object ErrorDialogFragment {
        const val ERROR_IMAGE = "error_image"
        const val ERROR_TITLE = "error_title"
        const val ERROR_SUBTITLE = "error_subtitle"
        const val BUTTON_TEXT = "button_text"
        const val BUTTON_CLICK = "button_click"
    }

    /**
     * TAG, PAY and SUBSCRIBER are three distinct upper-case strings, and none equals a Firebase
     * key.
     */
    object Wall {
        const val TAG = "WALL"
        const val PAY = "PAY_WALL"
        const val SUBSCRIBER = "SUBSCRIBER_WALL"
    }

    object Auth0 {
        const val KEY_AUTH0_TOKEN = "key_token"
        const val KEY_AUTH0_REFRESH_TOKEN = "key_refresh_token"
        const val KEY_AUTH0_IDTOKEN = "key_idtoken"
        const val KEY_AUTH0_ID = "key_id"
        const val KEY_AUTH0_PROFILE = "key_profile"
        const val KEY_AUTH0_PROFILE_PICTURE = "key_profile_picture"

    }

    object Crash {
        const val KEY_DATE = "key_date"
        const val KEY_ERROR = "key_error"
        const val KEY_DID_APP_CRASH = "key_did_app_crash"
        const val KEY_HARDWARE = "key_hardware"
        const val KEY_SOFTWARE = "key_software"
    }

    const val KEY_DISABLE_WALLS = "disable_walls"

    const val ENDPOINT_STATUS = "endpoint_status"

    const val NOTIFICATION_REQUEST_CODE = 1

    const val KEY_STATUS = "key_status"
    /**
     * Distinct from Firebase.FONT_SIZE ("font_size"), so the two keys never collide.
     */
    const val KEY_FONT_SIZE = "key_font_size"

    const val KEY_ALERTAS = "alertas"
    const val KEY_ONBOARDING = "onboarding"

    const val KEY_NAVIGATION = "key_nav"

    const val KEY_SECTIONS = "key_sections"
    const val KEY_SUBSECTIONS = "key_subsections"
    const val KEY_LAST_SCREEN_MODE = "key_last_screen_mode"
    const val KEY_LAST_FRAGMENT_TAG = "key_last_fragment_tag"

    const val KEY_READ_ALERTS = "key_read_alerts"
    const val KEY_MARK_ALERT_AS_READ = "key_alert_was_read"
    const val KEY_LAST_ALERT = "last_alert"

    const val KEY_ALERTS_BADGE = "key_alerts_badge"
    const val KEY_DEVICE_ID = "key_device_id"

    const val KEY_THEME_CHANGED = "key_theme_changed"
    const val KEY_CRASH_REPORT_API = "key_crash_report_api"
    const val KEY_PUSH = "key_from_push"

    const val KEY_NAVIGATION_HISTORY = "key_navigation_history"

    const val KEY_SHOULD_OPEN_RADIO = "key_should_open_radio"

    const val KEY_SHOULD_SHOW_LOGIN = "key_should_show_login"

    const val KEY_UPDATE_SECTIONS = "key_update_sections"

    const val KEY_HOME_TUTORIAL_SHOWN = "key_home_tutorial_shown"
    const val KEY_DISCOVERY_TUTORIAL_SHOWN = "key_discovery_tutorial_shown"
    const val KEY_BENEFITS365_TUTORIAL_SHOWN = "key_benefits365_tutorial_shown"

    const val KEY_ONBOARDING_INSTALL_SLIDES = "key_onboarding_install"
    /**
     * Pairs with KEY_ONBOARDING_INSTALL_SLIDES. The two values differ only in the last word,
     * install versus update.
     */
    const val KEY_ONBOARDINGG_UPDATE_SLIDES = "key_onboarding_update"
    const val KEY_SEEN_HIGHLIGHTS = "seen_highlights"

    object Offline {
        const val KEY_LAST_UPDATE_OFFLINE_NOTES = "key_last_update_offline_notes"
        const val KEY_OFFLINE_CONTENT = "key_offline_content"

        /**
         * FILE_TEMPLATE_HTML below is a file name with an extension, and it differs from
         * Firebase.OFFLINE_TEMPLATE ("offline_app_template").
         */
        const val OFFLINE_HEADER = "offline_header"
        const val OFFLINE_MODE = "offline_mode"
        const val OFFLINE_CONTENT = "offline_content"

        const val FILE_TEMPLATE_HTML = "template.html"

    }

    /**
     * Five of the seven values equal AppSections entries: HOME, EXCLUSIVO, DETAIL, SECTION and
     * MAIN. HEADER_DETAIL_OFFLINE and HEADER_DEFAULT have no match there.
     */
    object Header {
        const val HEADER_HOME = "Home"
        const val HEADER_EXCLUSIVO = "Exclusivo"
        const val HEADER_DETAIL = "Detail"
        const val HEADER_SECTION = "Section"
        const val HEADER_DETAIL_OFFLINE = "DetailOffline"
        const val HEADER_MAIN = "Main"
        const val HEADER_DEFAULT = "Default"
    }

    /**
     * Most RA_, IC_ and ST_FT_ values are lower-case words in square brackets, such as "[search]"
     * or "[logo_small]". SEARCH, PROFILE, BOOKMARK, LOGO and FONT_SIZE are plain labels, and
     * ST_BG_LIGHT and ST_BG_DARK carry no brackets.
     */
    object Toolbar {
        const val RA_SEARCH = "[search]"

        const val SEARCH = "Buscador"

        const val RA_PROFILE = "[profile]"
        const val PROFILE = "Mi perfil"

        const val RA_BOOKMARK = "[bookmark]"
        const val BOOKMARK = "Leer más tarde"

        const val LOGO = "Logo"

        const val RA_SETTINGS = "[settings]"
        const val ST_FT_PRIMARY = "[primary]"
        const val ST_FT_SECONDARY = "[secondary]"
        const val ST_BG_LIGHT = "light"
        const val ST_BG_DARK = "dark"

        const val IC_LOGO = "[logo]"

        const val IC_LOGO_SMALL = "[logo_small]"
        const val BLANK = "[blank]"

        /**
         * Unlike the other RA_ values it has no brackets. It equals AppSections.ALERTAS
         * ("Alertas"), so a string comparison cannot tell the two apart.
         */
        const val RA_ALERTS = "Alertas"

        const val RA_FONT_SIZE = "[fontsize]"
        const val FONT_SIZE = "Tamaño de letra"
    }


    /**
     * These are the strings "no" and "yes", not Booleans, so they compare by text. "Yes" or "true"
     * would not equal SUCCESS.
     */
    const val NO_SUCCESS = "no"
    const val SUCCESS = "yes"


    /**
     * Upper-case values, distinct from the lower-case "key_onboarding_install" and
     * "key_onboarding_update" values above.
     */
    const val ONBOARDING_INSTALL = "ONBOARDING_INSTALLATION"
    const val ONBOARDING_UPDATE = "ONBOARDING_UPDATE"

    const val ONBOARDING_CURRENT_VERSION = "ONBOARDING_7.8"


    const val NAVIGATION_URL = "navigation_url"

    const val ARG_FROM_PAGER = "ARG_FROM_PAGER"

    const val KEY_SECTION_SLUG = "key_section_slug"

    /**
     * Same text as Firebase.Highlight.ID ("id").
     */
    const val KEY_ARTICLE_ID = "id"
    const val KEY_ARTICLE_ID_TEST_URL = "0123456"

    /**
     * "webview" is lower-case and does not equal AppSections.WEBVIEW ("Webview") under
     * case-sensitive equals.
     */
    const val TARGET_WEB = "webview"
    const val TARGET_APP = "nativa"

    const val PUSH_TEST_URL = "https://www.news-site.example/economia/dolar-blue-vivo-abre-cotizacion-precio-21-julio-minuto-minuto_0_XpcPdaDWRh.html"
}
