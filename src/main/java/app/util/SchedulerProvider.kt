/*
 * Exposes the RxJava computation and I/O schedulers and the Android main-thread scheduler through
 * protected methods, so only subclasses can obtain them.
 */
package app.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class SchedulerProvider {

    protected fun computationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    protected fun mainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    protected fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

}
