/*
 * Holds UI state shared by the app's screens as LiveData and runs the Auth0 web login and logout
 * flows. Setters write private MutableLiveData sources, and the MediatorLiveData fields derive
 * booleans and a combined BottomBarsState from them, recomputing whenever any source changes.
 * Login stores the returned tokens in shared preferences, fetches the user profile, stores it as
 * JSON, and only then posts "yes" to loginSuccessful. Logout clears the same keys. The Auth0
 * account is created on first use and reused across login, profile and logout calls, and the
 * session label in nameOptionSession follows whether an access token is stored.
 */
package com.zalnenor.jalvilin.viewModel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import com.zalnenor.jalvilin.api.userinfo.UserInfoService
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import com.google.gson.Gson
import java.util.HashMap

class MainViewModel : ViewModel() {


    private val nameOptionSession = MutableLiveData<String>()
    /**
     * Only the profile fetch in profileAuth0 posts "yes". A successful token exchange alone does
     * not set it.
     */
    val loginSuccessful = MutableLiveData<String>() // yes or no
    val logoutSuccessful = MutableLiveData<String>() // yes or no
    private val isWebViewShowing = MutableLiveData<Boolean>()
    val userFontSize = MutableLiveData<Int>()
    private val disableAppBarsScroll = MutableLiveData<Boolean>()
    private val showUIMediaController = MutableLiveData<Boolean>()
    private val hideMediaControllerThisFragment = MutableLiveData<Boolean>()
    val showLoadingIndicator = MutableLiveData<Boolean>()
    private val showErrorLayout = MutableLiveData<Boolean>()
    val mediaItemsLiveData = MutableLiveData<List<MediaItem>>()

    /**
     * Starts as Visible and ShowInY, so the nav bar counts as shown until a setter changes either
     * value.
     */
    private val bottomNavDisplay = MutableLiveData(BottomNavDisplay.Visible)
    private val bottomNavOffset = MutableLiveData(BottomNavOffset.ShowInY)
    /**
     * True for any display state other than Visible. It follows bottomNavDisplay only and ignores
     * the offset.
     */
    val isBottomNavInvisibleOrGone: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(bottomNavDisplay) { display ->
            value = display != BottomNavDisplay.Visible
        }
    }

    /**
     * True only for HideInY, whatever the display state is.
     */
    val isBottomNavHiddenInY: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(bottomNavOffset) { offset ->
            value = offset == BottomNavOffset.HideInY
        }
    }

    /**
     * The media controller starts Gone, so the combined state begins as BottomNavVisible, not
     * BottomAndMediaNavVisible.
     */
    private val mediaControllerDisplay = MutableLiveData(MediaControllerDisplay.Gone)
    private val mediaControllerOffset = MutableLiveData(MediaControllerOffset.ShowInY)

    val isMediaControllerInvisibleOrGone: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(mediaControllerDisplay) { display ->
            value = display != MediaControllerDisplay.Visible
        }
    }

    val isMediaControllerHiddenInY: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(mediaControllerOffset) { offset ->
            value = offset == MediaControllerOffset.HideInY
        }
    }
    /**
     * Combines all four sources, so one observer reacts to a change in any of them. The call at
     * the end gives the mediator a value at construction, so reading value before any observer
     * attaches does not return null.
     */
    val bottomBarsStateLiveData: MediatorLiveData<BottomBarsState> = MediatorLiveData<BottomBarsState>().apply {
        // Add each source and call our extension function as the onChanged lambda
        addSource(bottomNavDisplay) { computeBottomBarsState() }
        addSource(bottomNavOffset) { computeBottomBarsState() }
        addSource(mediaControllerDisplay) { computeBottomBarsState() }
        addSource(mediaControllerOffset) { computeBottomBarsState() }

        // Initialize the value upon creation using the extension function
        computeBottomBarsState()
    }

    /**
     * Created by whichever of login, profile fetch or logout runs first, then reused. profileAuth0
     * and logoutAuth0 create it themselves if login has not run.
     */
    private var account: Auth0? = null


    fun getNameOptionSession(): MutableLiveData<String> {
        return nameOptionSession
    }


    fun isWebViewShowing():MutableLiveData<Boolean>{
        return isWebViewShowing
    }



    fun getDisableAppBarsScroll():MutableLiveData<Boolean>{
        return disableAppBarsScroll
    }

    fun getShowUIMediaController():MutableLiveData<Boolean>{
        return showUIMediaController
    }

    fun getHideMediaControllerThisFragment():MutableLiveData<Boolean>{
        return hideMediaControllerThisFragment
    }


    fun getShowErrorLayout():MutableLiveData<Boolean>{
        return showErrorLayout
    }



    fun getBottomNavDisplay():MutableLiveData<BottomNavDisplay>{
        return bottomNavDisplay
    }

    fun getBottomNavOffset():MutableLiveData<BottomNavOffset>{
        return bottomNavOffset
    }

    fun setBottomNavDisplay(state: BottomNavDisplay){
         bottomNavDisplay.value = state
    }

    fun setBottomNavOffset(state: BottomNavOffset){
        bottomNavOffset.value = state
    }

    fun setMediaControllerDisplay(state: MediaControllerDisplay){
        mediaControllerDisplay.value = state
    }

    fun setMediaControllerOffset(state: MediaControllerOffset){
        mediaControllerOffset.value = state
    }



    /**
     * A bar counts as visible only when its display is Visible and its offset is ShowInY. The
     * controller alone never yields a visible state: nav hidden with the controller shown gives
     * BarsGone. Example: nav Visible/ShowInY with controller Visible/HideInY gives
     * BottomNavVisible.
     */
    private fun MediatorLiveData<BottomBarsState>.computeBottomBarsState() {
        val bottomNavVisible = bottomNavDisplay.value == BottomNavDisplay.Visible &&
                bottomNavOffset.value == BottomNavOffset.ShowInY
        val mediaControllerVisible = mediaControllerDisplay.value == MediaControllerDisplay.Visible &&
                mediaControllerOffset.value == MediaControllerOffset.ShowInY
        value = when {
            bottomNavVisible && mediaControllerVisible -> BottomBarsState.BottomAndMediaNavVisible
            bottomNavVisible -> BottomBarsState.BottomNavVisible
            else -> BottomBarsState.BarsGone
        }
    }




    fun setOptionSession(nameOption:String){
        nameOptionSession.value = nameOption
    }
    fun setLoginSuccessful(loginSuccessful:String){
        this.loginSuccessful.value = loginSuccessful
    }

    fun setLogoutSuccessful(logoutSuccessful:String){
        this.logoutSuccessful.value = logoutSuccessful
    }

    fun setUserFontSize(fontSize:Int){
        userFontSize.value = fontSize
    }

    /**
     * Reads the current value directly and gives false before any setter has run.
     */
    fun isWebViewShowingValue(): Boolean {
        return isWebViewShowing.value ?: false
    }

    fun setIsWebViewShowing(isWebViewShowing: Boolean) {
        this.isWebViewShowing.value = isWebViewShowing
    }


    fun setShowUIMediaController(show: Boolean) {
        showUIMediaController.value = show
    }

    fun setHideMediaControllerThisFragment(hide: Boolean) {
        hideMediaControllerThisFragment.value = hide
    }



    // Единое значение, определяющее необходимость показа UI контроллера
    val shouldShowUIMediaController: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {

        // Missing values count as false, and a true hide flag overrides show. No value is computed
        // at construction, so value stays null until a source is set while the mediator is
        // observed.
        val updateValue = {
            val show = showUIMediaController.value ?: false
            val hide = hideMediaControllerThisFragment.value ?: false
            value = show && !hide
        }
        addSource(showUIMediaController) { updateValue() }
        addSource(hideMediaControllerThisFragment) { updateValue() }
    }




    /**
     * Starts the browser-based login. Results arrive later through the callback, so this returns
     * at once. On success the tokens are stored first, because isLogged and isLoginIn judge login
     * state from the stored access token. The label switches and onSuccess runs before the profile
     * request finishes.
     */
    fun loginInAuth0(context:Context, onSuccess: () -> Unit){



        this.account = Auth0(context)

        val parameters: MutableMap<String, String> = HashMap()
        // Asks the login page to show the account chooser instead of silently reusing an existing
        // session.
        parameters["prompt"] = "select_account"

        // The same scheme is passed to the logout builder below.
        WebAuthProvider
            .login(account!!)
            .withAudience("https://newsapp.example")
            .withScope("openid profile email offline_access use:my-account")
            .withScheme("newsapp")
            .withParameters(parameters)
            .start(context, object : Callback<Credentials, AuthenticationException> {

                override fun onFailure(error: AuthenticationException) {
                    Log.i("loginInAuth0-onFailure",error.toString())
                    setLoginSuccessful("no")
                }

                override fun onSuccess(result: Credentials) {

                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_token",
                        result.accessToken
                    )
                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_idtoken",
                        result.idToken
                    )
                    // A refresh token is stored only when one is returned. The offline_access
                    // scope requested above is what asks for it.
                    result.refreshToken?.let {
                        SharedPreferencesHelper.applyValue(
                            context,
                            "key_refresh_token", it
                        )
                    }

                    profileAuth0(result.accessToken, context)
                    setOptionSession("Cerrar sesión")
                    onSuccess()
                }
            })

    }

    /**
     * Fetches the profile with the token passed in, not the stored one. On failure it posts "no"
     * and writes no profile keys.
     */
    private fun profileAuth0(accessToken: String, context: Context){

        val gson = Gson()

        if (account == null) {
            account = Auth0(context)
        }

        AuthenticationAPIClient(account!!)
            .userInfo(accessToken)
            .start(object : Callback<UserProfile, AuthenticationException> {

                override fun onFailure(error: AuthenticationException) {
                    Log.i("profileAuth0-onFailure",error.toString())
                    setLoginSuccessful("no")
                }

                override fun onSuccess(result: UserProfile) {

                    // Picture and id are optional in the profile, so their keys are written only
                    // when present. getUrlPicture returns whatever was last stored.
                    result.pictureURL?.let {
                        SharedPreferencesHelper.applyValue(
                            context,
                            "key_profile_picture", it
                        )
                    }

                    result.getId()?.let {
                        SharedPreferencesHelper.setAuthID(context, it)
                    }


                    // userdata json String
                    val json = gson.toJson(result)
                    // The whole profile is serialized with Gson, so getUserData can rebuild it as
                    // a UserProfile with the same library.
                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_profile",
                        json
                    )

                    // query user info
                    val userInfoService = UserInfoService(context)
                    // "yes" is posted as soon as this call returns, without checking its outcome.
                    userInfoService.getUserInfo(accessToken)

                    setLoginSuccessful("yes")


                }
            })

    }


    /**
     * Ends the web session and clears local data only in the success callback, so a failed logout
     * leaves the stored tokens in place.
     */
    fun logoutAuth0(context:Context, onSuccess: () -> Unit){

        if (account == null) {
            account = Auth0(context)
        }

        WebAuthProvider
            .logout(account!!)
            .withScheme("newsapp")
            .start(context, object : Callback<Void?, AuthenticationException> {

                override fun onFailure(error: AuthenticationException) {
                    Log.i("logoutAuth0-onFailure",error.toString())
                    setLogoutSuccessful("no")
                }

                override fun onSuccess(result: Void?) {

                    //remove data sharepreferences
                    DataSharedPreferencesManager.deleteAllData(context)


                    // Keys are overwritten with empty strings rather than removed. isLogged,
                    // isLoginIn and getUserData all treat an empty value as logged out or as
                    // having no profile.
                    SharedPreferencesHelper.applyValue(
                        context, "key_last_update_offline_notes",
                        ""
                    )

                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_profile", ""
                    )

                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_token", ""
                    )

                    SharedPreferencesHelper.setAuthID(context,"")


                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_refresh_token", ""
                    )

                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_profile_picture", ""
                    )

                    SharedPreferencesHelper.applyValue(
                        context,
                        "key_user_info", ""
                    )


                    SharedPreferencesHelper.setUserStatus(context, "")


                    // The label is reset before logoutSuccessful and onSuccess fire, so observers
                    // reacting to them see the logged-out text.
                    setOptionSession("Iniciar sesión")
                    setLogoutSuccessful("yes")
                    onSuccess()
                }
            })

    }


    /**
     * Login is judged only by a non-empty stored access token. Expiry is not checked.
     */
    fun isLogged(context: Context): Boolean {
        return SharedPreferencesHelper.getStringValue(
            context,
            "key_token"
        ).isNotEmpty()
    }



    fun getUrlPicture(context: Context): String {
        return SharedPreferencesHelper.getStringValue(
            context,
            "key_profile_picture"
        )
    }


    /**
     * Restores the label without any login callback: an empty stored token gives "Iniciar sesión",
     * and any other value gives "Cerrar sesión".
     */
    fun isLoginIn(context: Context) {

        val isUserLogged =
            SharedPreferencesHelper.getStringValue(context, "key_token")

        val nameText =
            if (isUserLogged.isEmpty()) "Iniciar sesión" else "Cerrar sesión"
        setOptionSession(nameText)

    }

    /**
     * Returns null when no profile JSON is stored, including after logout, which writes an empty
     * string to that key.
     */
    fun getUserData(context: Context): UserProfile? {

        val gson = Gson()

        val userDataJson =
            SharedPreferencesHelper.getStringValue(context, "key_profile", "")


        val userData: UserProfile? = if (userDataJson.isNotEmpty()) {
            gson.fromJson(userDataJson, UserProfile::class.java)
        } else {
            null
        }
        return  userData
    }


}
