/*
 * Shows the user's saved bookmarks, either as an online list fetched through BookmarkService or as
 * an offline list read from DataSharedPreferencesManager. onCreate sends a logged-out user to
 * login and navigates back; otherwise it builds the toolbar from requested or local Metadata and
 * wires the filters, delete-all and swipe refresh. onResume draws whatever list is cached, then
 * requests a fresh one. Results arrive through the BookmarkPresenter callbacks, which replace the
 * bookmarks field and rebuild the RecyclerView adapter. The "all" and "unread" radio buttons
 * choose between bookmarks and the unreadBookmarks subset derived from it, and deletions index
 * into whichever of the two is on screen.
 */
package com.zalnenor.jalvilin.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.BookmarksAdapter
import com.zalnenor.jalvilin.adapters.BookmarksItemClick
import com.zalnenor.jalvilin.adapters.BookmarksOfflineAdapter
import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.BookmarkService
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.components.toolbar.ToolbarFactory
import com.zalnenor.jalvilin.databinding.ActivityGuardadosBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.MetadataHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import java.util.stream.Collectors

class GuardadosActivity : AppCompatActivity(),
    BookmarkPresenter,
    BookmarksItemClick,
    MetadataPresenter {

    /**
     * Set by the offline branch of onCreate or by the metadata callbacks;
     * setHeaderForCurrentMetadata reads it, so it must be assigned before that call.
     */
    private lateinit var metadata: Metadata
    private var toolbarFactory: ToolbarFactory? = null
    private var toolbar: MaterialToolbar? = null
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Last online list received; replaced whole by onSuccessGetBookmarks and
     * onSuccessDeleteAllBookmarks, and shrunk item by item by onSuccessDeleteBookmark.
     */
    private var bookmarks: MutableList<Bookmark> = ArrayList()
    /**
     * Rebuilt from bookmarks each time the unread view is drawn, so its positions match the
     * adapter created with the unread flag.
     */
    private var unreadBookmarks: MutableList<Bookmark> = ArrayList()
    /**
     * Filled only in onResume while the device is offline.
     */
    private var bookmarksOffline: List<Bookmark> = ArrayList()

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityGuardadosBinding.inflate(layoutInflater) }

    companion object{
        const val TAG: String = "GuardadosActivity"
        const val IDENTIFIER = "[Guardadas]"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.log(this, "Guardadas")

        setContentView(binding.root)
        showShimmer()
        setupOnBackPressed()
        // finishActivity runs right after loginInAuth0 returns, without waiting for its callback,
        // which loads the offline bookmarks.
        if(!mainViewModel.isLogged(this)){
            mainViewModel.loginInAuth0(this){
                getOfflineBookmarks()
            }
            finishActivity()
        }else{
            initAppbar()
            // Offline mode needs both no connection and stored data; offline with nothing stored
            // takes the online branch.
            if(!Utils.isOnline(this)&& DataSharedPreferencesManager.hasDataInPreferences(this)){ // offline
                // No metadata request is made offline, so the header comes from this local
                // Metadata, and filters, delete-all and swipe refresh are switched off.
                metadata = Metadata("Section", "Guardadas", subscribersOnly = false, shouldUpdateWall = false)
                setHeaderForCurrentMetadata()
                setupFiltersOffline()
                binding.swipeContainer.isEnabled = false
            }else{  // online
                setupFilters()
                // The delete-all request is only sent when the cached list has items; otherwise a
                // snackbar says there are none.
                binding.botonBorrarTodas.setOnClickListener {
                    if(bookmarks.isNotEmpty())
                        BookmarkService(this, this).startDeleteAllBookmarks()
                    else Snackbar.make(binding.root, resources.getString(R.string.text_no_bookmarks_short), Snackbar.LENGTH_SHORT).show()
                }
                // The spinner is cleared as soon as the request starts, not when its response
                // arrives.
                binding.swipeContainer.setOnRefreshListener {
                    getAllBookmarks()
                    binding.swipeContainer.isRefreshing = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Online, the cached list is drawn first (empty on the first resume, giving the
        // no-bookmarks screen), then a fresh "all" list is requested and the filter is reset to
        // "all".
        if(Utils.isOnline(this)){
            if(bookmarks.isEmpty()) showNoBookmarks()
            else showAllBookmarks()
            getAllBookmarks()
            binding.radioTodas.isChecked = true
        }else{
            // Offline, the stored list is reloaded every resume and drawn with the offline
            // adapter.
            bookmarksOffline = DataSharedPreferencesManager.getDataList(this)
            if(bookmarksOffline.isEmpty()) showNoBookmarks()
            else showAllOfflineBookmarks()
        }
    }

    private fun getOfflineBookmarks(){
        // Passes the last update value from SharedPreferencesHelper; called after login and after
        // each deletion.
        BookmarkOfflineService(this).startGetOfflineBookmarks(SharedPreferencesHelper.getLastUpdate(this))
    }

    private fun setupFilters(){
        // If both buttons sit in one group, a switch fires both listeners, and both reach the same
        // method, so the outcome doesn't depend on their order.
        binding.radioTodas.setOnCheckedChangeListener { _, selected ->
            if (selected) showAllBookmarks()
            else showUnreadBookmarks()

        }

        binding.radioNoLeidas.setOnCheckedChangeListener { _, selected ->
            if (selected) showUnreadBookmarks()
            else showAllBookmarks()
        }
    }

    private fun setupFiltersOffline(){
        binding.radioGroup.visibility = View.GONE
        binding.botonBorrarTodas.visibility = View.GONE
    }

    /**
     * Each draw installs a new adapter and layout manager rather than updating the existing
     * adapter; the false flag marks the full list.
     */
    private fun showAllBookmarks(){
        if(bookmarks.isNotEmpty()) {
            hideError()
            //actualizamos la lista
            binding.listaNotas.adapter = BookmarksAdapter(this, bookmarks, this, false)
            binding.listaNotas.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }else  showNoBookmarks()
    }

    /**
     * Unlike showAllBookmarks, this neither hides the error layout nor falls back to the empty
     * screen.
     */
    private fun showAllOfflineBookmarks(){
        if(bookmarksOffline.isNotEmpty()) {
            //actualizamos la lista
            binding.listaNotas.adapter = BookmarksOfflineAdapter(this, bookmarksOffline, this)
            binding.listaNotas.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * For example, three bookmarks with one read give a two-item unread list; if all three are
     * read, the "no unread" screen is shown instead.
     */
    private fun showUnreadBookmarks(){
        if(bookmarks.isEmpty()) showNoBookmarks()
        else{
            updateUnreadBookmarks()
            if (unreadBookmarks.isNotEmpty()){
                hideError()
                //actualizamos la lista
                binding.listaNotas.adapter = BookmarksAdapter(this, unreadBookmarks, this, true)
                binding.listaNotas.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            }else
                showNoUnreadBookmarks()
        }
    }

    /**
     * The error button here leaves the screen, and the header and delete-all button are hidden
     * along with the list.
     */
    private fun showNoBookmarks(){
        val tituloError = resources.getString(R.string.text_no_bookmarks_short)
        val error = resources.getString(R.string.text_no_bookmarks)
        val imagenError = ResourcesCompat.getDrawable(resources, R.drawable.bookmark, theme)!!
        val botonError = resources.getString(R.string.exit)

        customizeErrorScreen(tituloError, error, imagenError, botonError){finishActivity()}
        binding.progressBar.visibility = View.GONE
        binding.layoutError.visibility = View.VISIBLE
        binding.layoutGuardados.visibility = View.GONE
        binding.botonBorrarTodas.visibility = View.GONE
        binding.layoutHeader.visibility = View.GONE
    }

    /**
     * The button switches the filter back to "all"; the header stays visible, unlike in
     * showNoBookmarks.
     */
    private fun showNoUnreadBookmarks(){

        val tituloError = resources.getString(R.string.error_no_unread_bookmarks_title)
        val error = resources.getString(R.string.error_no_unread_bookmarks_text)
        val imagenError = ResourcesCompat.getDrawable(resources,  R.drawable.ic_check_circle_outline_24, theme)!!
        val botonError = resources.getString(R.string.error_no_unread_bookmarks_button)

        customizeErrorScreen(tituloError, error, imagenError, botonError) {
            binding.radioTodas.isChecked = true
            showAllBookmarks()
        }
        binding.progressBar.visibility = View.GONE
        binding.layoutError.visibility = View.VISIBLE
        binding.layoutGuardados.visibility = View.GONE
        binding.botonBorrarTodas.visibility = View.GONE
    }

    /**
     * Fills the shared error layout only; callers set the visibility of the surrounding views.
     */
    private fun customizeErrorScreen(tituloError: String, error: String, imagenError: Drawable, botonError: String, onClickButton: View.OnClickListener){
        binding.tituloError.text = tituloError
        binding.textoError.text = error
        binding.imagenError.setImageDrawable(imagenError)
        binding.botonError.text = botonError
        binding.botonError.setOnClickListener(onClickButton)
    }

    private fun hideLoading(){
        // The layout fades to zero alpha and is set to GONE only when the fade ends.
        binding.loadingLayout.animate().alpha(0F).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.loadingLayout.visibility = View.GONE
            }
        })
    }

    /**
     * Reverses the visibility changes made by the two empty-screen methods.
     */
    private fun hideError(){
        binding.layoutGuardados.visibility = View.VISIBLE
        binding.layoutError.visibility = View.GONE
        binding.layoutGuardados.visibility = View.VISIBLE
        binding.botonBorrarTodas.visibility = View.VISIBLE
        binding.layoutHeader.visibility = View.VISIBLE
    }

    private fun updateUnreadBookmarks(){
        // Keeps items whose read flag is false, in their original order, in a new list.
        unreadBookmarks = bookmarks.stream().filter{n -> !n.read }.collect(Collectors.toList())
    }

    private fun getAllBookmarks(){
        BookmarkService(this, this).startGetBookmarks("all")
    }

    private fun initAppbar(){
        // The answer comes back through onSuccessGetMetadata, onErrorGetMetadata or
        // onTimeOutMetadata, and each path ends in setHeaderForCurrentMetadata.
        MetadataService(IDENTIFIER, this).getMetadata()
    }

    private fun setHeaderForCurrentMetadata(){
        // The toolbar must be built before setNavigationIcon and setToolbarClickListeners, which
        // dereference it with !!; removeAllViews keeps repeated calls from stacking toolbars.
        toolbarFactory = ToolbarFactory(this, metadata)
        toolbar = toolbarFactory!!.getToolbar()
        setSupportActionBar(toolbar)
        binding.appBarLayout.removeAllViews()
        binding.appBarLayout.addView(toolbarFactory!!.getToolbarView())
        setNavigationIcon()
        setToolbarClickListeners()
        AnalyticsHelper.log(this, metadata)
        // Posted through runOnUiThread so the shimmer is hidden on the main thread whichever
        // thread calls this method.
        runOnUiThread {
            hideShimmer()
        }
    }

    /**
     * This screen never posts bookmarks, so the callback does nothing.
     */
    override fun onSuccessPostBookmark(message: String) {}

    private fun setNavigationIcon(){
        toolbar!!.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_round_arrow_back_24, theme)
    }

    private fun setToolbarClickListeners(){

        // The back arrow goes back through NavigationController, while the logo pops the
        // navigation stack.
        toolbar!!.setNavigationOnClickListener { finishActivity() }

        ToolbarHelper.getToolbarLogoIcon(toolbar!!)?.setOnClickListener{
            NavigationController.getInstance().popNavStack(this)
        }
    }

    private fun setupOnBackPressed(){
        // An always-enabled callback replaces the default back behaviour, so system back also goes
        // through NavigationController.goBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun finishActivity(){
        NavigationController.getInstance().goBack(this)
    }

    /**
     * When clicking on the recycler view item the notice will be shown.
     */
    override fun itemClick(bookmark: Bookmark?) {
        // Navigation starts at once, without waiting for the read patch; its success callback
        // refetches the list.
        bookmark?.let{
            BookmarkService(this, this).startPatchBookmarkAsRead(bookmark.url)
            val bundle = Bundle()
            bundle.putString("navigation_url", bookmark.url)
            NavigationController.getInstance().navigateTo(this, MasterActivity(), bundle)
        }
    }

    /**
     * Opens the stored content and header directly; no read patch is sent for offline items.
     */
    override fun itemClickOffline(bookmarkOffline: Bookmark?) {
        bookmarkOffline?.let{
            val bundle = Bundle()
            bundle.putString("offline_content", bookmarkOffline.content)
            bundle.putString("offline_header", bookmarkOffline.header)
            NavigationController.getInstance().navigateTo(this, MasterActivity(), bundle)
        }
    }
    override fun onSuccessGetBookmarkStatus(status: BookmarkStatus) {}

    /**
     * The received list becomes the cached list and is drawn under the "all" view, whatever filter
     * was active.
     */
    override fun onSuccessGetBookmarks(bookmarks: List<Bookmark>) {
        hideLoading()
        this.bookmarks = bookmarks as MutableList<Bookmark>
        if(bookmarks.isEmpty()) showNoBookmarks()
        else showAllBookmarks()
    }

    /**
     * itemPosition indexes the list on screen: with bookmarks [A(read), B, C] and the unread
     * filter on, position 1 removes C from unreadBookmarks and then, by equality, from bookmarks.
     * The offline copy is then refreshed.
     */
    override fun onSuccessDeleteBookmark(itemPosition: Int, id: String) {
        Snackbar.make(binding.root, resources.getString(R.string.bookmark_delete_successful), Snackbar.LENGTH_LONG).show()
        if(!binding.radioTodas.isChecked){
            val bookmark = unreadBookmarks.removeAt(itemPosition)
            bookmarks.remove(bookmark)
            showUnreadBookmarks()
        }else{
            bookmarks.removeAt(itemPosition)
            showAllBookmarks()
        }
        getOfflineBookmarks()
    }

    /**
     * Installs an empty adapter before showing the empty screen, whose flag is read from
     * radioTodas.isSelected; the offline copy is refreshed afterwards.
     */
    override fun onSuccessDeleteAllBookmarks() {
        Snackbar.make(binding.root, resources.getString(R.string.bookmark_delete_all_successful), Snackbar.LENGTH_LONG).show()
        //vaciamos la lista
        bookmarks = ArrayList()
        binding.listaNotas.removeAllViews()
        val filter = binding.radioTodas.isSelected
        binding.listaNotas.adapter = BookmarksAdapter(this, bookmarks, this, filter)
        showNoBookmarks()
        getOfflineBookmarks()
    }

    override fun onErrorDeleteBookmark(tag: String, t: Throwable) {
        Snackbar.make(binding.root, resources.getString(R.string.bookmark_delete_not_successful), Snackbar.LENGTH_LONG).show()
    }

    /**
     * A failed fetch shows the same screen as an empty list.
     */
    override fun onErrorGetBookmarks(tag: String, t: Throwable) {
        hideLoading()
        t.localizedMessage?.let { Log.e(TAG, it) }
        showNoBookmarks()
    }

    override fun onErrorPostBookmark(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(TAG, it) }
    }

    override fun onSuccessPatchBookmarkAsRead() {
        // Refetches with the active filter; the result replaces bookmarks through
        // onSuccessGetBookmarks.
        val filter = if(binding.radioTodas.isChecked) "all" else "unread"
        BookmarkService(this, this).startGetBookmarks(filter)
    }

    override fun onErrorPatchBookmarkAsRead(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(TAG , it) }
    }

    override fun onErrorGetBookmarkStatus(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(TAG, it) }
    }

    override fun onSuccessGetMetadata(metadata: Metadata) {
        this.metadata = metadata
        setHeaderForCurrentMetadata()
    }

    /**
     * Falls back to default metadata through onTimeOutMetadata, which already hides the shimmer
     * before the second hide below.
     */
    override fun onErrorGetMetadata(t: Throwable) {
        t.localizedMessage?.let { Log.e("API_Metadata", it) }
        onTimeOutMetadata()
        // Stop shimmer if metadata request failed
        runOnUiThread {
            hideShimmer()
        }
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
    }

    override fun onTimeOutMetadata() {
        // Default metadata from MetadataHelper gives the toolbar a header when the request times
        // out or fails.
        metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    /**
     * Started in onCreate before any request and hidden once a toolbar has been set.
     */
    private fun showShimmer(){
        binding.shimmerGuardados.startShimmer()
        binding.shimmerContainer.visibility = View.VISIBLE
    }

    private fun hideShimmer(){
        binding.shimmerGuardados.hideShimmer()
        binding.shimmerContainer.visibility = View.GONE
    }
}
