/*
 * Keeps a report URL and title alongside an Intent, and builds a click listener that starts that
 * Intent from the stored Context. The Intent is read when the click happens, so setIntent can be
 * called before or after the listener is taken.
 */
package app.borrower.link

import android.content.Context
import android.content.Intent
import android.view.View

class ActivityLauncher(private val ctx: Context) {
    private var reportUrl: String? = null
    private var reportTitle: String? = null
    private var intent: Intent? = null

    private var clickListener: View.OnClickListener? = null

    /**
     * The view argument is ignored. Only the currently stored intent is used.
     */
    private fun launchIntent(view: View) {
        ctx.startActivity(this.intent)
    }

    fun getReportTitle(): String? {
        return reportTitle
    }

    fun setReportTitle(reportTitle: String?) {
        this.reportTitle = reportTitle
    }

    fun getReportUrl(): String? {
        return reportUrl
    }

    fun setIntent(intent: Intent?) {
        this.intent = intent
    }

    /**
     * When no listener is stored, each call builds a new one bound to this launcher.
     */
    fun getClickListener(): View.OnClickListener {
        return clickListener ?: View.OnClickListener { view -> this.launchIntent(view) }
    }

    fun setReportUrl(reportUrl: String?) {
        this.reportUrl = reportUrl
    }
}
