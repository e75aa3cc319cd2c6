package app.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [block] in [scope] in place of [previous]: the earlier job is cancelled first, so only the
 * latest run goes on (a new search replaces the one still loading). A failure other than
 * cancellation goes to [errorHandler]. Returns the new job, to be passed back as [previous].
 */
fun launchTracked(
    scope: CoroutineScope,
    previous: Job?,
    errorHandler: (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    previous?.cancel()
    return scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorHandler(e)
        }
    }
}
