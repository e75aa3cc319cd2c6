/*
 * Builds Maybe transformers: one subscribes on the I/O scheduler and delivers on the main thread,
 * the other keeps both subscription and delivery on the main thread.
 */
package app.util

import io.reactivex.MaybeTransformer

/**
 * Shared Rx schedulers for common background-to-main transitions.
 */
object MaybeSchedulers : SchedulerProvider() {

    fun <T : Any> maybeTransformer(): MaybeTransformer<T, T> = MaybeTransformer { maybe ->
        maybe.subscribeOn(ioScheduler()).observeOn(mainThreadScheduler())
    }

    fun <T : Any> maybeDelayedTransformer(): MaybeTransformer<T, T> = MaybeTransformer { maybe ->
        maybe
            .subscribeOn(mainThreadScheduler())
            .observeOn(mainThreadScheduler())
    }
}
