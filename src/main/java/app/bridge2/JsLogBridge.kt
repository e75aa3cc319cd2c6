/*
 * Base for objects whose methods WebView JavaScript can call: each bridge method passes a string
 * to a logger inside runSafely, so an Exception is not thrown back to the script.
 */
package app.bridge2

import app.logging.AppLogger
import app.stats.StatsLogger
import android.webkit.JavascriptInterface
import com.ralmetia.GlobalApplication
import javax.inject.Inject

abstract class JsLogBridge {
    @Inject
    lateinit var logUtils: StatsLogger

    init {
        // Fills logUtils during construction, before any subclass initializer runs, so it is set
        // before any bridge method can use it.
        GlobalApplication.Companion.appComponent().inject(this)
    }

    // Runs the block; any exception is reported and swallowed.
    fun runSafely(execute: () -> Unit) {
        try {
            execute()
        } catch (e: Exception) {
            logUtils.logError(e)
            e.printStackTrace()
        }
    }

    fun safe(execute: () -> Unit) = runSafely(execute)

    @JavascriptInterface
    fun log(message: String) {
        runSafely {
            AppLogger.log(message)
        }
    }

    @JavascriptInterface
    fun logEvent(message: String) {
        runSafely {
            logUtils.logEvent(message)
        }
    }
}
