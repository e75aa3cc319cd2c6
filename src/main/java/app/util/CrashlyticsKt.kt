package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs a [Throwable] to crashlytics.
 */
fun Throwable.recordException() {
    // Uses the default Crashlytics instance and records a non-fatal report.
    FirebaseCrashlytics.getInstance().recordException(this)
}

/**
 * Sets a crashlytics custom [key] with this value for the current session.
 */
fun String.setCrashKey(key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, this)
}

/**
 * Logs a [String] message to crashlytics.
 */
fun String.logMessage() {
    // Text goes into the log attached to later reports.
    FirebaseCrashlytics.getInstance().log(this)
}
