package app.util

import io.reactivex.ObservableTransformer

/**
 * Observable counterpart of [MaybeSchedulers]: work on the I/O scheduler, results on the main thread.
 */
object ObservableSchedulers : SchedulerProvider() {

    fun <T : Any> observableTransformer(): ObservableTransformer<T, T> = ObservableTransformer { observable ->
        observable.subscribeOn(ioScheduler()).observeOn(mainThreadScheduler())
    }
}
