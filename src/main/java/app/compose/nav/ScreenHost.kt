package app.compose.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import java.lang.ref.WeakReference

/**
 * ScreenHost
 *
 * Compose-side screen host.
 *
 * Responsibilities:
 * - Provide the back stack entry as view model store, lifecycle and saved state owner
 * - Resolve ScreenViewModel
 * - Render the content inside the saveable state holder, keyed by the view model's id
 */
object ScreenHost {

    @Composable
    fun ProvideScreen(
        entry: NavBackStackEntry,
        screen: SaveableStateHolder,
        content: @Composable () -> Unit
    ) {
        // Providing the entry as all three owners scopes viewModel() below to this back stack
        // entry, so it is cleared when the entry is popped.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides entry,
            LocalLifecycleOwner provides entry,
            LocalSavedStateRegistryOwner provides entry
        ) {
            Content(screen, content)
        }
    }

    @Composable
    private fun ViewModelContent(
        screen: SaveableStateHolder,
        content: @Composable () -> Unit
    ) {
        val vm: ScreenViewModel = viewModel()

        // Weak reference keeps the view model from holding the holder alive; reassigned on each
        // recomposition.
        vm.saveableStateHolderRef = WeakReference(screen)

        // Saved UI state is keyed by this view model's id, so it follows that instance.
        screen.SaveableStateProvider(vm.id, content)
    }

    @Composable
    fun Content(
        screen: SaveableStateHolder,
        content: @Composable () -> Unit
    ) {
        ViewModelContent(screen, content)
    }
}
