package rx

import android.view.View
import io.reactivex.Observable

/** The view's clicks; the click listener is removed when the subscription is disposed. */
fun View.onClicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}
