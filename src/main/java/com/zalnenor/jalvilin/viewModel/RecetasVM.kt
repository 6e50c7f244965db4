/*
 * Loads recetas from a repository and exposes the outcome as a StateFlow that starts at Loading
 * and becomes Success or Error when a fetch ends. A fetch runs at construction and again each time
 * retryApiCall sets the retry LiveData to true, which an always-on observer turns into a new
 * fetch. onCleared detaches that observer, and the nested factory builds the view model with its
 * repository.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.repositories.RecetasRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The [ViewModel] that performs all the logic and keeps the UI state for recetas menu.
 */
class RecetasVM(val recetasRepository: RecetasRepository) : ViewModel() {

    private val _uiState = MutableStateFlow<RecetasUiState>(RecetasUiState.Loading)
    val uiState: StateFlow<RecetasUiState> = _uiState

    private val shouldRetry = MutableLiveData(false)
    /**
     * LiveData dispatches every setValue, even a repeated true, so each retryApiCall starts one
     * more fetch.
     */
    private val retryObserver = Observer<Boolean> { shouldRetry ->
        if (shouldRetry) {
            fetchRecetas()
        }
    }

    init {
        fetchRecetas()
        // observeForever at once delivers the current false, which the observer ignores, so
        // construction fetches only once.
        shouldRetry.observeForever(retryObserver)
    }

    private fun fetchRecetas() {
        viewModelScope.launch {
            val result = recetasRepository.getRecetas()
            if (result.isSuccess) {
                // A successful Result always holds its value, so the empty-list default is not
                // used here.
                _uiState.value = RecetasUiState.Success(result.getOrDefault(emptyList()))
            } else {
                // A failed Result always carries its exception, so the non-null assertion holds.
                _uiState.value = RecetasUiState.Error(result.exceptionOrNull()!!)
            }
        }
    }

    fun retryApiCall() {
        shouldRetry.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so without this the LiveData keeps
        // referencing the observer and this cleared view model.
        shouldRetry.removeObserver(retryObserver)
    }

    sealed class RecetasUiState {
        data class Success(val recetas: List<CustomContent>): RecetasUiState()
        data class Error(val exception: Throwable): RecetasUiState()
        object Loading: RecetasUiState()
    }

    class RecetasFragmentVMFactory(
        val recetasRepository: RecetasRepository
    ) : ViewModelProvider.Factory {
        /**
         * Returns RecetasVM when modelClass is RecetasVM or a supertype of it; any other class
         * throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            if (modelClass.isAssignableFrom(RecetasVM::class.java)) {
                RecetasVM(recetasRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
