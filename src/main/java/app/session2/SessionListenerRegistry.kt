/*
 * Runs registered callbacks when the session changes to logged in, logged out or manually logged
 * out. Callers register an operation under a key for one change type and mark it synchronous or
 * not. The public on-methods call notifyListeners, which runs the synchronous matches on the
 * calling thread and then hands the rest to an RxJava chain on the io scheduler.
 */
package app.session2

import app.logging.AppLogger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SessionListenerRegistry() {

    enum class SessionChange {
        LOGGED_IN,
        LOGGED_OUT,
        MANUAL_LOGGED_OUT
    }

    private data class SessionChangeListener(
        val key: String,
        val synchronous: Boolean,
        val sessionChange: SessionChange,
        val op: () -> Unit
    ) {
        /**
         * Catches every Throwable so that one failing operation never stops the others; returns
         * whether op completed.
         */
        fun runOperation(): Boolean {
            try {
                AppLogger.log("Starting Process for $key")
                op()
                AppLogger.log("Finished Process for $key")
                return true
            } catch (e: Throwable) {
                AppLogger.logError(e)
            }
            return false
        }
    }

    /**
     * Keyed by listener key, so registering the same key again replaces the earlier listener,
     * including its change type.
     */
    private val listeners = mutableMapOf<String, SessionChangeListener>()

    fun onLoggedIn() {
        notifyListeners(SessionChange.LOGGED_IN)
    }

    fun onLoggedOut() {
        notifyListeners(SessionChange.LOGGED_OUT)
    }

    fun onManualLogout() {
        notifyListeners(SessionChange.MANUAL_LOGGED_OUT)
        // A manual logout also fires LOGGED_OUT, so plain logout listeners run as well, after the
        // manual ones.
        notifyListeners(SessionChange.LOGGED_OUT)
    }

    private fun notifyListeners(sessionChange: SessionChange) {
        when (sessionChange) {
            SessionChange.LOGGED_OUT -> AppLogger.log("Starting Logged out")
            SessionChange.LOGGED_IN -> AppLogger.log("Starting Logged in")
            SessionChange.MANUAL_LOGGED_OUT -> AppLogger.log("Starting Manual Logged out")
        }
        // Synchronous listeners all finish before the asynchronous chain is subscribed. flatMap
        // calls runOperation while mapping, so asynchronous listeners run one after another on a
        // single io thread, not in parallel, and may still be running when the finished message is
        // logged.
        listeners.values.filter { it.sessionChange == sessionChange }.also { nListeners ->
            nListeners.filter { it.synchronous }.let { syncList ->
                nListeners.filter { !it.synchronous }.toList().let {
                    if (syncList.isNotEmpty())
                        syncList.forEach { it.runOperation() }
                    if (it.isNotEmpty())
                        Observable.fromIterable(it)
                            .flatMap { Observable.just(it.runOperation()) }
                            .observeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // results are not used
                            }, {
                                it.printStackTrace()
                            })
                }
            }
        }
        when (sessionChange) {
            SessionChange.LOGGED_OUT -> AppLogger.log("Finished Logged out")
            SessionChange.LOGGED_IN -> AppLogger.log("Finished Logged in")
            SessionChange.MANUAL_LOGGED_OUT -> AppLogger.log("Finished Manual Logged out")
        }
    }

    fun registerListener(
        key: String,
        synchronous: Boolean,
        sessionChange: SessionChange,
        op: () -> Unit
    ) {
        listeners[key] = SessionChangeListener(key, synchronous, sessionChange, op)
        AppLogger.log("Registered listener for $key")
    }
}
