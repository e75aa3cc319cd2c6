/*
 * Supplies a transformer that runs a Completable's work on the computation scheduler and delivers
 * its result on the main thread.
 */
package app.util

import io.reactivex.CompletableTransformer

/**
 * Shared Rx schedulers for common background-to-main transitions.
 */
object CompletableSchedulers : SchedulerProvider() {

    val completableTransformer: CompletableTransformer
        get() = CompletableTransformer { completable ->
            completable.subscribeOn(computationScheduler()).observeOn(mainThreadScheduler())
        }
}
