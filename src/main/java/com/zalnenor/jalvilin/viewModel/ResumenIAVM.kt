/*
 * Loads content from the repository into a state flow that starts at Loading and becomes Success
 * or Error once a request finishes. One fetch runs at construction. Later fetches go through a
 * LiveData flag whose forever-observer refetches each time the flag is set to true. The nested
 * factory builds the view model with its repository.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.repositories.ResumenIARepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ResumenIAVM(
    val resumenIARepository: ResumenIARepository
) : ViewModel() {

    sealed class ResumenIAUiState {
        object Loading : ResumenIAUiState()
        data class Success(val news: List<CustomContent>) : ResumenIAUiState()
        data class Error(val exception: Throwable) : ResumenIAUiState()
    }

    private val _uiState = MutableStateFlow<ResumenIAUiState>(ResumenIAUiState.Loading)
    val uiState: StateFlow<ResumenIAUiState> = _uiState

    // LiveData to trigger retry
    private val shouldRetry = MutableLiveData(false)

    // Observer for retry mechanism
    private val retryObserver = Observer<Boolean> { retry ->
        if (retry) {
            fetchNews()  // Retry the API call
        }
    }

    /**
     * Registering the observer delivers the current value false at once, which does not fetch, so
     * construction makes one request. Both calls must run on the main thread.
     */
    init {
        fetchNews()

        // Observe retry trigger
        shouldRetry.observeForever(retryObserver)
    }

    private fun fetchNews() {
        viewModelScope.launch {
            val result = resumenIARepository.getResumenIA()
            if (result.isSuccess) {
                _uiState.value = ResumenIAUiState.Success(result.getOrDefault(emptyList()))
            } else if (result.isFailure) {
                // A failed Result always carries an exception, so the non-null assertion holds.
                _uiState.value = ResumenIAUiState.Error(result.exceptionOrNull()!!)
            }
        }
    }

    // Manually trigger retry
    fun retryApiCall() {
        // LiveData dispatches every setValue, even of an unchanged value, so each call starts a
        // new fetch. Call this from the main thread.
        shouldRetry.value = true  // This will trigger the retry observer
    }


    class ResumenIAFragmentVMFactory(
        val resumenIARepository: ResumenIARepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This check also accepts a supertype such as ViewModel itself. Any other class
            // throws.
            if (modelClass.isAssignableFrom(ResumenIAVM::class.java)) {
                return ResumenIAVM(resumenIARepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
