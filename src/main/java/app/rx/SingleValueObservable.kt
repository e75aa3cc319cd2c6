package app.rx

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * An Observable which sends exactly one value to each observer.
 */
abstract class SingleValueObservable<T : Any> : Observable<T>() {
  /**
   * Called with the subscribing observer before the value from [produce] is sent to it.
   */
  protected abstract fun subscribeSource(
    emitter: Observer<in T>,
  )

  /**
   * Produces the value to emit.
   */
  protected abstract fun produce(): T

  /**
   * Runs once per subscription; this method signals neither completion nor error.
   */
  override fun subscribeActual(observer: Observer<in T>) {
    subscribeSource(observer)
    val emitValue = produce()
    observer.onNext(emitValue)
  }
}
