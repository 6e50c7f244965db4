package com.zalnenor.jalvilin.fragments

import com.zalnenor.jalvilin.R

fun FrontPageFragment.initializeTabs() {
    // 1. Ensure this block runs only once
    if (didFragmentRun) return

    setupToolbarMenu()
    setupOnBackPressed()
    setupToolbarMenuClickListeners()
    setupBottomNavClickListener()
    observeViewModelLiveData()

    // 2. Pick the fragment for the active tab, reusing an existing instance when present
    currentTab = when (viewModel.activeTabId_2) {
        // Reuses the tab's existing fragment when one is held; otherwise creates a new one.
        R.id.tab_descubrir -> descubrirFragment ?: DescubrirFragment()
        R.id.tab_juegos -> juegosFragment ?: WebViewFragment()
        R.id.tab_radio -> radioFragment ?: RadioMitreFragment()
        R.id.tab_tapa -> tapaFragment ?: TapaFragment()
        else -> TapaFragment()
    }

    // -1 matches no tab id, so currentTab is a new TapaFragment, shown here and recorded as
    // active.
    if(viewModel.activeTabId_2 == -1) {
        viewModel.activeTabId = R.id.tab_tapa
        executeFrontPageFragmentTransaction(currentTab!!)
    }
    didFragmentRun = true
}
