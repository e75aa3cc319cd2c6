package app.progress

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * Interfaces with [ProgressInterceptor] to publish progresses and lets clients
 * filter the activity they require. Works with Rx.
 */
class ProgressStream {

    /**
     * A PublishSubject only delivers events published after a subscription starts.
     */
    private val subject = PublishSubject.create<ProgressEvent>()

    /**
     * Events whose identifier differs from tag are dropped; tag must equal the
     * sn-progress-identifier header value.
     */
    fun eventsFor(tag: String): Observable<ProgressEvent> =
        subject.filter { it.progressIdentifier == tag }.observeOn(AndroidSchedulers.mainThread())

    fun publish(progressEvent: ProgressEvent) = subject.onNext(progressEvent)
}
