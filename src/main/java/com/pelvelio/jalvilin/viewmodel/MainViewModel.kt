/*
 * Holds app-wide navigation state and loads it from the navigation service. reloadTabs fetches the
 * menu. The first successful response builds the tabs through setMainTabs and checks the minimum
 * app version. Every successful response copies the paywall and login-wall settings into
 * PreferencesHelper. reloadSuscribeButton fetches the menu again and rebuilds the tabs only when
 * checkNavigationChange finds a difference from originalMenuItems. setMainTabs keeps the items
 * flagged as tabs, orders them by the saved tabOrder through getOrderedTabs, and then uses
 * reInsertTabs to append the non-tab items. The reloadingTabs flag stops reloadTabs from starting
 * a second request while one is in flight.
 */
package com.pelvelio.jalvilin.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.kroegerama.kaiteki.retrofit.dsl.enqueue
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.model.Dialog
import com.pelvelio.jalvilin.model.MenuItem
import com.pelvelio.jalvilin.network.NavigationService
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.response.NavigationResponse
import com.pelvelio.jalvilin.utils.ConnectionLiveData
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

/**
 * A Kotlin object, so there is one instance per process and every field below keeps its value
 * across screens.
 */
object MainViewModel {

    val navigationLiveData = MutableLiveData<ArrayList<MenuItem>>()
    /**
     * Pairs the root item built in setMainTabs with the selected index, which setMainTabs resets
     * to 0.
     */
    val currentItemLiveData = MutableLiveData<Pair<MenuItem, Int>>()
    /**
     * The full menu, with tab items in the user's order first and non-tab items after them once a
     * saved order exists.
     */
    var tabs: ArrayList<MenuItem>? = null
    val dialogLiveData = MutableLiveData<Dialog>()
    val changeOrderLiveData = MutableLiveData<Boolean>()
    var suscriberPromoButtonsLiveData = MutableLiveData<Boolean>()
    var currentItem: Pair<MenuItem, Int>? = null
    /**
     * The server's menu in server order, used as the baseline for change detection and by
     * restoreTabOrder.
     */
    private var originalMenuItems: ArrayList<MenuItem>? = null
    /**
     * Set by reloadTabs before it enqueues a request and cleared in each of its three callbacks.
     */
    private var reloadingTabs = false
    var mainMenuItem: MenuItem? = null
    var isInBackground = false
    var networkStatusLiveData: ConnectionLiveData? = null
    val failedNavigationLiveData = MutableLiveData<Boolean>()
    /**
     * The server limit before any debug division, so it can be reapplied later.
     */
    var originalLoginWall = 1
    var originalPaywall = 1
    var backgroundTime: Long? = null

    val tag = "MainViewModel"

    init {
        // Gives observers false before any response arrives.
        suscriberPromoButtonsLiveData.value = false
    }

    /**
     * Created on first use by either reload method.
     */
    private val navigationService: NavigationService by lazy {
        ServiceGenerator.createService(NavigationService::class.java)
    }

    fun getOriginalMenuItems() = originalMenuItems
    fun setOriginalMenuItems(originalMenuItems: ArrayList<MenuItem>?) {
        MainViewModel.originalMenuItems = originalMenuItems
    }

    fun getReloadingTabs() = reloadingTabs
    fun setReloadingTabs(reloadingTabs: Boolean) {
        MainViewModel.reloadingTabs = reloadingTabs
    }

    fun reloadTabs(context: Context) {
        // Built once, from the first context passed in.
        if (networkStatusLiveData == null) {
            networkStatusLiveData = ConnectionLiveData(context)
        }

        // Returns while a reloadTabs request is in flight, so overlapping calls send a single
        // request.
        if (reloadingTabs) return
        reloadingTabs = true

        val navigation = navigationService.getNavigation()
        navigation.enqueue {
            onSuccess {
                body()?.let { navigation ->
                    if (navigationLiveData.value == null) {
                        // setMainTabs and the copy on the next line both need a non-null item
                        // list, because each applies !! to it.
                        setMainTabs(navigation.menu?.menuItems)
                        navigationLiveData.value = ArrayList(navigation.menu?.menuItems!!)
                        checkVersion(context, navigation)
                    }

                    navigation.loginwallPaywall?.let {
                        originalLoginWall = it.maxArticlesLoginwall
                        // In debug builds with division enabled, integer division scales the limit
                        // down, so 5000 becomes 5 and 999 becomes 0.
                        if (BuildConfig.DEBUG_MODE && PreferencesHelper.divideEnabled) {
                            PreferencesHelper.maxArticlesLoginWall = it.maxArticlesLoginwall / 1000
                        }
                        else {
                            PreferencesHelper.maxArticlesLoginWall = it.maxArticlesLoginwall
                        }
                    }

                    navigation.loginwallPaywall?.let {
                        originalPaywall = it.maxArticlesPaywall
                        // Same scaling as the login-wall limit, applied to the paywall limit.
                        if (BuildConfig.DEBUG_MODE && PreferencesHelper.divideEnabled) {
                            PreferencesHelper.maxArticlesPaywall = it.maxArticlesPaywall / 1000
                        }
                        else {
                            PreferencesHelper.maxArticlesPaywall = it.maxArticlesPaywall
                        }
                    }

                    navigation.linkAboutPrivacyPolicies?.let {
                        PreferencesHelper.linkAboutPrivacyPolicies = it
                    }

                    navigation.loginwallPaywall?.let {
                        it.subscriberImg?.let {
                            PreferencesHelper.suscriberImg = it
                        }
                    }

                    navigation.loginwallPaywall?.let {
                        it.subscriberLink?.let {
                            PreferencesHelper.subscriptionUrl = it
                        }
                    }

                    navigation.loginwallPaywall?.let {
                        PreferencesHelper.graceTime = it.subscriberGracetime
                    }
                }
                // Runs even when the body is null and then falls back to false. It is set before
                // the flag is cleared.
                suscriberPromoButtonsLiveData.value = body()?.loginwallPaywall?.suscriberPromoButtons?: false
                reloadingTabs = false
            }
            // Covers non-2xx responses. It clears the guard so a later reload can retry.
            onNoSuccess {
                reloadingTabs = false
                failedNavigationLiveData.postValue(true)
            }
            onFailure {
                t ->
                reloadingTabs = false
                run {
                    // Reports the failed request together with its throwable.
                    AnalyticsManager.trackRequestError(navigation.request(), t)
                }

                failedNavigationLiveData.postValue(true)
            }
        }
    }

    fun reloadSuscribeButton() {
        // Skips while reloadTabs is in flight. It never sets the flag itself, so two calls of this
        // method can overlap.
        if (reloadingTabs) return

        val navigation = navigationService.getNavigation()
        navigation.enqueue {
            onSuccess {
                val navigation = body()
                suscriberPromoButtonsLiveData.value = navigation?.loginwallPaywall?.suscriberPromoButtons?: false

                navigation?.menu?.menuItems?.let {
                    // The tabs are rebuilt only when the menu differs from originalMenuItems. The
                    // posted flag tells observers the order changed.
                    checkNavigationChange(it) {
                        setMainTabs(it)
                        navigationLiveData.value = ArrayList(it)
                        changeOrderLiveData.postValue(true)
                    }
                }
            }
            onNoSuccess {
                Log.d("MainViewModel", "code: " + code())
            }
            onFailure {
                t ->
                run {
                    AnalyticsManager.trackRequestError(navigation.request(), t)
                }
            }
        }
    }

    /**
     * The dialog is emitted only when the response has a minimum version that is higher than the
     * installed version and also carries a dialog.
     */
    internal fun checkVersion(context: Context, navigation: NavigationResponse) {
        navigation.minVersionAndroid?.let {
            val forceUpdate = forceUpdate(context, it)
            if (forceUpdate) {
                navigation.dialog?.let {
                    dialogLiveData.value = it

                }
            }
        }
    }

    // True when newVersion is higher than the installed app version
    private fun forceUpdate(context: Context, newVersion: String): Boolean {
        // Compares the parts numerically. Installed "2.3" against a minimum of "2.4.1" gives a
        // minor of 4 over 3, so true. Installed "2.10" against "2.9" gives false. A missing minor
        // or revision counts as 0. Each part must parse as an integer, because toInt throws
        // otherwise.
        val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0 )
        val oldVersion: List<String>? = packageInfo?.versionName?.split(".")
        val oldMajor = oldVersion?.firstOrNull()?.toInt()
        val oldMinor = oldVersion?.getOrNull(1)?.toInt() ?: 0
        val oldRevision = oldVersion?.getOrNull(2)?.toInt() ?: 0

        val newVersionSplit = newVersion.split(".")
        val newMajor = newVersionSplit.firstOrNull()?.toInt()
        val newMinor = newVersionSplit.getOrNull(1)?.toInt() ?: 0
        val newRevision = newVersionSplit.getOrNull(2)?.toInt() ?: 0

        // When either major is missing, or the majors are equal, the comparison falls through to
        // the minor part.
        if (oldMajor != null && newMajor != null && newMajor > oldMajor) {
            return true
        }
        if (oldMajor != null && newMajor != null && newMajor < oldMajor) {
            return false
        }
        if (newMinor > oldMinor) {
            return true
        }
        if (newMinor < oldMinor) {
            return false
        }
        // Equal versions reach this point and return false.
        if (newRevision > oldRevision) {
            return true
        }

        return false
    }

    /**
     * Searches only the top level of tabs and returns the first match. It returns null when tabs
     * is unset.
     */
    fun findMenuItem(identifier: String?): MenuItem? {
        tabs?.forEach { tab ->
            run {
                if (tab.identifier.equals(identifier)) return tab
            }
        }

        return null
    }

    /**
     * Checks each top-level tab before its direct children, one level deep. It returns the first
     * slug match.
     */
    fun findMenuItemWithSlug(slug: String): MenuItem? {
        tabs?.forEach { tab ->
            run {
                if (tab.slug == slug) return tab
                tab.menuItems?.let {
                    menuItems ->
                    menuItems.forEach { item ->
                        if (item.slug == slug) return item
                    }
                }
            }
        }

        return null
    }

    /**
     * Stores separate copies of the list in originalMenuItems and tabs. Only items whose
     * extras.isTab is true become children of the root item.
     */
    fun setMainTabs(items: List<MenuItem>?) {
        originalMenuItems = ArrayList(items!!)
        MainViewModel.tabs = ArrayList(items)

        val menuItems = ArrayList<MenuItem>()

        items?.let {
            for (tab in items) {
                if (tab.extras != null) {
                    if (tab.extras?.isTab == true) {
                        menuItems.add(tab)
                    }
                }
            }
        }

        // A fresh unnamed root replaces the previous one, and its children are the visible tabs.
        mainMenuItem = MenuItem()
        mainMenuItem?.name = ""

        val tabOrder = PreferencesHelper.tabOrder

        // Without a saved order, the tabs stay in server order and tabs keeps the full server
        // list.
        if (tabOrder == null) {
            mainMenuItem?.menuItems = menuItems
        }
        else {
            mainMenuItem?.menuItems = getOrderedTabs(tabOrder, menuItems)

            MainViewModel.tabs = reInsertTabs(MainViewModel.tabs, mainMenuItem?.menuItems)
        }

        // Emits a new pair on each call, which moves the selection back to index 0.
        if (mainMenuItem != null) currentItemLiveData.value = Pair(mainMenuItem!!, 0)
    }

    /**
     * Matches saved names to items by name. Example: saved ["A","C"] and items A, B, C, where
     * B.before is "C". The first pass gives [A, C]. B is missing, so it is inserted before "C",
     * giving ["A","B","C"]. updateTabOrder then persists that list, and the recursive call returns
     * [A, B, C].
     */
    fun getOrderedTabs(newItems: ArrayList<String>, oldItems: List<MenuItem>): List<MenuItem> {
        var hasChanged = false

        val orderedMenuItems = ArrayList<MenuItem>()
        for (string in newItems) {
            var foundItem = oldItems.find { it.name == string }
            foundItem?.let {
                orderedMenuItems.add(it)
            }
        }

        // Finds named items that are absent from the saved order and adds them to the passed list
        // in place. Items with a null name are never ordered.
        for (menuItem in oldItems) {
            var foundItem = newItems.find { menuItem.name == it }

            if (foundItem == null && menuItem.name != null) {
                var idxBefore = newItems.indexOf(menuItem.before)

                // When the before name is not in the list, the name is appended at the end.
                if (idxBefore != -1) {
                    menuItem.name?.let { newItems.add(idxBefore, it) }
                }
                else {
                    menuItem.name?.let { newItems.add(it) }
                }

                hasChanged = true
            }
        }

        if (hasChanged) {
            updateTabOrder(newItems, oldItems)
            // After the insertions every named item is found, so this second pass adds nothing and
            // the recursion stops.
            return getOrderedTabs(newItems, oldItems)
        }

        return orderedMenuItems
    }

    // Ordered tabs first, then every item that is not marked as a tab
    fun reInsertTabs(currentList: ArrayList<MenuItem>?, newItems: List<MenuItem>?): ArrayList<MenuItem> {
        val newList = ArrayList<MenuItem>()

        newItems?.let {
            newList.addAll(newItems)
        }

        currentList?.let {
            for (item in currentList) {
                // Skips only items whose isTab is true, because those are already in newItems.
                // Items with null extras, a null isTab or false are kept.
                if (item.extras?.isTab != false && item.extras?.isTab != null) {
                    continue
                }

                newList.add(item)
            }
        }

        return newList
    }

    fun updateTabOrder(newItems: ArrayList<String>, oldItems: List<MenuItem>) {
        PreferencesHelper.tabOrder = newItems
        mainMenuItem?.menuItems = getOrderedTabs(newItems, oldItems)

        tabs = reInsertTabs(tabs, mainMenuItem?.menuItems)

        // Signals observers only after setMainTabs has emitted a current item.
        if (currentItemLiveData.value != null) changeOrderLiveData.value = true
    }

    private fun checkMenuItemChange(oldItems: List<MenuItem>, newItems: List<MenuItem>): Boolean {
        // Equal sizes are required before the positional comparison below.
        if (newItems.size != oldItems.size) return true

        // The inclusive range reaches one past the end. There getOrNull gives null for both lists,
        // so that step never reports a change.
        for (i in 0..newItems.size) {
            var newItem = newItems.getOrNull(i)
            var oldItem = oldItems.getOrNull(i)

            val slug = newItem?.slug
            val oldItemSlug = oldItem?.slug

            // Compares name and slug by position, so a reordering also counts as a change.
            if (newItem?.name != oldItem?.name) return true
            if (slug != oldItemSlug) return true
        }

        return false
    }

    /**
     * Runs the callback when there is no baseline, when the top-level items differ, or when any
     * child list at the same position differs. Child lists are compared only when both are
     * non-null.
     */
    internal fun checkNavigationChange(newItems: List<MenuItem>, callback: () -> Unit) {
        if (originalMenuItems == null || originalMenuItems?.isEmpty()!!) {
            callback()
            return
        }

        if (checkMenuItemChange(originalMenuItems!!, newItems)) {
            callback()
            return
        }

        for (i in 0..newItems.size) {
            var navigationItem = newItems.getOrNull(i)
            var oldNavigationItem = originalMenuItems?.getOrNull(i)

            if (navigationItem != null && navigationItem.menuItems != null && oldNavigationItem != null && oldNavigationItem.menuItems != null) {
                if (checkMenuItemChange(oldNavigationItem.menuItems!!, navigationItem.menuItems!!)) {
                    callback()
                    return
                }
            }
        }
    }

    fun restoreTabOrder() {
        changeOrderLiveData.value = true

        // Clearing the saved order makes setMainTabs rebuild the tabs in server order. This needs
        // a non-null originalMenuItems.
        PreferencesHelper.tabOrder = null

        setMainTabs(originalMenuItems)
    }
}
