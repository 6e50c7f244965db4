package com.zalnenor.jalvilin.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coordina el estado de refresco para un [SwipeRefreshLayout]
 * Evita refrescos concurrentes y finaliza el refresco tras un tiempo máximo
 */
class SwipeRefreshCoordinator(
    private val lifecycleOwner: LifecycleOwner,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val timeoutMs: Long = 15_000L,
    private val onRefresh: () -> Unit
) {
    private var isLoading = false
    private var timeoutJob: Job? = null

    init {
        // Replaces any refresh listener already set on the layout.
        swipeRefreshLayout.setOnRefreshListener { start() }
    }

    private fun start() {
        // A pull during a running refresh keeps the spinner on and does not call onRefresh again.
        if (isLoading) {
            swipeRefreshLayout.isRefreshing = true
            return
        }
        isLoading = true
        if (!swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = true
        onRefresh.invoke()

        timeoutJob?.cancel()
        // Runs in lifecycleScope, so the timeout is dropped when the owner is destroyed. After
        // timeoutMs, for example 15000 ms, a still-running refresh is ended.
        timeoutJob = lifecycleOwner.lifecycleScope.launch {
            delay(timeoutMs)
            if (isLoading) finish(force = true)
        }
    }

    /**
     * Finaliza el estado de cargando
     * @param force Si true, ignora el estado previo
     */
    fun finish(force: Boolean = false) {
        // A second finish with no refresh running does nothing unless forced.
        if (!isLoading && !force) return
        isLoading = false
        timeoutJob?.cancel()
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
    }

    /** Indica si está en curso una operación de refresco */
    val isActive: Boolean get() = isLoading
}

/** Helper de extensión para instanciar rápidamente */
fun SwipeRefreshLayout.attachCoordinator(owner: LifecycleOwner, timeoutMs: Long = 15_000L, onRefresh: () -> Unit): SwipeRefreshCoordinator =
    SwipeRefreshCoordinator(owner, this, timeoutMs, onRefresh)
