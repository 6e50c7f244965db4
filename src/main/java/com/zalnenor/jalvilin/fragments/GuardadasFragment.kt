/*
 * Lists the user's saved notes in one of two modes, fixed in onViewCreated. Online, it loads
 * bookmarks through BookmarkService and receives them in the BookmarkPresenter callbacks; it can
 * filter unread ones, refresh, delete one or all, and mark a note read when it is opened. Offline,
 * it reads the stored copies from DataSharedPreferencesManager and opens each one from its saved
 * content. Results reach the screen through showBookmarks, which rebuilds the adapter from the
 * bookmarks field, or through showError. Both return early when _binding is null, so a callback
 * arriving after onDestroyView leaves the view alone.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.BookmarkService
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.databinding.FragmentGuardadasNewBinding
import com.zalnenor.jalvilin.databinding.NotaGuardadaListItemNewBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

/**
 * The saved notes ("leer más tarde"). Online it lists the user's bookmarks from the server, all or
 * only the unread ones; offline, or with the "offline_mode" argument, it lists the copies kept on
 * the device, which open without a connection.
 */
class GuardadasFragment : Fragment(), BookmarkPresenter {
    private var _binding: FragmentGuardadasNewBinding? = null
    /**
     * This throws between onDestroyView and the next onCreateView, so code that may run then reads
     * _binding instead.
     */
    private val binding get() = _binding!!
    private val mainViewModel: MainViewModel by activityViewModels()
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    private lateinit var guardadasContext: Context
    /**
     * Everything loaded, unfiltered. shownBookmarks is the part the adapter displays.
     */
    private var bookmarks: MutableList<Bookmark> = mutableListOf()
    private var shownBookmarks: List<Bookmark> = emptyList()
    private var offline = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the activity doesn't implement the interface; in that case opening a note does
        // nothing.
        fragmentSwitchInterface = activity as? FragmentSwitchInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGuardadasNewBinding.inflate(inflater, container, false)
        with(ExtensionFunctions) { binding.guardadasToolbar.applyToolbarInsetAsMargin() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guardadasContext = requireContext()
        AnalyticsHelper.log(guardadasContext, "Guardadas")
        // The mode is offline if the argument is present or there is no connection right now. Only
        // the key is checked, so a false value also counts. A connection that returns later
        // doesn't change the mode.
        offline = arguments?.containsKey("offline_mode") == true || !Utils.isOnline(guardadasContext)

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Back pops
        // the parent fragment manager's back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        binding.guardadasToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.listaNotas.layoutManager = LinearLayoutManager(guardadasContext, RecyclerView.VERTICAL, false)

        // Offline mode has no filter chips, no pull-to-refresh and no toolbar menu, and it never
        // calls the server.
        if (offline) {
            binding.guardadasChipGroup.visibility = View.GONE
            binding.swipeContainer.isEnabled = false
            bookmarks = DataSharedPreferencesManager.getDataList(guardadasContext)
            showBookmarks()
            return
        }
        binding.guardadasToolbar.inflateMenu(R.menu.menu_toolbar_guardadas)
        binding.guardadasToolbar.setOnMenuItemClickListener {
            // Only the delete-all item is handled. With nothing loaded, a short Snackbar says so
            // and no request is made.
            if (it.itemId != R.id.delete_all_saved_news) return@setOnMenuItemClickListener false
            if (bookmarks.isNotEmpty()) BookmarkService(guardadasContext, this).startDeleteAllBookmarks()
            else Snackbar.make(binding.root, R.string.text_no_bookmarks_short, Snackbar.LENGTH_SHORT).show()
            true
        }
        // Any chip change re-filters the list already loaded, without a new request.
        binding.guardadasChipGroup.setOnCheckedStateChangeListener { _, _ -> showBookmarks() }
        binding.swipeContainer.setOnRefreshListener {
            getBookmarks()
            // The swipe spinner stops at once; loadingLayout shows progress while the request
            // runs.
            binding.swipeContainer.isRefreshing = false
        }
        // When the user isn't logged in, getBookmarks runs only from the login callback.
        if (mainViewModel.isLogged(guardadasContext)) getBookmarks()
        else mainViewModel.loginInAuth0(guardadasContext) { getBookmarks() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getBookmarks() {
        // _binding may already be null, for example when this runs from the login callback; the
        // request is still sent.
        _binding?.loadingLayout?.visibility = View.VISIBLE
        BookmarkService(guardadasContext, this).startGetBookmarks(BookmarkService.ALL)
    }

    private fun showBookmarks() {
        val binding = _binding ?: return
        binding.loadingLayout.visibility = View.GONE
        val unreadOnly = binding.guardadasChipNoLeidas.isChecked
        // toList copies the list, so later removals from bookmarks don't reach the adapter until
        // this runs again. For example, 5 bookmarks with 2 unread and the unread chip checked give
        // 2 rows.
        shownBookmarks = if (unreadOnly) bookmarks.filter { !it.read } else bookmarks.toList()
        when {
            shownBookmarks.isNotEmpty() -> {
                binding.layoutError.visibility = View.GONE
                binding.layoutGuardados.visibility = View.VISIBLE
                binding.listaNotas.adapter = GuardadasAdapter(shownBookmarks)
            }
            // An empty unread list offers a switch to "all". Checking that chip fires the chip
            // group listener, which calls showBookmarks again.
            unreadOnly -> showError(
                R.drawable.ic_check_circle_outline_24, R.string.error_no_unread_bookmarks_title,
                R.string.error_no_unread_bookmarks_text, R.string.error_no_unread_bookmarks_button
            ) { binding.guardadasChipTodas.isChecked = true }
            else -> showError(R.drawable.bookmark, R.string.text_no_bookmarks_short, R.string.text_no_bookmarks, R.string.exit) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Replaces the list with the error layout. The button's listener is swapped on every call, so
     * only the latest onClick runs.
     */
    private fun showError(image: Int, title: Int, text: Int, button: Int, onClick: () -> Unit) {
        val binding = _binding ?: return
        binding.loadingLayout.visibility = View.GONE
        binding.imagenError.setImageResource(image)
        binding.tituloError.setText(title)
        binding.textoError.setText(text)
        binding.botonError.setText(button)
        binding.botonError.setOnClickListener { onClick() }
        binding.layoutGuardados.visibility = View.GONE
        binding.layoutError.visibility = View.VISIBLE
    }

    private fun openBookmark(bookmark: Bookmark) {
        // Offline, NewsFragment gets the stored content and header and no URL. Online, it gets
        // only the URL.
        val arguments = if (offline) {
            bundleOf("offline_mode" to true, "offline_content" to bookmark.content, "offline_header" to bookmark.header)
        } else {
            // Marked as read on the way; the list is reloaded when the server confirms it.
            BookmarkService(guardadasContext, this).startPatchBookmarkAsRead(bookmark.url)
            bundleOf("navigation_url" to bookmark.url)
        }
        fragmentSwitchInterface?.switchFragment(NewsFragment().apply { this.arguments = arguments })
    }

    /**
     * The copies kept for offline reading follow every change to the saved list.
     */
    private fun refreshOfflineBookmarks() {
        // The last-update value is an empty string until one is stored. This is called after each
        // successful delete.
        BookmarkOfflineService(guardadasContext).startGetOfflineBookmarks(SharedPreferencesHelper.getLastUpdate(guardadasContext))
    }

    private fun showMessage(message: Int) {
        _binding?.let { Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show() }
    }

    // region - BookmarkPresenter
    override fun onSuccessGetBookmarks(bookmarks: List<Bookmark>) {
        // Copied into a mutable list because deletes remove items from it in place.
        this.bookmarks = bookmarks.toMutableList()
        showBookmarks()
    }

    /**
     * A load failure shows the same error screen as any API error, and its retry button calls
     * getBookmarks again.
     */
    override fun onErrorGetBookmarks(tag: String, throwable: Throwable) = onErrorApi(tag, throwable)

    override fun onErrorApi(tag: String, throwable: Throwable) {
        showError(R.drawable.ic_round_error_big, R.string.error_title, R.string.error_api, R.string.reintentar) { getBookmarks() }
    }

    override fun onSuccessDeleteBookmark(itemPosition: Int, id: String) {
        // Removes by URL, which is the id the adapter passes to startDeleteBookmark; itemPosition
        // isn't read.
        bookmarks.removeAll { it.url == id }
        showBookmarks()
        showMessage(R.string.bookmark_delete_successful)
        refreshOfflineBookmarks()
    }

    override fun onErrorDeleteBookmark(tag: String, throwable: Throwable) = showMessage(R.string.bookmark_delete_not_successful)

    override fun onSuccessDeleteAllBookmarks() {
        bookmarks.clear()
        showBookmarks()
        showMessage(R.string.bookmark_delete_all_successful)
        refreshOfflineBookmarks()
    }

    override fun onSuccessPatchBookmarkAsRead() {
        // Reloads the whole list so the read state comes from the server, but only while the view
        // exists.
        if (_binding != null) getBookmarks()
    }

    /**
     * A failed read mark leaves the list as it is. The remaining callbacks do nothing on this
     * screen.
     */
    override fun onErrorPatchBookmarkAsRead(tag: String, throwable: Throwable) {}

    override fun onSuccessPostBookmark(message: String) {}

    override fun onErrorPostBookmark(tag: String, throwable: Throwable) {}

    override fun onSuccessGetBookmarkStatus(status: BookmarkStatus) {}

    override fun onErrorGetBookmarkStatus(tag: String, throwable: Throwable) {}
    // endregion

    private inner class GuardadasAdapter(private val items: List<Bookmark>) :
        RecyclerView.Adapter<GuardadasAdapter.GuardadaViewHolder>() {

        inner class GuardadaViewHolder(val item: NotaGuardadaListItemNewBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardadaViewHolder =
            GuardadaViewHolder(NotaGuardadaListItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: GuardadaViewHolder, position: Int) {
            val bookmark = items[position]
            val item = holder.item
            // Offline copies hold the photo itself, as Base64.
            if (offline) {
                // An empty photo clears the image, so a recycled row doesn't keep the picture of
                // an earlier item.
                if (bookmark.photo.isNotEmpty()) item.imagen.setImageBitmap(DataSharedPreferencesManager.base64ToBitmap(bookmark.photo))
                else item.imagen.setImageDrawable(null)
            } else {
                // Online, the photo field is loaded by Glide, which also replaces any earlier load
                // into this recycled view.
                Glide.with(item.imagen).load(bookmark.photo).into(item.imagen)
            }
            item.tema.text = bookmark.title
            item.tema.visibility = if (bookmark.title.isNotEmpty()) View.VISIBLE else View.GONE
            item.titular.text = bookmark.brief
            // isNullOrEmpty also covers a missing authors list. Both lines use the same test, so
            // the text and its visibility agree.
            item.autor.text = if (bookmark.authors.isNullOrEmpty()) "" else Utils.parseStringList(bookmark.authors)
            item.autor.visibility = if (bookmark.authors.isNullOrEmpty()) View.GONE else View.VISIBLE
            item.delete.visibility = if (offline) View.GONE else View.VISIBLE
            item.delete.setOnClickListener {
                // adapterPosition is read at click time, not at bind time, so it reflects the
                // row's current place. It is NO_POSITION (-1) while the row is being removed.
                BookmarkService(guardadasContext, this@GuardadasFragment).startDeleteBookmark(bookmark.url, holder.adapterPosition)
            }
            item.root.setOnClickListener { openBookmark(bookmark) }
        }
    }
}
