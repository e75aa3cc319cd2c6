package util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import app.stats.StatsLogger
import app.util.getGlobalApplication
import app.util.handleLoadError
import app.util.openUrl
import app.util.overrideTransition
import app.util.isActivityStarted

/** The text that tells the user that there is no network: the app's no-connection message. */
fun Context.noNetworkMessage(): String = getGlobalApplication().appSettings.configMessage

@JvmName("noNetworkMessageOf")
fun noNetworkMessage(context: Context): String = context.noNetworkMessage()

/** Opens [url] in a custom tab when the tab service is connected, else in the app's web view screen. */
fun Context.openInCustomTab(url: String?, headers: Bundle?, isServiceConnected: Boolean) =
    openUrl(url, headers, isServiceConnected)

/**
 * Tells the user that the page could not be reached for want of a network; [onDismiss] runs when
 * the dialog is closed. As with showConfirmDialog, nothing is shown before the activity starts.
 */
fun AppCompatActivity.showNetworkErrorDialog(onDismiss: (() -> Unit)? = null): Dialog? {
    if (!isActivityStarted()) return null
    return AlertDialog.Builder(this)
        .setMessage(noNetworkMessage())
        .setPositiveButton(android.R.string.ok, null)
        .setCancelable(true)
        .setOnDismissListener { onDismiss?.invoke() }
        .show()
}

/** [overrideTransition] for callers that hand the activity in. */
fun overrideCloseTransition(activity: Activity, @AnimRes enter: Int, @AnimRes exit: Int, open: Boolean) =
    activity.overrideTransition(enter, exit, open)

/** Reports [throwable] to [logUtils] and tells the user, as a failed load does. */
fun handleError(context: Context, logUtils: StatsLogger, throwable: Throwable?) =
    context.handleLoadError(logUtils, throwable)
