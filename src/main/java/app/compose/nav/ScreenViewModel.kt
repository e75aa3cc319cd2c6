package app.compose.nav

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Scoped to one back stack entry (ScreenHost): gives the entry a stable id under which its saved
 * UI state is kept in the SaveableStateHolder, and drops that state when the entry is cleared.
 */
class ScreenViewModel(handle: SavedStateHandle) : ViewModel() {

    val id: UUID = handle.get<UUID>(ID_KEY) ?: UUID.randomUUID().also { handle[ID_KEY] = it }

    var saveableStateHolderRef: WeakReference<SaveableStateHolder>? = null

    override fun onCleared() {
        super.onCleared()
        saveableStateHolderRef?.get()?.removeState(id)
        saveableStateHolderRef?.clear()
    }

    private companion object {
        const val ID_KEY = "ScreenHost_BackStackEntryKey"
    }
}
