package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base ViewModel with a helper that launches work from viewModelScope on a background dispatcher.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Final so no subclass can skip cancelling viewModelScope.
     */
    final override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Despite the name, the block runs on Dispatchers.IO, and its exceptions are printed and never
     * reach the caller.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching { block() }.onFailure(Throwable::printStackTrace)
            }
        }
    }
}
