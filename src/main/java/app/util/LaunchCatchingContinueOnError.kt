package app.util

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a coroutine with a try/catch, like [launchCatching], but the coroutine's scope is left
 * running after an error: a [CancellationException] is only logged, any other [Exception] goes to
 * [onException].
 */
fun CoroutineScope.launchCatchingContinueOnError(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onException: (Exception) -> Unit,
    start: CoroutineStart = CoroutineStart.DEFAULT,
): Job {
    return launch(context, start) {
        try {
            block()
        } catch (error: Exception) {
            if (error !is CancellationException) {
                onException(error)
            } else {
                Log.v("AppLog", error.message ?: "CancellationException")
            }
        }
    }
}
