/*
 * Opens an article from the home list and checks the detail screen. It checks the body blocks in
 * order and where the image, video, YouTube and look-also blocks lead. It also checks that the
 * shrunk card opens, and the toolbar's read-later, share and text-size buttons. Every test starts
 * with openCongreso; Launcher.next builds each screen the app starts and Launcher.back closes it.
 * Blocks are found by walking the page fragment's view tree for BodyItemView instances, so the
 * checks read what is laid out rather than adapter data.
 */
package com.pelvelio.jalvilin

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.view.activity.NewsDetailActivity
import com.pelvelio.jalvilin.view.activity.NewsDetailsImagesActivity
import com.pelvelio.jalvilin.view.activity.VideoPlayerActivity
import com.pelvelio.jalvilin.view.activity.YoutubePlayerActivity
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyBlockquoteView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyGoogleMapView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyImageView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyItemView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyLookAlsoView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyOlView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyTextView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyTwitterView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyVideoView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyWebView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyYoutubeVideoView
import com.pelvelio.jalvilin.view.fragment.NewsItemDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An article opened from the home list: its body blocks and what each leads to, and its toolbar. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ArticleScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    @get:Rule
    val standIns = StandIns()

    /** Opens the home's first article, as a tap on it in the list does. */
    private fun openCongreso(): Activity {
        // The tap needs the CONGRESO row laid out, so launch waits until the home list shows that
        // title.
        val home = Launcher.launch { Screens.listTitles(it).contains(HomeScreensTest.CONGRESO) }
        Screens.tap(home, HomeScreensTest.CONGRESO)
        // Launcher.next builds the activity the tap asked for, pausing and stopping the home
        // beneath it.
        val detail = Launcher.next()
        assertTrue(detail is NewsDetailActivity)
        // The body arrives after the activity is up, so this polls until at least one block
        // exists.
        Launcher.waitUntil("the article's body") { blocks(detail).isNotEmpty() }
        return detail
    }

    /**
     * The detail activity holds one fragment whose children are the pages. The page is picked by
     * its ViewType012 id, and first() fails if no page has id 1001.
     */
    private fun page(detail: Activity): NewsItemDetailFragment =
        (detail as NewsDetailActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<NewsItemDetailFragment>().first { (it.viewType as? ViewType012)?.id == "1001" }

    /**
     * Gives an empty list, not an error, while the page has no view yet, so waitUntil can keep
     * polling it.
     */
    private fun blocks(detail: Activity): List<BodyItemView> = page(detail).view?.let { find(it) } ?: emptyList()

    /**
     * Depth-first walk in layout order. The BodyItemView case comes before ViewGroup, so a block
     * is taken whole and nothing inside it is searched or counted again.
     */
    private fun find(view: View): List<BodyItemView> = when (view) {
        is BodyItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single() fails when the kind appears zero or several times, so each lookup also checks there
     * is exactly one.
     */
    private inline fun <reified T : BodyItemView> block(detail: Activity): T = blocks(detail).filterIsInstance<T>().single()

    @Test
    fun theArticleShowsEachKindOfBodyBlockAndItsLookAlsoOpensThatArticle() {
        val detail = openCongreso()
        // The blocks are compared in tree order, so both the kinds and their sequence must match.
        assertEquals(
            listOf(BodyTextView::class, BodyTextView::class, BodyImageView::class, BodyVideoView::class, BodyYoutubeVideoView::class,
                BodyLookAlsoView::class, BodyBlockquoteView::class, BodyOlView::class, BodyTwitterView::class, BodyWebView::class, BodyGoogleMapView::class),
            blocks(detail).map { it::class })
        // blocks[0] is the first text block, and it must hold exactly one text.
        assertEquals("La sesión comenzó a las 10 y se extendió durante más de quince horas.", Screens.textsIn(blocks(detail)[0]).single())
        assertEquals("El recinto durante la votación", block<BodyImageView>(detail).imageSubtitleTextView!!.text.toString())
        assertEquals(listOf("Es el presupuesto posible", "Marta Ruiz", "Presidenta de la comisión"), Screens.textsIn(block<BodyBlockquoteView>(detail)).map { it.trim() })
        assertEquals(listOf("01", "Obra pública", "02", "Coparticipación"), Screens.textsIn(block<BodyOlView>(detail)))
        assertEquals(View.VISIBLE, block<BodyTwitterView>(detail).tweetContainer!!.visibility)
        // Robolectric's WebView shadow records the last URL loaded, so the embed is checked
        // without rendering anything.
        assertEquals("https://www.news.example/embed/votacion", shadowOf(block<BodyWebView>(detail).findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(block<BodyGoogleMapView>(detail).mapView != null)

        val lookAlso = block<BodyLookAlsoView>(detail)
        assertEquals("La inflación de noviembre fue la más baja del año", lookAlso.titleTextView!!.text.toString())
        // A click on the block's root starts another detail activity; its intent must carry newId
        // 1002.
        lookAlso.root!!.performClick()
        val other = Launcher.next()
        assertTrue(other is NewsDetailActivity)
        assertEquals("1002", other.intent.getStringExtra("newId"))
        // The second article counts as shown once any titleTextView holds its title.
        Launcher.waitUntil("the other article") { Screens.texts(other, R.id.titleTextView).contains(HomeScreensTest.INFLACION) }
    }

    @Test
    fun theBodysImageVideoAndYoutubeBlocksOpenTheGalleryAndThePlayers() {
        val detail = openCongreso()
        // The image block leads to the gallery, whose intent carries the picture's URL under
        // PARAM_URL.
        block<BodyImageView>(detail).imageView!!.performClick()
        val gallery = Launcher.next()
        assertTrue(gallery is NewsDetailsImagesActivity)
        assertEquals("https://api.news.example/static/recinto.png", gallery.intent.getStringExtra("PARAM_URL"))
        Launcher.waitUntil("the gallery's caption") { Screens.allTexts(gallery).contains("El recinto durante la votación") }
        // The stand-in's recinto.png is 160×90.
        Launcher.waitUntil("the picture") {
            // Matching on the decoded bitmap's size counts the picture only once it is loaded into
            // a visible PhotoView, not while a placeholder shows.
            Screens.visible(gallery).any { ((it as? PhotoView)?.drawable as? BitmapDrawable)?.bitmap?.let { b -> b.width == 160 && b.height == 90 } == true }
        }
        // back destroys the gallery and restarts and resumes the article, so its blocks can be
        // clicked again.
        Launcher.back()

        block<BodyVideoView>(detail).thumbnailImageView!!.performClick()
        val video = Launcher.next()
        assertTrue(video is VideoPlayerActivity)
        // The player's current media item holds the URI that the video block handed over.
        val player = video.findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals("https://api.news.example/static/sesion.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        Launcher.back()

        block<BodyYoutubeVideoView>(detail).thumbnailImageView!!.performClick()
        val youtube = Launcher.next()
        assertTrue(youtube is YoutubePlayerActivity)
        // Passes once any text on the YouTube screen contains this string.
        Launcher.waitUntil("the YouTube video") { Screens.allTexts(youtube).any { it.contains("pRsp1Votac") } }
    }

    @Test
    fun aTapOnTheShrunkCardOpensIt() {
        val detail = openCongreso()
        val list = page(detail).requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView)
        // Both events share one down time, and the up comes 80 ms later at the same point, so the
        // list sees a tap rather than a drag.
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, 100f, 300f, 0))
        // The card counts as open only when pageScale is exactly 1.
        Launcher.waitUntil("the card to open") { page(detail).pageScale == 1f }
    }

    @Test
    fun openingTheCardMarksItReadAndTheToolbarSavesItForLaterSharesItAndSizesItsText() {
        val detail = openCongreso()
        val list = page(detail).requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView)
        // A swipe up is the other way to open the card.
        Screens.swipeUp(list)
        Launcher.waitUntil("the card to open") { page(detail).pageScale == 1f }
        // Launcher.store also asserts that a store exists exactly on the hosts where ObjectBox's
        // library is served.
        val store = Launcher.store(detail.application as JalvilinApp)
        // Without ObjectBox's native library (Arm) nothing is kept, and nothing is counted.
        Launcher.waitFor("the read count", if (store == null) 0 else 1) { PreferencesHelper.readCount }

        val readLater = detail.findViewById<ImageButton>(R.id.readItLaterButton)
        // createdFromResId tells which resource built the drawable, so the icon swap on click is
        // checked by resource id.
        assertEquals(R.drawable.ic_picto_leer_positivo, shadowOf(readLater.drawable).createdFromResId)
        readLater.performClick()
        assertEquals(R.drawable.ic_picto_leer, shadowOf(readLater.drawable).createdFromResId)

        detail.findViewById<View>(R.id.shareButton).performClick()
        // Share starts a chooser; the real share intent sits in its EXTRA_INTENT, with the
        // article's URL as EXTRA_TEXT.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.newspaper.example/politica/nota_0_1001.html", share.getStringExtra(Intent.EXTRA_TEXT))

        val text = blocks(detail).filterIsInstance<BodyTextView>().first().textView!!
        // The size is read in pixels from the first text block before the change.
        val before = text.textSize
        detail.findViewById<View>(R.id.textSizeButton).performClick()
        // The text-size button opens a PopupWindow, and the application's shadow keeps the latest
        // one.
        val editor = shadowOf(detail.application).latestPopupWindow.contentView
        editor.findViewById<View>(R.id.increaseSizeButton).performClick()
        // Blocks are looked up again on each poll, since the list may rebind new views for the
        // larger text.
        Launcher.waitUntil("the bigger text") { blocks(detail).filterIsInstance<BodyTextView>().first().textView!!.textSize > before }
        // The stored preference must also end above 1.125 after one increase.
        assertTrue(PreferencesHelper.textSizeScale > 1.125f)
    }
}
