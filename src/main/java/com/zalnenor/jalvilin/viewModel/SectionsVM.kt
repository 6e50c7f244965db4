/*
 * Loads section tabs from the repository into a state flow that starts at Loading and becomes
 * Success or Error once a request finishes. One fetch runs at construction. Later fetches go
 * through a LiveData flag whose forever-observer refetches each time the flag is set to true. The
 * nested factory builds the view model with its repository.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalnenor.jalvilin.model.SectionTab
import com.zalnenor.jalvilin.repositories.SectionsRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SectionsVM(
    val sectionsRepository: SectionsRepository
) : ViewModel() {

    sealed class SectionsUiState {
        object Loading : SectionsUiState()
        data class Success(val sections: List<SectionTab>) : SectionsUiState()
        data class Error(val exception: Throwable) : SectionsUiState()
    }

    private val _uiState = MutableStateFlow<SectionsUiState>(SectionsUiState.Loading)
    val uiState: StateFlow<SectionsUiState> = _uiState

    // LiveData to trigger retry
    private val shouldRetry = MutableLiveData(false)

    // Observer for retry mechanism
    private val retryObserver = Observer<Boolean> { retry ->
        if (retry) {
            fetchItems()  // Retry the API call
        }
    }

    /**
     * Registering the observer delivers the current value false at once, which does not fetch, so
     * construction makes one request. Both calls must run on the main thread.
     */
    init {
        fetchItems()

        // Observe retry trigger
        shouldRetry.observeForever(retryObserver)
    }

    private fun fetchItems() {
        viewModelScope.launch {
            val result = sectionsRepository.getSections()
            if (result.isSuccess) {
                _uiState.value = SectionsUiState.Success(result.getOrDefault(emptyList()))
            } else if (result.isFailure) {
                // A failed Result always carries an exception, so the non-null assertion holds.
                _uiState.value = SectionsUiState.Error(result.exceptionOrNull()!!)
            }
        }
    }

    // Manually trigger retry
    fun retryApiCall() {
        // LiveData dispatches every setValue, even of an unchanged value, so each call starts a
        // new fetch. Call this from the main thread.
        shouldRetry.value = true  // This will trigger the retry observer
    }


    class SectionsFragmentVMFactory(
        val sectionsRepository: SectionsRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This check also accepts a supertype such as ViewModel itself. Any other class
            // throws.
            if (modelClass.isAssignableFrom(SectionsVM::class.java)) {
                return SectionsVM(sectionsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
