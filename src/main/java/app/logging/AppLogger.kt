package app.logging

import timber.log.Timber

/**
 * The app's log: messages and errors go to Timber (whatever trees are planted, e.g. app.stats.NetworkDebugTree).
 */
object AppLogger {
    /** Prints a throwable, or logs a message, through the same log. */
    object Printer {
        fun print(throwable: Throwable?) = error(throwable)
        fun print(message: String) = AppLogger.log(message)
        fun log(message: Any?) = AppLogger.log(message)
    }

    val printer = Printer

    fun log(message: Any?) {
        if (message is Throwable) Timber.e(message) else Timber.d(message.toString())
    }

    fun warn(message: String) = Timber.w(message)

    fun error(throwable: Throwable?) {
        if (throwable != null) Timber.e(throwable)
    }

    fun logError(throwable: Throwable?) = error(throwable)
}
