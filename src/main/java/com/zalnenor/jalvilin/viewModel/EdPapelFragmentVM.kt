/*
 * Fetches one TapaDia at a time from EdPapelRepository for the position held in index. Each
 * successful result is cached in tapas, so returning to a position skips the download. Callers set
 * index and then call fetchTapaDia. The StateFlow moves to Loading first, then to Success with the
 * cover or to Error with the failure. The first fetch runs at creation for index 0, and the nested
 * factory supplies the repository.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalnenor.jalvilin.model.TapaDia
import com.zalnenor.jalvilin.repositories.EdPapelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EdPapelFragmentVM(
    private val edPapelRepository: EdPapelRepository,
    ): ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        data class Success(
            val tapa: TapaDia,
        ) : UiState()
        data class Error(val exception: Throwable) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Must hold a value before fetchTapaDia runs because it is read with a non-null assertion;
     * init sets it to 0 first.
     */
    val index: MutableLiveData<Int> = MutableLiveData()
    /** The covers fetched so far, by their index. */
    val tapas: MutableMap<Int, TapaDia> = mutableMapOf()

    init {
        index.value = 0
        fetchTapaDia()
    }

    fun fetchTapaDia() {
        // Set synchronously before launching, so collectors see Loading even when a cached cover
        // follows immediately.
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            // If we already have it we send it and return to save us a download
            tapas[index.value!!]?.let {
                _uiState.value = UiState.Success(it)
                return@launch
            }
            // Captured once, so a cover requested for index 2 is cached under 2 even if index
            // changes during the download.
            val resIndex = index.value!!
            val result = edPapelRepository.getTapaDelDia(resIndex)
            if (result.isSuccess) {
                val tapa = result.getOrThrow()
                tapas[resIndex] = tapa
                _uiState.value = UiState.Success(tapa)
            } else if (result.isFailure) {
                // Failures are not cached, so the next fetch for the same index downloads again.
                _uiState.value = UiState.Error(result.exceptionOrNull()!!)
            }
        }
    }

    fun getEdPapelRepository(): EdPapelRepository {
        return edPapelRepository
    }

    class EdPapelFragmentVMFactory(
        val edPapelRepository: EdPapelRepository,
        ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(EdPapelFragmentVM::class.java)) {
                return EdPapelFragmentVM(
                    edPapelRepository,
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
