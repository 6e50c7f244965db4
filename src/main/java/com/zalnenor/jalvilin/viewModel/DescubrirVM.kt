/*
 * Loads the CustomContent list from DescubrirRepository as soon as the ViewModel is created. The
 * result is exposed through a StateFlow that starts at Loading and becomes Success or Error.
 * Retries go through a LiveData flag that is observed forever: retryApiCall sets it to true, and
 * the observer fetches again. The ViewModel also stores the last adapter position for restoring a
 * list. The nested factory builds it with its repository.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.repositories.DescubrirRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DescubrirVM(
    val descubrirRepository: DescubrirRepository,
) : ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        data class Success(val items: List<CustomContent>) : UiState()
        data class Error(val exception: Throwable) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    private val shouldRetry = MutableLiveData(false)
    private val retryObserver = Observer<Boolean> { shouldRetry ->
        if (shouldRetry) fetchItems()
    }

    private var lastKnownAdapterPosition: MutableLiveData<Int> = MutableLiveData()
    fun getLastKnownAdapterPosition(): Int {
        // Returns 0 when no position has been stored yet.
        return lastKnownAdapterPosition.value ?: 0
    }

    fun setLastKnownAdapterPosition(lastKnownAdapterPosition: Int) {
        this.lastKnownAdapterPosition.value = lastKnownAdapterPosition
    }

    init {
        fetchItems()
        // The initial false value is delivered at once on registration and ignored, so only
        // retryApiCall triggers further fetches.
        shouldRetry.observeForever(retryObserver)
    }

    /**
     * A retry does not set Loading again, so the previous Error stays visible until the new result
     * arrives.
     */
    private fun fetchItems() {
        viewModelScope.launch {
            val result = descubrirRepository.getItems()
            if (result.isSuccess) {
                _uiState.value = UiState.Success(result.getOrThrow())
            } else if (result.isFailure) {
                // A failed Result always carries its exception, so the non-null assertion holds.
                _uiState.value = UiState.Error(result.exceptionOrNull()!!)
            }
        }
    }

    fun retryApiCall() {
        // Must be called on the main thread. Each call triggers a fetch even when the flag is
        // already true, because LiveData redelivers every value that is set.
        shouldRetry.value = true
    }

    class DescubrirFragmentVMFactory(
        val descubrirRepository: DescubrirRepository,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class other than DescubrirVM or one of its supertypes is rejected with
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(DescubrirVM::class.java)) {
                return DescubrirVM(
                    descubrirRepository,
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
