package lifecycle.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Compose-friendly observer for LiveData.
 * It returns a [State] holding the latest value and updates whenever [LiveData] emits.
 *
 * @param initial Value used when [LiveData] has no value yet.
 */
@Composable
fun <T> LiveData<T>.observeAsState(initial: T?): State<T?> {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Not keyed, so the initial value is read only once per composition position; a different
    // LiveData reuses this state until its observer delivers.
    val state = remember {
        mutableStateOf(
            value = if (isInitialized) value else initial
        )
    }

    // Keyed on the LiveData and the owner, so a change to either removes the old observer before a
    // new one is registered.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T?> { value -> state.value = value }
        observe(lifecycleOwner, observer)
        onDispose {
            removeObserver(observer)
        }
    }

    return state
}
