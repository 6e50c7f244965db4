package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalnenor.jalvilin.api.customcontent.CustomContentPresenter
import com.zalnenor.jalvilin.api.customcontent.CustomContentService
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.TapaDia

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tapa del día ViewModel
 * @property [uiState] StateFlow del Fragment (Loading, Success, Error)
 * @property [index] Dia de la tapa
 * @property [tapaDia] La tapa ya encontrada
 */
class FragmentTapaDiaViewModel: ViewModel(), CustomContentPresenter {
    sealed class UiState {
        object Loading : UiState()
        data class Success(val tapa: TapaDia) : UiState()
        data class Error(val message: String) : UiState()
    }

    // StateFlow para manejar el estado de la UI (Loading, Success, Error)
    val uiState = MutableStateFlow<UiState>(UiState.Loading)

    // Dia de la tapa
    val index = MutableLiveData<Int>()
    var tapaDia = MutableLiveData<TapaDia>()

    /**
     * Index starts at 0 and the first fetch runs at creation, so the Fragment receives a state
     * without calling anything.
     */
    init {
        index.value = 0
        fetchTapaDia()
    }

    /**
     * Funcion disparada por el Fragment cuando se necesite cambiar la tapa.
     * @param [index] Indice de la tapa a traer
     */
    fun fetchTapaDia(index: Int = 0) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; Loading is set
        // first so a new request replaces any earlier Success or Error.
        viewModelScope.launch {
            // Seteo el estado a Loading
            uiState.value = UiState.Loading

            // LLamo al servicio para que traiga los datos de la tapa solicitada
            CustomContentService(this@FragmentTapaDiaViewModel).getTapaDia(index)
        }
    }

    /**
     * Callback que sucede cuando se recibe la informacion correctamente.
     */
    override fun onSuccessGetTapaDia(tapaDia: TapaDia) {
        // Emito el siguiente estado del StateFlow
        uiState.value = UiState.Success(tapaDia)
    }

    /**
     * Callback que sucede cuando ocurre un error
     */
    override fun onErrorGetCustomContent(tag: String, t: Throwable) {
        // Mensaje de error
        val errorMessage = t.localizedMessage ?: t.toString()

        // Emito el estado del StateFlow
        uiState.value = UiState.Error(errorMessage)
    }

    /**
     * Callback que sucede cuando ocurre un error de la API
     */
    override fun onErrorApi(tag: String, t: Throwable) {
        // API and content errors end in the same Error state, so the UI cannot tell them apart.
        val errorMessage = t.localizedMessage ?: t.toString()
        // Emito el estado del StateFlow
        uiState.value = UiState.Error(errorMessage)
    }

    /**
     * Custom content lists are ignored; only tapa results change uiState.
     */
    override fun onSuccessGetCustomContent(customContent: List<CustomContent>) {
        // Nothing
    }
}
