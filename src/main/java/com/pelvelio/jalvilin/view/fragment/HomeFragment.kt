/*
 * Drives the home screen: a toolbar, a navigation drawer and a tabbed pager whose pages come from
 * menu items held in shared view-model singletons. The view callbacks build the drawer and
 * toolbar, and the observers registered afterwards react to navigation data, user, subscription
 * and connection changes. Every change of the current item pair (menu item, tab index) goes
 * through setTabs, which rebuilds the pager adapter, the tab strip, the title and the drawer
 * selection. Drawer clicks write that current item value, and footer clicks navigate away. Loading
 * and connection state decide whether the pager, the progress bar or the no-internet panel is
 * shown.
 */
package com.pelvelio.jalvilin.view.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO
import com.google.android.material.tabs.TabLayout
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ConnectionModel
import com.pelvelio.jalvilin.model.Dialog
import com.pelvelio.jalvilin.model.MenuItem
import com.pelvelio.jalvilin.network.FavoritesRequest
import com.pelvelio.jalvilin.utils.CustomPrimaryDrawerItem
import com.pelvelio.jalvilin.utils.CustomSecondaryDrawerItem
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.loadCircleImage
import com.pelvelio.jalvilin.utils.loadCircleWithBorderImage
import com.pelvelio.jalvilin.utils.navigateTo
import com.pelvelio.jalvilin.utils.navigateToAccountFragment
import com.pelvelio.jalvilin.utils.navigateToLoginFragment
import com.pelvelio.jalvilin.utils.navigateToNewsDetail
import com.pelvelio.jalvilin.utils.navigateToSettingsFragment
import com.pelvelio.jalvilin.utils.navigateToSubscribeFragment
import com.pelvelio.jalvilin.utils.onPageChanged
import com.pelvelio.jalvilin.view.custom.JalvilinTabLayout
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel
import com.pelvelio.jalvilin.viewmodel.MainViewModel
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import com.pelvelio.jalvilin.viewmodel.UserViewModel

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class HomeFragment : Fragment() {

    /**
     * Built in initDrawer each time the view is created and null before that, so every use goes
     * through safe calls.
     */
    var drawer: Drawer? = null
    private var pagerAdapter: SectionsPagerAdapter? = null
    /**
     * Filled with the window size in onViewCreated; setTabs compares its width with the measured
     * tab strip to choose fixed or scrollable tabs.
     */
    private var displayMetrics = DisplayMetrics()

    /**
     * Shared listener for plain drawer items. It looks up the menu item by the drawer item's tag
     * and publishes it as the current item instead of touching the pager directly; the
     * currentItemLiveData observer then calls setTabs.
     */
    private fun getOnDrawerItemClickListener(): Drawer.OnDrawerItemClickListener {
        return object : Drawer.OnDrawerItemClickListener {
            override fun onItemClick(view: View?, position: Int, item: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                val selectedItem = MainViewModel.findMenuItem(item.tag as? String)
                selectedItem?.let { menuItem ->
                    if (menuItem.extras?.isTab == true) {
                        MainViewModel.tabs?.let {
                            // Tab items are shown as pages of the main menu item, so the index of
                            // the tab with the same identifier becomes the page. For example, with
                            // tabs [A, B, C] and a clicked item whose identifier equals B's, the
                            // value becomes (mainMenuItem, 1). Each matching tab sets the value
                            // again.
                            for ((index, tab) in it.withIndex()) {
                                tab.identifier?.let {
                                    if (it == menuItem.identifier) {
                                        MainViewModel.currentItemLiveData.value = Pair(MainViewModel.mainMenuItem!!, index)
                                    }
                                }
                            }
                        }
                    } else {
                        // Items that are not tabs get their own pager, opened at page 0.
                        MainViewModel.currentItemLiveData.value = Pair(menuItem, 0)
                    }
                }
                // Returning false leaves the click to the drawer's default handling.
                return false
            }
        }
    }

    /**
     * Listener for the sticky footer items, which are told apart by the numeric identifiers in the
     * companion object instead of by tag.
     */
    private fun getOnFooterItemClickListener(): Drawer.OnDrawerItemClickListener {
        return object : Drawer.OnDrawerItemClickListener {
            override fun onItemClick(view: View?, position: Int, item: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                when (item.identifier) {
                    MENU_ITEM_SETTINGS -> {
                        navigateToSettings()
                    }
                    // Login and account both go through accountButtonPressed, which picks the
                    // login or account screen from the current login state.
                    MENU_ITEM_LOGIN -> {
                        accountButtonPressed()
                    }
                    MENU_ITEM_SUBSCRIPTION -> {
                        navigateToSubscription()
                    }
                    MENU_ITEM_ACCOUNT -> {
                        accountButtonPressed()
                    }
                }
                return false
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // If the fragment still holds a view, that view is returned instead of inflating a new
        // layout.
        view?.let {
            return it
        }
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Observers are registered here, after onViewCreated has built the drawer and toolbar, so
     * their callbacks find both already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The notification id and the deeplink are read from the activity intent before the drawer
        // exists. Both clear their intent values, so they are handled only once.
        checkNewNotification()

        checkDeeplink()

        initDrawer()
        initToolbar()

        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // If the live current item has the same name as the item kept in
        // MainViewModel.currentItem, the kept pair is posted again. This restores the saved tab
        // index together with the item.
        MainViewModel.currentItemLiveData.value?.let {
            it.first?.let { first ->
                MainViewModel.currentItem?.let { cI ->
                    cI.first?.let { second ->
                        if (first.name?.equals(second.name) == true) {
                            MainViewModel.currentItemLiveData.value = MainViewModel.currentItem
                        }
                    }
                }
            }
        }

        requireView().findViewById<ViewPager>(R.id.viewPager).onPageChanged {

        }
        // Keeps up to six pages on each side of the visible one alive in the pager.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 6

        // Starts the navigation load, or only refreshes the account image when navigation data is
        // already present.
        reloadNavigation()

        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener {
            reloadNavigation()
        }

        // Any connection status change re-runs reloadNavigation, which also updates which panel is
        // shown for the new status.
        MainViewModel.networkStatusLiveData?.observe(viewLifecycleOwner, Observer<ConnectionModel?> {
            reloadNavigation()
        })
    }

    /**
     * Both branches hide the no-internet panel. Loading shows only the progress bar, and not
     * loading shows only the pager.
     */
    private fun setLoading(boolean: Boolean) {
        if (boolean) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
            requireView().findViewById<View>(R.id.noInternetContainer).visibility = View.GONE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.noInternetContainer).visibility = View.GONE
        }
    }

    /**
     * Tabs are requested only while no navigation data exists. The progress bar stays up until the
     * navigation observer or the failed-navigation observer turns it off.
     */
    private fun reloadNavigation() {
        if (isConnected()) {
            if (MainViewModel.navigationLiveData.value == null) {
                context?.let { context ->
                    setLoading(true)
                    MainViewModel.reloadTabs(context)
                }
            }
            setAccountImage(UserViewModel.userLiveData.value)
        }
    }

    private fun isConnected(): Boolean {
        // With no status value yet, the device counts as connected.
        val connected: Boolean = MainViewModel.networkStatusLiveData?.value?.isConnected
                ?: true

        if (connected) {
            requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.noInternetContainer).visibility = View.GONE
            drawer?.actionBarDrawerToggle?.isDrawerIndicatorEnabled = true
        } else {
            setLoading(false)
            requireView().findViewById<View>(R.id.noInternetContainer).visibility = View.VISIBLE
            // Offline with no navigation loaded, the drawer indicator is hidden because the drawer
            // would have no items. Offline with items already loaded, it stays usable.
            if (MainViewModel.navigationLiveData.value == null) {
                drawer?.actionBarDrawerToggle?.isDrawerIndicatorEnabled = false
            }
        }

        return connected
    }

    /**
     * Routes by login state: logged-in users go to the account screen, all others to login.
     */
    private fun accountButtonPressed() {
        if (UserViewModel.isLoggedIn()) {
            view?.navigateToAccountFragment()
        } else {
            view?.navigateToLoginFragment()
        }
    }

    private fun initToolbar() {
        requireView().findViewById<ImageButton>(R.id.accountButton).setOnClickListener {
            accountButtonPressed()
        }

        requireView().findViewById<TextView>(R.id.suscribiteButton).setOnClickListener {
            navigateToSubscription()
        }
        requireView().findViewById<ImageView>(R.id.smallLogoImageView).setOnClickListener { }
    }

    /**
     * Opens the news detail for an "id-nota" intent extra. The extra is then overwritten with an
     * empty string, so the empty check returns early on later view creations.
     */
    private fun checkNewNotification() {
        this.activity?.intent?.extras?.getString("id-nota")?.let { newId ->
            if (newId.isEmpty()) return
            this.activity?.intent?.putExtra("id-nota", "")
            Bundle().apply { putString("newId", newId) }
            view?.navigateToNewsDetail(newId)
        }
    }

    private fun checkDeeplink() {
        // The intent data is cleared before navigating, so a recreated view does not follow the
        // same deeplink again.
        this.activity?.intent?.data?.let { path ->
            this.activity?.intent?.data = null
            view?.navigateTo(path.toString(), "Home")
        }
    }

    /**
     * Selects the drawer entry matching a "slug" intent extra, with fireEvent true so its click
     * listener also switches the pager. A matching expandable entry is expanded and its first
     * child is selected; a match among the children expands the parent first. After any selection
     * the extra is set to empty, and the method returns.
     */
    private fun checkSlugNotification() {
        this.activity?.intent?.extras?.getString("slug")?.let { slug ->
            if (slug.isEmpty()) return
            MainViewModel.findMenuItemWithSlug(slug)?.let { item ->
                drawer?.itemAdapter?.itemList?.items?.forEach {
                    // Drawer tags hold menu identifiers, so the found item's identifier is
                    // compared with each top-level tag.
                    if (it.tag?.equals(item.identifier) == true) {
                        if (it !is ExpandableDrawerItem) {
                            selectWithScrollDrawerItem(it, true)
                            this.activity?.intent?.putExtra("slug", "")
                            return
                        } else {
                            drawer?.getPosition(it)?.let { position ->
                                drawer?.expandableExtension?.expand(position)
                            }
                            it.subItems?.firstOrNull()?.let { firstItem ->
                                selectWithScrollDrawerItem(firstItem, true)
                                this.activity?.intent?.putExtra("slug", "")
                                return
                            }
                        }
                    }
                    // When the top-level item does not match, its children are searched before the
                    // next top-level item.
                    it.subItems?.forEachIndexed { _, child ->
                        if (child.tag?.equals(item.identifier) == true) {
                            drawer?.getPosition(it)?.let { position ->
                                drawer?.expandableExtension?.expand(position)
                            }
                            selectWithScrollDrawerItem(child, true)
                            this.activity?.intent?.putExtra("slug", "")
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the photo with a border when the user has a photo URL, and the plain default avatar
     * when the URL is empty or no user is found.
     */
    private fun setAccountImage(user: UsuarioVO?) {
        // Without a given user, fall back to the cached one while logged in
        (user ?: if (UserViewModel.isLoggedIn()) UserViewModel.cachedUser else null)?.let {
            if (it.fotoURL.isNullOrEmpty()) {
                requireView().findViewById<ImageButton>(R.id.accountButton).loadCircleImage(null, R.drawable.ic_menu_avatar)
            } else {
                requireView().findViewById<ImageButton>(R.id.accountButton).loadCircleWithBorderImage(it.fotoURL, R.drawable.ic_menu_avatar)
            }
        } ?: run {
            requireView().findViewById<ImageButton>(R.id.accountButton).loadCircleImage(null, R.drawable.ic_menu_avatar)
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again for a new view.
     */
    private fun observe() {
        // Non-null navigation data fills the drawer, applies any pending slug selection, and ends
        // loading.
        MainViewModel.navigationLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { items ->
                requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.noInternetContainer).visibility = View.GONE
                addItemsToDrawer(items)
                checkSlugNotification()
                setLoading(false)
            }
        })

        // A true value means the tab order changed. The pager is rebuilt only while the current
        // item is the front page (null or empty name). The drawer is then rebuilt from the
        // existing navigation data and the current item is selected again.
        MainViewModel.changeOrderLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                (MainViewModel.currentItemLiveData.value)?.let {
                    if (it.first.name.isNullOrEmpty()) {
                        setTabs(it.first, it.second, true)
                        pagerAdapter?.notifyDataSetChanged()
                    }
                }
                // The flag is reset before the drawer rebuild, so the currentItem observer
                // computes force as false from here on. Setting false also calls this observer
                // again, which then does nothing.
                MainViewModel.changeOrderLiveData.value = false

                (MainViewModel.navigationLiveData.value)?.let {
                    drawer?.removeAllItems()
                    addItemsToDrawer(it)
                    MainViewModel.currentItemLiveData.value?.let {
                        // Matches a null or non-empty name. Only the front page, with an empty
                        // name, is not reselected here.
                        if (it.first.name?.isNotEmpty() != false) {
                            it.first.identifier?.let {
                                selecteItemInDrawer(it)
                            }
                        }
                    }
                }
            }
        })

        // Each new current item is reported to analytics and shown. Force rebuilds the pager while
        // a tab reorder is still pending.
        MainViewModel.currentItemLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                trackTabViewed(it)
                val force = MainViewModel.changeOrderLiveData.value == true
                setTabs(it.first, it.second, force)
            }
        })

        // A user change rebuilds the footer entries and the toolbar avatar.
        UserViewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            reloadFooterItems()
            setAccountImage(it)
        })

        MainViewModel.suscriberPromoButtonsLiveData.observe(viewLifecycleOwner, Observer {
            checkSuscribeButtonVisibility()
            reloadFooterItems()
        })

        UserViewModel.subscriptionLiveData.observe(viewLifecycleOwner, Observer {
            reloadFooterItems()
        })

        MainViewModel.dialogLiveData.observe(viewLifecycleOwner, DialogObserver<Dialog>(this))

        // Failed loading ends the progress state and shows the no-internet panel, which also holds
        // the retry button.
        MainViewModel.failedNavigationLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                setLoading(false)
                requireView().findViewById<View>(R.id.noInternetContainer).visibility = View.VISIBLE
            }
        })
    }

    /**
     * Clears and rebuilds all footer entries in a fixed order: login or profile, then subscribe
     * when it applies, then settings.
     */
    private fun reloadFooterItems() {
        drawer?.removeAllStickyFooterItems()

        if (!UserViewModel.isLoggedIn()) {
            drawer?.addStickyFooterItem(
                    PrimaryDrawerItem()
                            .withName(R.string.iniciar_sesion)
                            .withIcon(R.drawable.ic_menu_avatar)
                            .withIdentifier(MENU_ITEM_LOGIN)
                            .withSelectable(false)
                            .withOnDrawerItemClickListener(getOnFooterItemClickListener())
            )

        } else {
            // The live user comes first, and the cached user is used while the live value is still
            // null.
            val user = if (UserViewModel.userLiveData.value != null) {
                UserViewModel.userLiveData.value
            } else {
                UserViewModel.cachedUser
            }
            val item = ProfileDrawerItem()
                    .withName(user?.nombre)
                    .withEmail(user?.email)
                    .withSelectable(false)
                    .withOnDrawerItemClickListener(getOnFooterItemClickListener())
                    .withIdentifier(MENU_ITEM_ACCOUNT)
            // The profile entry shows the user's photo URL when present, and the default avatar
            // otherwise.
            if (!user?.fotoURL.isNullOrEmpty()) item.withIcon(user?.fotoURL) else item.withIcon(R.drawable.ic_menu_avatar)
            drawer?.addStickyFooterItem(item)
        }
        if (MainViewModel.suscriberPromoButtonsLiveData.value == true) {
            val subscription = UserViewModel.subscriptionLiveData.value
            // With the promo flag on, a missing subscription or status 0 adds the subscribe entry,
            // and status 1 hides the toolbar subscribe button. Any other status changes neither.
            if (subscription == null || subscription.statusId?.toInt() == 0) {

                checkSuscribeButtonVisibility()

                drawer?.addStickyFooterItem(
                        PrimaryDrawerItem().withName(R.string.suscribite)
                                .withIcon(R.drawable.ic_menu_perfil)
                                .withTag(MENU_ITEM_MY_SUBSCRIPTION)
                                .withIdentifier(MENU_ITEM_SUBSCRIPTION)
                                .withSelectable(false)
                                .withOnDrawerItemClickListener(getOnFooterItemClickListener()))
            } else if (subscription.statusId?.toInt() == 1) {
                requireView().findViewById<TextView>(R.id.suscribiteButton).visibility = View.GONE
            }
        }
        // Settings is added last in every case, so it is always the bottom footer entry.
        drawer?.addStickyFooterItem(PrimaryDrawerItem().withName(R.string.configuracion).withIcon(R.drawable.ic_menu_preferencias).withSelectable(false).withIdentifier(MENU_ITEM_SETTINGS).withOnDrawerItemClickListener(getOnFooterItemClickListener()))
    }

    private fun checkSuscribeButtonVisibility() {
        // True when the current item has a null or empty name, that is, the front page, and the
        // promo flag is true. For example, the name "" with the flag on shows the button, and any
        // other name hides it.
        val isInFront = MainViewModel.currentItemLiveData.value?.first?.name?.isEmpty() != false
                && MainViewModel.suscriberPromoButtonsLiveData.value == true
        requireView().findViewById<TextView>(R.id.suscribiteButton).visibility = if (isInFront) View.VISIBLE else View.GONE
    }

    /**
     * With child items, the screen reported is the child at the tab index; an out-of-range index
     * reports nothing. Without children, the item's own name is reported.
     */
    internal fun trackTabViewed(it: Pair<MenuItem, Int>) {
        if (it.first.menuItems?.isNotEmpty() == true) {
            it.first.menuItems?.getOrNull(it.second)?.name?.let {
                AnalyticsManager.setCurrentScreen(this.activity, it, true)
            }
        } else {
            it.first.name?.let {
                AnalyticsManager.setCurrentScreen(this.activity, it, true)
            }
        }
    }

    private fun setTabs(menuItem: MenuItem, position: Int, force: Boolean) {
        // The pager needs a list of pages, so an item without children is wrapped in a copy whose
        // only child is the item itself. For example, an item "X" with no children gives a wrapper
        // "X" holding [X], a one-page pager with the tab strip hidden.
        val tempMenuItem = if (menuItem.menuItems?.isNotEmpty() != true) MenuItem().apply {
            this.name = menuItem.name
            this.type = menuItem.type
            this.extras = menuItem.extras
            this.slug = menuItem.slug
            this.image = menuItem.image
            this.menuItems = arrayListOf<MenuItem>().apply { this.add(menuItem) }
        } else menuItem

        // Despite its name, this is true when the adapter shows a different item. For example,
        // with the adapter on "X" and a new item "Y", the names differ and a new adapter is built.
        val isCurrentItem = pagerAdapter?.currentMenuItem?.name != tempMenuItem.name
        if (pagerAdapter == null || isCurrentItem || force) {
            tempMenuItem.menuItems?.let {
                // The new adapter keeps the original item, not the wrapper, as currentMenuItem.
                // Both carry the same name, so the next comparison still matches.
                pagerAdapter = SectionsPagerAdapter(childFragmentManager, it)
                pagerAdapter?.currentMenuItem = menuItem
            }
        }

        reloadFavoritesBadge()

        // A single page hides the tab strip and its divider. More pages show them in scrollable
        // mode until the width check below runs.
        if (tempMenuItem.menuItems?.size == 1) {
            requireView().findViewById<View>(R.id.secondDivider).visibility = View.GONE
            requireView()?.findViewById<JalvilinTabLayout>(R.id.tabs)?.visibility = View.GONE
            requireView()?.findViewById<JalvilinTabLayout>(R.id.tabs)?.setTabMode(TabLayout.MODE_FIXED)
        } else {
            requireView()?.findViewById<JalvilinTabLayout>(R.id.tabs)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.secondDivider).visibility = View.VISIBLE
            requireView()?.findViewById<JalvilinTabLayout>(R.id.tabs)?.setTabMode(TabLayout.MODE_SCROLLABLE)
        }

        // The adapter is set on the pager again only when it was just replaced, so the same item
        // keeps its pages.
        if (requireView().findViewById<ViewPager>(R.id.viewPager).adapter == null || isCurrentItem || force) requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<JalvilinTabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        // Reselecting the current tab scrolls its page to the top when the page supports it.
        requireView().findViewById<JalvilinTabLayout>(R.id.tabs).onTabReselected = {
            val selectedFragment = pagerAdapter?.currentFragment
            (selectedFragment as? ScrollableFragment)?.scrollToTop()
        }

        if (tempMenuItem.menuItems?.size!! > 1) {
            // Use fixed tabs only when they fit the screen width with some margin
            requireView().findViewById<JalvilinTabLayout>(R.id.tabs).post {
                // Measuring with zero specs (unspecified) gives the strip's natural width. post
                // defers this until the view's queued work runs.
                requireView().findViewById<JalvilinTabLayout>(R.id.tabs).measure(0, 0)
                // Fixed tabs are used when the screen is wider than the strip plus ten percent.
                // For example, on a 1080 px screen a 900 px strip gives 990, so tabs are fixed; a
                // 1000 px strip gives 1100, so they scroll.
                if (displayMetrics.widthPixels.toDouble() > requireView().findViewById<JalvilinTabLayout>(R.id.tabs).measuredWidth * TAB_FACTOR_TO_INCLUDE_INDICATOR) {
                    Log.d(TAG, "Changing tabMode to MODE_FIXED")
                    requireView().findViewById<JalvilinTabLayout>(R.id.tabs).setTabMode(TabLayout.MODE_FIXED)
                } else {
                    Log.d(TAG, "Changing tabMode to MODE_SCROLLABLE")
                    requireView().findViewById<JalvilinTabLayout>(R.id.tabs).setTabMode(TabLayout.MODE_SCROLLABLE)
                }
            }
        }

        // The page is set after the adapter and tabs are in place. The title uses the original
        // item's name, so an empty name selects the front-page toolbar layout.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = position
        refreshTitle(menuItem.name)
        var selectedItem: MenuItem? = tempMenuItem
        // The drawer highlights the item for the selected page; for a wrapped item at position 0
        // this is the original item. An out-of-range position selects nothing.
        if (tempMenuItem?.menuItems?.isNotEmpty() == true) {
            selectedItem = tempMenuItem?.menuItems?.getOrNull(position)
        }

        selectedItem?.identifier?.let {
            selecteItemInDrawer(it)
        }
    }

    /**
     * Selects without firing click listeners, so the drawer follows the pager and publishes no new
     * current item. An expandable match is expanded and its first child selected; a child match is
     * selected without expanding its parent.
     */
    private fun selecteItemInDrawer(identifier: String) {
        drawer?.itemAdapter?.itemList?.items?.forEach {
            if (it.tag == identifier) {
                if (it !is ExpandableDrawerItem) {
                    selectWithScrollDrawerItem(it, false)
                    return
                } else {
                    drawer?.getPosition(it)?.let { position ->
                        drawer?.expandableExtension?.expand(position)
                    }
                    it.subItems?.firstOrNull()?.let { firstItem ->
                        doAsync() {
                            Thread.sleep(0)
                            uiThread {
                                selectWithScrollDrawerItem(firstItem, false)
                            }
                        }
                        return
                    }
                }
            }
            it.subItems?.forEach { item ->
                if (item.tag == identifier) {
                    doAsync() {
                        Thread.sleep(0)
                        uiThread {
                            selectWithScrollDrawerItem(item, false)
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * Selects the item and scrolls the drawer list to its position, so selections made from code
     * are visible.
     */
    internal fun selectWithScrollDrawerItem(drawerItem: IDrawerItem<Any, RecyclerView.ViewHolder>, fireEvent: Boolean) {
        drawer?.setSelection(drawerItem, fireEvent)
        drawer?.let {
            val position = it.getPosition(drawerItem)
            it.recyclerView?.scrollToPosition(position)
        }
    }

    private fun reloadFavoritesBadge() {
        pagerAdapter?.let { pagerAdapter ->
            reloadFavoritesBadge(pagerAdapter.items)
        }
    }

    private fun reloadFavoritesBadge(menuItems: List<MenuItem>) {
        // Only the first tab of type "app_favorites" gets a badge, and only when there is a tag
        // list to check. The badge is shown when the request reports new favorites and is never
        // cleared here.
        val index = menuItems.indexOfFirst { it.type == "app_favorites" }
        if (index != -1) {
            (FavoritesViewModel.tagListLiveData.value)?.let {
                FavoritesRequest.areNewFavorites(context, it) { areNew ->
                    if (areNew) {
                        requireView().findViewById<JalvilinTabLayout>(R.id.tabs)?.showBadge(index)
                    }
                }
            }
        }
    }

    private fun addItemsToDrawer(oldMenuItems: ArrayList<MenuItem>) {
        // Runs only when the drawer has no items, so repeated navigation values do not duplicate
        // entries. The reorder path clears the drawer first.
        if (drawer?.drawerItems.isNullOrEmpty() != false) {
            var newMenuItems = arrayListOf<MenuItem>().apply { addAll(oldMenuItems) }

            // When a saved tab order exists, the copied list is replaced by one the view model
            // builds from that order and the main item's tabs.
            if (!PreferencesHelper.tabOrder.isNullOrEmpty()) {
                val newOrderedTabs = MainViewModel.getOrderedTabs(PreferencesHelper.tabOrder!!, MainViewModel.mainMenuItem?.menuItems!!)
                newMenuItems = MainViewModel.reInsertTabs(oldMenuItems, newOrderedTabs)
            }

            newMenuItems.forEach {
                if (it.menuItems?.isNotEmpty() == true) {
                    // Each child becomes a second-level entry whose click publishes (parent, child
                    // index). For example, the third child opens the parent at tab 2.
                    val subItems = (0 until it.menuItems?.size!!).map { index ->
                        val item = it.menuItems!![index]
                        CustomSecondaryDrawerItem().withName(item.name)
                                .withTag(item.identifier)
                                .withLevel(2)
                                .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                                    override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                                        MainViewModel.currentItemLiveData.value = Pair(it, index)
                                        return false
                                    }
                                })
                    }.toTypedArray()
                    val drawerItem = ExpandableDrawerItem().withName(it.name)
                            .withTag(it.identifier)
                            .withSelectable(false)
                            .withSubItems(*subItems)
                            .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                                override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<Any, RecyclerView.ViewHolder>): Boolean {
                                    // The expandable entry switches the pager to its first tab
                                    // only when isExpanded reports true and the pager is not
                                    // already showing this parent.
                                    if (drawerItem.isExpanded) {
                                        if (pagerAdapter?.currentMenuItem?.name != it.name) {
                                            MainViewModel.currentItemLiveData.value = Pair(it, 0)
                                        }
                                    }
                                    // Returns true, unlike the other listeners, so the click is
                                    // reported to the drawer as handled.
                                    return true
                                }
                            })
                    drawer?.addItem(drawerItem)
                } else {
                    if (it.type.equals(MenuItem.DIVIDER, false)) {
                        drawer?.addItem(DividerDrawerItem())
                    } else {
                        // The colors default to black on white. If either parse throws, for
                        // example on a missing or malformed value, any color set before the
                        // failure is kept.
                        var textColor = Color.BLACK
                        var backgroundColor = Color.WHITE
                        try {
                            textColor = Color.parseColor(it.extras?.colors?.textColor)
                            backgroundColor = Color.parseColor(it.extras?.colors?.backgroundColor)
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                            // Parser error
                        }
                        drawer?.addItem(CustomPrimaryDrawerItem().withName(it.name).withTag(it.identifier).withOnDrawerItemClickListener(getOnDrawerItemClickListener()).withTextColor(textColor).withBackgroundColor(backgroundColor))
                    }
                }
            }
            // Marks the first drawer position as selected without firing its listener.
            drawer?.setSelectionAtPosition(0, false)
        }
    }

    private fun initDrawer() {
        // The drawer is attached to this view's toolbar with a hamburger toggle, and is rebuilt on
        // every view creation.
        drawer = DrawerBuilder()
                .withActivity(this.activity as Activity)
                .withTranslucentStatusBar(false)
                .withToolbar(requireView().findViewById<Toolbar>(R.id.toolbar))
                .withDrawerWidthRes(R.dimen.drawer_width)
                .withActionBarDrawerToggle(true)
                .withOnDrawerListener(object : Drawer.OnDrawerListener {
                    // Closing locks the drawer again, so edge swipes cannot open it. It opens only
                    // through the toggle, and stays swipeable while open.
                    override fun onDrawerClosed(drawerView: View) {
                        drawer?.let {
                            it.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        }
                    }

                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

                    override fun onDrawerOpened(drawerView: View) {
                        drawer?.let {
                            it.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        }
                    }
                })
                .build()

        drawer?.let {
            it.actionBarDrawerToggle?.isDrawerIndicatorEnabled = true
            it.adapter?.withSelectWithItemUpdate(true)
            it.recyclerView?.isScrollbarFadingEnabled = false
        }

        // Starts locked closed, matching the state after every close.
        drawer?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onResume() {
        super.onResume()
        // Clears the goToHome flag each time the screen resumes, and rechecks the favorites badge.
        NewsDetailsViewModel.goToHome = false
        reloadFavoritesBadge()
    }

    /**
     * An empty title means the front page, which shows the big logo, the account button and, for
     * non-subscribers with the promo flag, the subscribe button. Any other title shows the small
     * logo and the title text. A null title leaves the visibilities unchanged.
     */
    private fun refreshTitle(text: String?) {
        text?.let {
            val shouldShowImage = it.isEmpty()
            val isSubscribed = UserViewModel.subscriptionLiveData.value?.statusId?.toInt() == 1

            requireView().findViewById<ImageView>(R.id.bigLogoImageView).visibility = if (shouldShowImage) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.smallLogoImageView).visibility = if (shouldShowImage) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleTextView).visibility = if (shouldShowImage) View.GONE else View.VISIBLE
            val visible = shouldShowImage && !isSubscribed && MainViewModel.suscriberPromoButtonsLiveData.value == true
            requireView().findViewById<TextView>(R.id.suscribiteButton).visibility = if (visible) View.VISIBLE else View.GONE
            requireView().findViewById<ImageButton>(R.id.accountButton).visibility = if (shouldShowImage) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.titleTextView).text = text
    }

    private fun navigateToSubscription() {
        view?.navigateToSubscribeFragment(true)
    }

    private fun navigateToSettings() {
        view?.navigateToSettingsFragment()
    }

    /**
     * Builds the pages for one menu item's children. It is replaced, not updated, whenever setTabs
     * switches items.
     */
    private inner class SectionsPagerAdapter(fm: FragmentManager, val items: List<MenuItem>) : FragmentStatePagerAdapter(fm) {

        var currentFragment: Fragment? = null
        var currentMenuItem: MenuItem? = null

        /**
         * Local list types map to their own fragments, and the two site feed types map to fixed
         * paths. Any other type loads news by the item's slug.
         */
        override fun getItem(position: Int): Fragment {
            val currentItem = items[position]
            return when (currentItem.type) {
                "app_recently_read" -> {
                    RecentlyReadFragment()
                }
                "app_favorites" -> {
                    FavoritesFragment()
                }
                "app_read_later" -> {
                    ReadItLaterFragment()
                }
                "site_contents_latest" -> {
                    NewsFragment.newInstance("contents/latest")
                }
                "site_contents_viewed" -> {
                    NewsFragment.newInstance("contents/viewed")
                }
                else -> {
                    NewsFragment.newInstance(currentItem.slug)
                }
            }
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Remembers the visible page, so reselecting its tab can scroll it to the top.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            if (currentFragment != obj) {
                currentFragment = obj as Fragment
            }
            super.setPrimaryItem(container, position, obj)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return items[position].name
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged recreate every page, which the tab-reorder path
         * depends on.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Returning null keeps the adapter from saving its pages' states.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Identifiers for the sticky footer entries, which the footer listener switches on.
         */
        private const val MENU_ITEM_LOGIN = 100L
        private const val MENU_ITEM_SUBSCRIPTION = 101L
        private const val MENU_ITEM_SETTINGS = 102L
        private const val MENU_ITEM_ACCOUNT = 103L
        private const val MENU_ITEM_MY_SUBSCRIPTION = 104L
        /**
         * Ten percent margin added to the measured tab strip width before comparing it with the
         * screen width.
         */
        private const val TAB_FACTOR_TO_INCLUDE_INDICATOR = 1.1
    }
}
