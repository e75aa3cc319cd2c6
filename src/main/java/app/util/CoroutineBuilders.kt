package app.util

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Bounce all calls in the Coroutine into a single debounced call.
 * Cancels [jobTracker] if it is still active, then runs [block] after [timeout] ms.
 * Cancellations are ignored, other exceptions go to [onError].
 */
fun CoroutineScope.launchTracked(
    jobTracker: Job,
    context: CoroutineContext = Dispatchers.Default,
    timeout: Long = 300L,
    onError: (exception: Exception) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // Cancelling the previous job first means only the last call made within [timeout] ms reaches
    // [block]; earlier ones are cancelled while still in their delay.
    if (jobTracker.isActive) {
        jobTracker.cancel()
    }
    return launch(context) {
        try {
            // A cancel during this delay lands in the CancellationException catch, so a superseded
            // call ends silently.
            delay(timeout)
            block()
        } catch (e: CancellationException) {
            // ignored
        } catch (e: Exception) {
            onError(e)
        }
    }
}

/** Using async */
fun <T> CoroutineScope.asyncCatching(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (Exception) -> T,
    start: CoroutineStart = CoroutineStart.DEFAULT,
): Deferred<T> {
    // Whatever [onError] returns becomes the Deferred's value, so await() yields a T instead of
    // rethrowing.
    return async(context, start) {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }
}

/**
 * Launches a coroutine with a try/catch.
 * A [CancellationException] is only logged, any other [Exception] goes to [onError];
 * afterwards the coroutine's scope is cancelled.
 */
fun CoroutineScope.launchCatching(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
    start: CoroutineStart = CoroutineStart.DEFAULT,
): Job {
    return launch(
        context,
        start,
    ) {
        try {
            block()
        } catch (error: Exception) {
            if (error !is CancellationException) {
                onError(error)
            } else {
                Log.v("AppLog", error.message ?: "CancellationException")
            }
            // Runs after either branch, so any caught exception also cancels this coroutine's own
            // job.
            cancel()
        }
    }
}

/** [launchCatching] for the callers that name its context the [dispatcher]. */
fun CoroutineScope.launchCatching(
    dispatcher: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
): Job = launchCatching(context = dispatcher, block = block, onError = onError)

/** [launchCatching] with [start] left at its default. */
fun CoroutineScope.launchCatchingWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
): Job = launchCatching(context, block, onError)

/** The same builders, called as CoroutineBuilders.name(scope, ...). */
object CoroutineBuilders {
    fun launchCatching(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit,
        start: CoroutineStart = CoroutineStart.DEFAULT,
    ): Job = scope.launchCatching(context, block, onError, start)

    fun launchCatchingWithDefaults(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit,
    ): Job = scope.launchCatching(context, block, onError)

    fun <T> asyncCatching(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T,
        onError: (Exception) -> T,
        start: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<T> = scope.asyncCatching(context, block, onError, start)
}

/** [launchCatching] under the names that the view models call it by: errors go to [onError]. */
fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
): Job = launchCatching(context, block, onError)

fun CoroutineScope.launchDefaultIO(
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
): Job = launchCatching(context, block, onError)

fun CoroutineScope.launchIOJob(
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
): Job = launchCatching(context, block, onError)

/** [asyncCatching]: the Deferred yields what [onError] returns when [block] fails. */
fun <T> CoroutineScope.safeAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (Exception) -> T,
): Deferred<T> = asyncCatching(context, block, onError)

/** [launchTracked] with its context and timeout left at their defaults. */
fun CoroutineScope.launchTrackedWithDefaults(
    jobTracker: Job,
    onError: (exception: Exception) -> Unit = {},
    body: suspend CoroutineScope.() -> Unit,
): Job = launchTracked(jobTracker, onError = onError, block = body)
