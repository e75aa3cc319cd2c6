package app.util

import android.view.View
import io.reactivex.disposables.Disposable
import rx.onClicks
import java.util.concurrent.TimeUnit

/**
 * The caller owns the returned Disposable and must dispose it to stop handling clicks.
 */
fun View.onClickDebounced(handler: () -> Unit): Disposable {
    // Rate-limits the click stream over a 300 ms window.
    return onClicks()
        .throttleFirst(300L, TimeUnit.MILLISECONDS)
        .subscribe { handler() }
}
