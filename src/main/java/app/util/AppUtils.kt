package app.util

import android.os.Build
import android.os.Looper

fun deviceName(): String {
    var ret = ""
    try {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        var tempName = "$manufacturer $model"

        // Remove emojis and other non-ASCII characters from the device name
        tempName = tempName.replace(Regex("[^\\x00-\\x7F]"), "")

        ret = tempName
    }
    catch(e: Throwable) {
        timber.log.Timber.e(e)
    }
    return ret
}

fun isMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().getThread()
}

/**
 * "0" and NaN are truthy; empty strings, zero, false and null are falsy.
 */
fun Any?.isTruthy(): Boolean {
    return when (this) {
        is Boolean -> this
        is Number -> this.toDouble() != 0.0
        is String -> this.isNotEmpty()
        null -> false
        else -> true
    }
}

fun Any?.isFalsy(): Boolean {
    return this.isTruthy().not()
}

fun <T> lazy(op: () -> T): Lazy<T> {
    // Same-package calls to lazy land here; NONE adds no locking, so use it from one thread.
    return lazy(LazyThreadSafetyMode.NONE) {
        invokeLazy(op)
    }
}

private fun <T> invokeLazy(op: () -> T): T {
    return op.invoke()
}

/**
 * An Exception from one op is printed and the remaining ops still run. A null op is skipped.
 */
fun runAllSafely(vararg ops: (() -> Any?)?) {
    for(f: (() -> Any?)? in ops.toList()) {
        try {
            f?.invoke()
        }
        catch(e: Exception) {
            e.printStackTrace();
        }
    }
}
