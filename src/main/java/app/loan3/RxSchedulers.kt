/*
 * Wraps RxJava factory methods so the supplied work runs on the IO scheduler and its results
 * arrive on the Android main thread. Every helper applies the same pair: subscribeOn(io) runs the
 * body on an IO thread, and observeOn(mainThread) delivers values, completion and errors on the
 * main thread.
 */
package app.loan3

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Simple function wrapper for primary mainThread/IO scheduler pattern used in many rx chains.
 */
object RxSchedulers {
    /**
     * A throw from the action becomes onError on the main thread. AppShortcuts relies on this for
     * its error handler.
     */
    fun completableFromAction(action: () -> Unit): Completable {
        return Completable.fromAction(action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The T : Any bound keeps nulls out, since RxJava 2 rejects null items. The body should end
     * the emitter with onSuccess, onComplete or onError.
     */
    fun <T:Any> createMaybe(onSubscribe: (emitter: MaybeEmitter<T>) -> Unit): Maybe<T> {
        return Maybe.create(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    fun <T:Any> createObservable(onSubscribe: (emitter: ObservableEmitter<T>) -> Unit): Observable<T> {
        return Observable.create(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    fun <T:Any> createSingle(onSubscribe: (emitter: SingleEmitter<T>) -> Unit): Single<T> {
        return Single.create(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The body must call onComplete or onError itself, or subscribers will wait indefinitely.
     */
    fun completableFromEmitter(action: (CompletableEmitter) -> Unit): Completable {
        return Completable.create(action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

}
