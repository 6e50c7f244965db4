/*
 * Loads navigation items once when the ViewModel is created and publishes Loading, then either
 * Success or Error, through a read-only StateFlow. Separate LiveData fields hold the current item
 * and the bar transparency and scroll flags, which callers change through the setter methods. The
 * nested factory lets ViewModelProvider build the ViewModel with a repository.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalnenor.jalvilin.model.NavigationItem
import com.zalnenor.jalvilin.repositories.NavigationItemsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TapaFragmentVM(
    val navigationItemsRepository: NavigationItemsRepository,
) : ViewModel() {


    /**
     * Loading is only the initial value; the single load replaces it with Success or Error, and
     * nothing sets it back.
     */
    sealed class TapaFragmentUiState {
        data class Success(val navigationItems: List<NavigationItem>) : TapaFragmentUiState()
        data class Error(val exception: Throwable) : TapaFragmentUiState()
        object Loading : TapaFragmentUiState()
    }

    private val _uiState: MutableStateFlow<TapaFragmentUiState> =
        MutableStateFlow(TapaFragmentUiState.Loading)
    val uiState: StateFlow<TapaFragmentUiState> = _uiState

    /**
     * Starts with no value, so observers get no callback until something sets it.
     */
    var currentItem = MutableLiveData<Int>()
    var isAppBarTransparencyEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var isBottomNavTransparencyEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var areBarsScrollable: MutableLiveData<Boolean> = MutableLiveData(true)

    fun setAppBarTransparency(isTransparencyEnabled: Boolean) {
        // Assigning value is only allowed on the main thread, so these setters must be called from
        // there.
        isAppBarTransparencyEnabled.value=isTransparencyEnabled
    }
    fun setBottomNavTransparency(isTransparencyEnabled: Boolean) {
        isBottomNavTransparencyEnabled.value=isTransparencyEnabled
    }
    fun setBarsScroll(isScrollEnabled: Boolean){
        areBarsScrollable.value=isScrollEnabled
    }


    /**
     * This init block comes after the property initializers, so _uiState already exists when the
     * load writes to it.
     */
    init {
        loadNavigationItems()
    }

    private fun loadNavigationItems() {
        viewModelScope.launch {
            val result = navigationItemsRepository.getNavigationItems()
            if (result.isSuccess) {
                // A successful result holding null becomes an empty list, so Success always
                // carries a list.
                val navigationItems = result.getOrNull() ?: listOf()
                _uiState.value = TapaFragmentUiState.Success(navigationItems)
            } else if (result.isFailure) {
                // exceptionOrNull is not null when isFailure is true, so the !! does not throw
                // here.
                val error = result.exceptionOrNull()!!
                _uiState.value = TapaFragmentUiState.Error(error)
            }
        }
    }


    class TapaFragmentVMFactory(
        val navigationItemsRepository: NavigationItemsRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts TapaFragmentVM or any supertype of it, such as ViewModel itself; any other
            // class throws.
            if (modelClass.isAssignableFrom(TapaFragmentVM::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TapaFragmentVM(navigationItemsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
