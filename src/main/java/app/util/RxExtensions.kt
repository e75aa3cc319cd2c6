package app.util

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Pass-through hooks taking a [tag] and a [message]; each returns the stream unchanged.
 */
fun Completable.logCompletable(tag: String, message: String): Completable {
    return this
}

fun <T : Any> Maybe<T>.logMaybe(tag: String, message: String): Maybe<T> {
    return this
}

fun <T : Any> Observable<T>.logObservable(tag: String, message: String): Observable<T> {
    return this
}

fun <T : Any> Single<T>.logSingle(tag: String, message: String): Single<T> {
    return this
}

fun <T : Any> Observable<T>.logObservableStream(tag: String, message: String): Observable<T> {
    return this
}

/**
 * Returns a Maybe of [value] or an empty maybe when [value] is null.
 */
fun <T : Any> maybeOf(value: T?): Maybe<T> {
    // A null value completes empty without emitting. A non-null value is emitted once.
    return value?.let { Maybe.just(it) } ?: Maybe.empty()
}

/**
 * Applies completable schedulers defined on [CompletableSchedulers].
 */
fun Completable.applyCompletableSchedulers(): Completable {
    // completableTransformer is a getter, so each call receives a newly built transformer.
    return compose(CompletableSchedulers.completableTransformer)
}

/**
 * Applies Maybe I/O schedulers defined on [MaybeSchedulers].
 */
fun <T : Any> Maybe<T>.applyMaybeSchedulers(): Maybe<T> {
    return compose(MaybeSchedulers.maybeTransformer())
}

/**
 * Unlike applyMaybeSchedulers, this transformer passes the main-thread scheduler to both of its
 * operators.
 */
fun <T : Any> Maybe<T>.applyMaybeMainSchedulers(): Maybe<T> {
    return compose(MaybeSchedulers.maybeDelayedTransformer())
}

/**
 * Applies Observable schedulers defined on [ObservableSchedulers].
 */
fun <T : Any> Observable<T>.applyObservableSchedulers(): Observable<T> {
    return compose(ObservableSchedulers.observableTransformer())
}

/**
 * Subscribes on the I/O scheduler (app.loan3.VoaUtils' order lookups and e-mail resend).
 */
fun <T : Any> Maybe<T>.subscribeOnIo(): Maybe<T> = subscribeOn(Schedulers.io())

/** The same helpers, called as RxExtensions.name(...). */
object RxExtensions {
    fun <T : Any> maybeOf(value: T?): Maybe<T> = app.util.maybeOf(value)
}
