package font

import android.app.ActivityThread
import android.content.Context

/**
 * The running application's context, for code that has no Context at hand (font loading).
 */
object ApplicationContext {
    fun get(): Context = ActivityThread.currentApplication()
}
