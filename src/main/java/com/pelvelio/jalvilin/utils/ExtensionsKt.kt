/*
 * Provides top-level extension functions for the app's UI code: HTML and text conversion, image
 * loading through ImageLoader, RecyclerView and ViewPager listener wiring, date formatting,
 * ViewType JSON conversion through ServiceGenerator.gson, and launching browser, store and share
 * intents. The functions share no state of their own beyond the object each one extends and
 * globals such as PreferencesHelper.textSizeScale. Most date helpers take Unix seconds and
 * multiply by 1000 before formatting. The listener helpers, such as onPageChanged, onIdle,
 * registerFabBehaviour and registerListener, add a new listener on every call and never remove it,
 * so calling one twice on the same view fires its callback twice.
 */
package com.pelvelio.jalvilin.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.ServiceGenerator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.browse
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.jsoup.Jsoup

/**
 * FORMATTERS & TRANSFORMERS
 */
fun String.toSpannedHtml(): Spanned? {
    // From API 24 the flagged overload is used so paragraph breaks become single line breaks;
    // older versions use the three-argument form, and both hand tags that Html does not handle
    // itself to MyTagHandler.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, null, MyTagHandler())
    } else {
        Html.fromHtml(this, null, MyTagHandler())
    }
}
fun String.removeTags(): String {
    // Jsoup parses the string as an HTML document, and text() returns its visible text with
    // whitespace normalised, so markup is dropped and entities are decoded.
    return Jsoup.parse(this).text()
}
fun String.isValidEmail(): Boolean {
    // matches() requires the whole string to fit the platform email pattern, not just a part of
    // it.
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
fun TextView.setScaledTextSize(resourceDimension: Int) {
    // getDimension already returns density-scaled pixels, so the size is set in raw pixels and
    // then multiplied by the user scale; a 16px dimension with scale 1.25 gives 20px.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(resourceDimension) * PreferencesHelper.textSizeScale)

}

/**
 * IMAGE LOADING
 */
fun ImageView.load(url: String?, placeholderResource: Int? = R.drawable.holder_big, scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) {
    ImageLoader.load(url, this, placeholderResource, scaleType)
}
fun ImageView.loadCircleImage(url: String?, placeholderResource: Int? = null) {
    ImageLoader.loadCircleImage(url, this, placeholderResource)
}
fun ImageView.loadCircleWithBorderImage(url: String?, placeholderResource: Int? = null) {
    ImageLoader.loadCircleWithBorderImage(url, this, placeholderResource)
}
fun ImageView.clear() {
    ImageLoader.clear(this)
}

/**
 * The listener never consumes touches; requestDisallowInterceptTouchEvent on the RecyclerView's
 * parent propagates up the view chain, so an enclosing ViewPager stops stealing the drag until the
 * gesture ends.
 */
fun RecyclerView.disableScrollForViewPager() {
    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // keep the parent from intercepting while the user drags this list
            if (e.action == MotionEvent.ACTION_MOVE) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    })
}

/**
 * DEVICE & UI
 */
val Context.displayWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.displayHeight: Int
    get() = resources.displayMetrics.heightPixels

/**
 * DATES
 */
fun Long.secondsToFormattedString(): String {
    // The receiver is in seconds, and multiplying by 1000 gives the milliseconds that DateUtils
    // and SimpleDateFormat expect.
    val date = this*1000L
    // Timestamps from today show only hours and minutes; other timestamps show the weekday, then
    // day.month.year and the time, and capitalize() upper-cases the leading weekday letter.
    val pattern = if (DateUtils.isToday(date)) "HH:mm" else "EEEE dd.MM.yyyy | HH:mm"
    return SimpleDateFormat(pattern, Locale("es", "ES")).format(date).capitalize()
}
fun Long.toYear(): String {
    return this.toFormat("yyyy")
}
fun Long.toMonth(): String {
    return this.toFormat("MM")
}
fun Long.toDay(): String {
    return this.toFormat("dd")
}
fun Long.toHour(): String {
    return this.toFormat("HH")
}
fun Long.toDayOfWeek(): String {
    return this.toFormat("EEEE")
}
/**
 * Expects year, month and day separated by hyphens; a missing or non-numeric part returns null.
 */
fun String.toAge(): String? {
    val parts = split("-")
    val year = parts.getOrNull(0)?.toIntOrNull()
    val month = parts.getOrNull(1)?.toIntOrNull()
    val day = parts.getOrNull(2)?.toIntOrNull()
    if (year == null || month == null || day == null) return null

    val dob = Calendar.getInstance()
    val today = Calendar.getInstance()

    // Calendar months are zero-based, hence month - 1.
    dob.set(year, month - 1, day)

    // The age is the plain difference of calendar years, so a birth year Y always gives the
    // current year minus Y, whatever the month or day.
    val age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

    today.get(Calendar.DAY_OF_YEAR)
    dob.get(Calendar.DAY_OF_YEAR)

    return age.toString()

}
/**
 * Shared by toYear, toMonth, toDay, toHour and toDayOfWeek; the receiver is seconds, and a new
 * formatter per call uses the device's default time zone with the Spanish locale.
 */
fun Long.toFormat(pattern: String): String {
    return SimpleDateFormat(pattern, Locale("es", "ES")).format(this*1000L)
}
fun Long.toMatchFormat(): String? {
    return try {
        // Formats in the device time zone with the default locale, for example day/month then
        // 24-hour time; any exception yields null.
        val timeZone = Calendar.getInstance().getTimeZone()
        val formatter = SimpleDateFormat("dd/MM HH:mm")
        formatter.timeZone = timeZone
        formatter.format(Date(this*1000))
    } catch(e: Exception) {
        null
    }

}

/**
 * VIEW TYPE
 */
fun List<ViewType>?.firstIndexFor(viewType: ViewType?): Int? {
    // A null list counts as size zero, so the range 0..-1 is empty and the result is null;
    // otherwise it returns the first index whose item areItemsTheSame reports as matching, or null
    // when none does.
    val count = this?.size ?: 0
    if (viewType == null || count < 0) return null
    return (0..count-1).firstOrNull {
        this?.getOrNull(it)?.areItemsTheSame(viewType) ?: false
    }
}

fun ImageView.showIf(viewType: ViewType) {
    // Resetting to GONE first keeps a recycled view from showing an earlier item's icon; videos
    // take precedence over images when both are present.
    visibility = View.GONE
    when {
        viewType.hasVideos() -> {
            setImageResource(R.drawable.ic_picto_play_rojo_negativo); visibility = View.VISIBLE
        }
        viewType.hasImages() -> {
            setImageResource(R.drawable.ic_picto_foto_rojo_negativo); visibility = View.VISIBLE
        }
    }
}


fun RecyclerView.registerFabBehaviour(fab: FloatingActionButton) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Non-linear layout managers are ignored, since only LinearLayoutManager gives the
            // last visible position.
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val lastVisible = lm.findLastVisibleItemPosition()
            val limit = 4
            // The threshold is 4: past item 4 the fab is shown, below it the fab is hidden, and at
            // exactly 4 nothing changes; the visibility checks keep show and hide from running on
            // every scrolled pixel.
            if (lastVisible > limit && fab.visibility == View.GONE) fab.show()
            else if (lastVisible < limit && fab.visibility == View.VISIBLE) fab.hide()
        }
    })
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment is detached and activity is null.
    activity?.hideKeyboard()
}
fun Activity.hideKeyboard() {
    try {
        // With no focused view there is no window token to hide from, so it returns early.
        val itemView = currentFocus ?: return
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(itemView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Only onPageSelected is forwarded; scroll progress and state changes are ignored.
 */
fun ViewPager.onPageChanged(callback: (Int) -> Unit) {
    this.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) { callback(position) }
    })
}
/**
 * The first visible position is reported only when scrolling reaches IDLE, so a drag followed by a
 * fling produces one callback at the end; non-linear layout managers report nothing.
 */
fun RecyclerView.onPageChanged(callback: (Int) -> Unit) {
    this.addOnScrollListener(object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when(newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {}
                RecyclerView.SCROLL_STATE_SETTLING -> {}
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val lm = layoutManager as? LinearLayoutManager ?: return
                    val pos = lm.findFirstVisibleItemPosition()
                    callback(pos)
                }
            }
        }
    })
}

/**
 * Fires every time the list comes to rest, including after programmatic smooth scrolls.
 */
fun RecyclerView.onIdle(callback: () -> Unit) {
    this.addOnScrollListener(object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when(newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {}
                RecyclerView.SCROLL_STATE_SETTLING -> {}
                RecyclerView.SCROLL_STATE_IDLE -> { callback() }
            }
        }
    })
}

/**
 * Both ends are inclusive: for 1..6, nextInt(6) yields 0 to 5, and adding 1 gives 1 to 6. An empty
 * range makes the bound zero or negative, and nextInt rejects that with IllegalArgumentException.
 */
fun ClosedRange<Int>.random() = Random().nextInt((endInclusive + 1) - start) + start

/**
 * A leading slash is stripped and paths without "contents" get a "layouts/" prefix, so "/home"
 * becomes "layouts/home"; paths containing "contents" are returned as given, leading slash
 * included, because this rather than slug is returned.
 */
fun String.toCorrectSlug(): String {
    val slug = when(this.getOrNull(0)) {
        '/' -> substring(1)
        else -> this
    }
    return if(!this.contains("contents")) {
        "layouts/$slug"
    } else {
        this
    }
}

fun String.toContainerSlug(): String {
    // Removes every occurrence of "layouts" but keeps the slash, so "layouts/home" becomes
    // "/home".
    return this.replace("layouts", "")
}

/**
 * Every item's json is parsed with the shared gson, and viewTypeId 2 and showDate true are forced
 * whatever the JSON held.
 */
fun List<NewsStoreItem>.toViewTypeList(): List<ViewType> {
    return this.map { it.json }.map { jsonString ->
        val viewType = ServiceGenerator.gson.fromJson(jsonString, ViewType::class.java)
        viewType.viewTypeId = 2
        viewType.showDate = true
        viewType
    }
}

/**
 * A null json gives null without parsing; otherwise the same two overrides as toViewTypeList are
 * applied.
 */
fun NewsStoreItem.toViewType(): ViewType? {
    val viewType = this.json?.toViewType()
    viewType?.viewTypeId = 2
    viewType?.showDate = true
    return viewType
}

fun String.toViewType(): ViewType {
    return ServiceGenerator.gson.fromJson(this, ViewType::class.java)
}

/**
 * Produces the JSON that shareNews puts into the "viewtype" extra.
 */
fun ViewType012.toStringViewType(): String {
    return ServiceGenerator.gson.toJson(this)
}

/**
 * Rebuilds the row from scratch on every call, one inflated view per item; the view at
 * currentPosition gets selectedColor and the others get unselectedColor. Both colors are resource
 * ids. A listSize of 0 leaves the row empty, and an out-of-range currentPosition leaves every view
 * unselected.
 */
fun LinearLayout.setIndicators(listSize: Int,
                               selectedColor: Int,
                               unselectedColor: Int,
                               currentPosition: Int) {
    val layoutInflater = LayoutInflater.from(context)
    this.removeAllViews()
    (0..(listSize-1)).forEach {
        // Inflating with the parent but attachToRoot false applies the LinearLayout's layout
        // params before addView attaches the view.
        val indicator = layoutInflater.inflate(R.layout.list_item_indicator, this, false)
        if(it == currentPosition) {
            indicator.setBackgroundColor(resources.getColor(selectedColor))
        } else {
            indicator.setBackgroundColor(resources.getColor(unselectedColor))
        }
        addView(indicator)
    }
}

/**
 * EDITTEXT
 */
@SuppressLint("CheckResult")
fun EditText.registerListener(callback: (String) -> Unit) {
    val publishSubject = PublishSubject.create<String>()
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) { }
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
        override fun onTextChanged(newText: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if(newText != null) {
                publishSubject.onNext(newText.toString())
            }

        }
    })
    // debounce emits only after a full second with no new text, so quickly typing "abc" gives one
    // callback with "abc"; it emits on a background scheduler, hence the observeOn main thread
    // before the callback touches the UI.
    publishSubject.debounce(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
        callback(it)
    }
}


/**
 * The formatter uses the default locale and time zone.
 */
fun Date.toString(pattern: String): String {
    return SimpleDateFormat(pattern).format(this)
}

/**
 * Any parse failure, including text that does not fit the pattern, gives null.
 */
fun String.toDate(pattern: String): Date? {
    return try {
        SimpleDateFormat(pattern).parse(this)
    } catch (e: Exception) {
        null
    }
}

fun View.navigateTo(url: String, source: String) {
    when {
        // The _0_ check runs first, so any URL containing _0_ is treated as news even if it also
        // contains /tema/.
        url.contains("_0_") -> {
            // The id is the text after the last _0_, cut before .html, with .amp removed;
            // "x_0_123.amp.html" gives "123".
            val id = url.substringBefore(".html")
                    .split("_0_")
                    .last()
                    .replace(".html","")
                    .replace(".amp","")
            navigateToNewsDetail(id, source)
        }
        url.contains("/tema/") -> {
            try {
                val uri = Uri.parse(url)
                // The last path segment without .html or .amp becomes the slug, and the title
                // replaces hyphens with spaces, so "copa-del-rey" gives "copa del rey"; a URL with
                // no path segments throws from last(), and that exception is caught and printed.
                val urlNewsSlug = uri.pathSegments.last()
                    .replace(".html","")
                    .replace(".amp","")
                navigateToTagDetailFragment(urlNewsSlug.replace("-"," "), urlNewsSlug)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        else -> {
            context.showUrl(url)
        }
    }

}

fun Context.showUrl(url: String) {
    // When no package can serve Custom Tabs, Anko's browse opens the URL with a plain view intent
    // instead.
    val packageName = CustomTabHelper.getPackageNameToUse(this, url)

    if (packageName == null) {
        this.browse(url)
    } else {

        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(this@showUrl, R.color.colorPrimary))
            addDefaultShareMenuItem()
            setShowTitle(true)
        }.build()

        // Pinning the intent to the chosen package opens the tab in that app without a chooser.
        customTabsIntent.intent.setPackage(packageName)

        customTabsIntent.launchUrl(this@showUrl, Uri.parse(url))
    }
}

/**
 * Only IME_ACTION_DONE is consumed (true); other actions return false so default handling
 * continues, and the call replaces any listener set earlier.
 */
fun EditText.onDone(callback: () -> Unit) {
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback()
                return true
            }
            return false
        }

    })
}

fun Fragment.goToPlayStore(packageName: String?) {
    if(packageName == null) return
    val uri = Uri.parse("market://details?id=$packageName")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY keeps the store out of the back stack, while NEW_DOCUMENT with MULTIPLE_TASK
    // opens it as a separate task.
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // Without an app for the market scheme, the same details page is opened over HTTP.
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun Context.shareNews(viewType: ViewType) {
    val sURl = viewType.sharingUrl
    if (sURl != null) {
        if (Build.VERSION.SDK_INT > 21) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, sURl)
                val i = Intent(this, AppChooseReceiver::class.java)
                (viewType as? ViewType012)?.let {
                    i.putExtra("viewtype", it.toStringViewType())
                }
                // The chooser fires this broadcast to AppChooseReceiver with the picked component,
                // carrying the serialised ViewType012 in the "viewtype" extra; FLAG_CANCEL_CURRENT
                // drops an earlier pending broadcast with request code 0 so stale extras are not
                // reused.
                val broadcast = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    startActivity(Intent.createChooser(shareIntent, null, broadcast.intentSender))
                else
                    startActivity(Intent.createChooser(shareIntent, null))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        } else {
            // On older APIs, ACTION_PICK_ACTIVITY returns the picked app through onActivityResult
            // with request code 1256, and only when this context is an Activity.
            val intent_share = Intent(Intent.ACTION_SEND)
            intent_share.type = "text/plain"
            intent_share.putExtra(Intent.EXTRA_TEXT, sURl)
            val intent_choice = Intent()
            intent_choice.action = Intent.ACTION_PICK_ACTIVITY
            intent_choice.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_with))
            (viewType as? ViewType012)?.let {
                intent_share.putExtra("viewtype", it.toStringViewType())
            }
            intent_choice.putExtra(Intent.EXTRA_INTENT, intent_share)
            (this as? Activity)?.startActivityForResult(intent_choice, 1256)
        }
    } else if (BuildConfig.DEBUG_MODE) {
        // A missing sharing URL is shown as a toast only when BuildConfig.DEBUG_MODE is set, and
        // is otherwise ignored.
        val toast = Toast.makeText(this, "null share url", Toast.LENGTH_SHORT)
        toast.show()
    }
}

// Add method to RecyclerView extension
fun RecyclerView.betterSmoothScrollToPosition(targetItem: Int) {
    // With no layout manager attached, nothing happens.
    layoutManager?.let {layoutManager ->
        if (layoutManager is LinearLayoutManager) {
            val topItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            if (topItem == targetItem) {
                // Already on position
                return
            }

            // For jumps of more than 10 items, the list first jumps instantly to 10 items from the
            // target and then smooth-scrolls the rest, which keeps the animation short; with top
            // 50 and target 5 the distance is 45, the list jumps to 15 and then scrolls to 5.
            val distance = topItem - targetItem
            val anticipateOffset = when {
                distance > 10 -> {
                    //Up
                    +10
                }
                distance < -10 -> {
                    //Down
                    -10
                }
                else -> 0
            }

            if (anticipateOffset != 0) {
                val tmpItem = targetItem + anticipateOffset
                val offsetPositionRecyclerView = if (tmpItem != topItem) {
                    tmpItem
                } else {
                    topItem
                }
                layoutManager.scrollToPosition(offsetPositionRecyclerView)
            }

            // Fix scrolling to ensure final position
            post { smoothScrollToPosition(targetItem) }
        } else {
            smoothScrollToPosition(targetItem)
        }
    }
}

/**
 * Uri.parse does not validate; getQueryParameter throws for non-hierarchical URIs such as mailto:,
 * and that case returns null, as does a missing parameter.
 */
fun String.getParameter(param: String): String? {
    val uri = Uri.parse(this)
    try {
        uri.getQueryParameter(param)?.let {
            return it
        }
    } catch (e: Exception) {

    }
    return null
}

fun List<ViewType>.hasOnlyHeaders(): Boolean {
    // An empty list gives false; the result is true only for one item whose viewTypeId is 8000.
    return this.size == 1 &&
            (this.getOrNull(0)?.viewTypeId == 8000)
}

fun Context.getDeviceId(): String? {
    // ANDROID_ID is hashed with md5 and upper-cased, giving 32 upper-case hex characters.
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).md5()?.toUpperCase()
}

fun String.md5(): String? {
    return try {
        val md = MessageDigest
            .getInstance("MD5");
        val array = md.digest(this.toByteArray());

        val sb = StringBuffer();

        for (anArray in array) {
            sb.append(
                Integer.toHexString(
                    (anArray).toInt() and 0xFF or 0x100
                )
                    .substring(1, 3)
            );
        }

        sb.toString();
    } catch (e: NoSuchAlgorithmException) {
        null
    }

}

/**
 * A string of only spaces is not empty, so it still makes the view visible.
 */
fun View.hideIfEmpty(text: String?) { visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE }


inline fun <T> T.doAfterSleep(time: Long, crossinline function: () -> Unit) {
    // time is in milliseconds; the sleep runs on Anko's background executor and uiThread then
    // posts function to the main thread.
    doAsync {
        Thread.sleep(time)
        uiThread {
            function()
        }
    }
}

fun Fragment.initBackButton(backButton: ImageButton, colorRes: Int = R.color.toolbar_icon_color) {
    // Back clicks go to the host activity and do nothing once detached; requireContext throws if
    // this runs before the fragment is attached.
    backButton.setOnClickListener { activity?.onBackPressed() }
    backButton.setImageDrawable(
        IconicsDrawable(requireContext()).icon(CommunityMaterial.Icon.cmd_arrow_left).sizeDp(16).colorRes(colorRes)
    )
}
