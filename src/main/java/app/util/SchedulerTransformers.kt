/*
 * Supplies an ObservableTransformer that makes the upstream both subscribe and emit on the Android
 * main thread, using the main-thread scheduler inherited from SchedulerProvider.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object SchedulerTransformers : SchedulerProvider() {

    private fun applySchedulers(it: Observable<Any>): ObservableSource<Any> {
        return it.subscribeOn(mainThreadScheduler()).observeOn(mainThreadScheduler())
    }

    fun transformer(): ObservableTransformer<Any, Any> {
        return ObservableTransformer { observable: Observable<Any> -> applySchedulers(observable) }
    }
}
