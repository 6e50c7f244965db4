/*
 * Shows a full-screen alert dialog that covers content with either a pay wall or a subscriber
 * wall, taking its title and HTML text from the loaded Firebase config. The constructor does all
 * the setup. It loads the wall text, sets which panels are visible, binds the text and buttons,
 * starts the fade-ins and builds the dialog. displayWallModalSheet then sizes the dialog and shows
 * it. Each exit path reports to the IWallModal listener.
 */
package com.zalnenor.jalvilin.components.wall

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.IWallModal
import com.zalnenor.jalvilin.databinding.WallModalBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.UserWall

class WallModal(
    val context: Context,
    layoutInflater: LayoutInflater,
    wallType: String,
    private val listener: IWallModal,
    private val userName: String? = ""
) {

    companion object {
        const val TAG = "WallModal"
    }

    private var dialog: AlertDialog
    private val binding: WallModalBinding = WallModalBinding.inflate(layoutInflater)
    /**
     * Read once, on first access in setupUserWall; when it is null the wall keeps its empty title
     * and text and no analytics event is logged.
     */
    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }
    private var wall: UserWall = UserWall(title = "", text = "")

    init {
        // Must run before setupViews, which reads wall. wall keeps an empty title and text unless the
        // config is loaded and wallType is "PAY_WALL" or "SUBSCRIBER_WALL".
        setupUserWall(wallType, context)
        setupViews(wallType)
        val builder = AlertDialog.Builder(context, R.style.FullScreenDialog)
        builder.setView(binding.root)
        // A back press or a touch outside cancels the dialog and fires the same callback as the
        // dismiss button.
        builder.setOnCancelListener { listener.onDismissAndGoHome() }
        // Assigned last in init; the click handlers set in setupViews read dialog only when
        // tapped, which is after this point.
        dialog = builder.create()
    }

    private fun setupUserWall(wallType: String, context: Context) {
        var typeAnalytics = ""
        firebaseConfig?.let { config ->
            if (wallType == "PAY_WALL") {
                wall = UserWall(
                    title = config.payWall.title,
                    text = config.payWall.text
                )
                typeAnalytics = "Muro: Cantidad de notas"
            } else if (wallType == "SUBSCRIBER_WALL") {
                wall = UserWall(
                    title = config.subscriptionWall.title,
                    text = config.subscriptionWall.text
                )
                typeAnalytics = "Muro: Contenido exclusivo"
            }
            AnalyticsHelper.log(context, typeAnalytics)
        }
    }

    private fun setupViews(wallType: String) {
        // Any wallType other than SUBSCRIBER_WALL, including an unknown one, gets the pay wall
        // layout and the underlined link.
        if (wallType == "SUBSCRIBER_WALL") {
            binding.subscriberWall.visibility = View.VISIBLE
            binding.starSubscriber.visibility = View.VISIBLE
            binding.payWall.visibility = View.GONE
            binding.layoutStarPay.visibility = View.GONE
        } else {
            binding.subscriberWall.visibility = View.GONE
            binding.starSubscriber.visibility = View.GONE
            binding.payWall.visibility = View.VISIBLE
            binding.layoutStarPay.visibility = View.VISIBLE
            underlineText()
        }

        // Replaces every [nombre] placeholder with the user name; with the default empty name, a
        // title "Hola [nombre]" becomes "Hola ".
        binding.wallTitle.text = wall.title.replace("[nombre]", userName!!)
        // The wall text is rendered as HTML, so config text can carry tags such as <b>.
        binding.wallText.text = Html.fromHtml(wall.text, Html.FROM_HTML_MODE_LEGACY)

        binding.dismiss.setOnClickListener {
            listener.onDismissAndGoHome()
            dialog.dismiss()
        }
        binding.isSubscribed.setOnClickListener {
            listener.onLogoutAndShowLogin()
            dialog.dismiss()
        }

        animateViews()
    }

    private fun underlineText() {
        val spannableText = SpannableString(binding.isSubscribed.text)
        // The underline covers the whole current label, from 0 to its length.
        spannableText.setSpan(UnderlineSpan(), 0, spannableText.length, 0)
        binding.isSubscribed.text = spannableText
    }

    private fun animateViews() {
        // Staggered fades: each view takes 400 ms and starts 100 to 800 ms after the call, so the
        // last one is fully shown at 1200 ms.
        binding.subscriberContent.animate().alpha(1f).setDuration(400L).setStartDelay(100L).start()
        binding.wallTitle.animate().alpha(1f).setDuration(400L).setStartDelay(200L).start()
        binding.wallText.animate().alpha(1f).setDuration(400L).setStartDelay(400L).start()
        binding.dismiss.animate().alpha(1f).setDuration(400L).setStartDelay(600L).start()
        binding.isSubscribed.animate().alpha(1f).setDuration(400L).setStartDelay(800L).start()
    }

    fun displayWallModalSheet() {
        val window = dialog.window
        // Sizes the window to 88% of the screen each way, truncated: a 1080 x 2400 display gives
        // 950 x 2112 pixels.
        val windowWidth = (context.resources.displayMetrics.widthPixels * 0.88).toInt()
        val windowHeight = (context.resources.displayMetrics.heightPixels * 0.88).toInt()
        window?.setLayout(windowWidth, windowHeight)
        dialog.show()
    }
}
