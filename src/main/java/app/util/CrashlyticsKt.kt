package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs a [Throwable] to crashlytics.
 */
fun recordException(throwable: Throwable) {
    // Uses the default Crashlytics instance and records a non-fatal report.
    FirebaseCrashlytics.getInstance().recordException(throwable)
}

/**
 * Sets a crashlytics custom [key] with [value] for the current session.
 */
fun setCrashKey(value: String, key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, value)
}

/**
 * Logs a [String] message to crashlytics.
 */
fun logMessage(message: String) {
    // Text goes into the log attached to later reports.
    FirebaseCrashlytics.getInstance().log(message)
}

/**
 * Tags the crash reports of this session with the environment that the app talks to.
 */
fun applyEnvironment(environment: String) {
    setCrashKey(environment, "environment")
}
