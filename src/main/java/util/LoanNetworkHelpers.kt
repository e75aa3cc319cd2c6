package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import app.R
import app.graphql.ResourceIds2

/** The toast text of the loan screens when the device is offline (EmbeddedLoanAppActivity, DocHandlerFragment). */
fun Context.noNetworkMessage(): String = getString(R.string.loansa_no_network)

/** The text shown when a feature is turned off for this user (DocUploadFragment). */
val Context.featureDisabledMessage: String
    get() = getString(ResourceIds2.featureDisabledMessage)

/** Tells that a page could not be reached; its one button, or dismissing it, runs [onDismiss]. */
fun Context.showNetworkErrorDialog(onDismiss: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(R.string.loansa_network_error_title)
        .setMessage(R.string.loansa_network_error_message)
        .setPositiveButton(R.string.loansa_network_error_ok) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onDismiss() }
        .show()
}

/**
 * Opens [url] in a Custom Tab (on [session] when given) while the custom tab service is
 * connected; otherwise hands it to the browser.
 */
fun Activity.openInCustomTab(url: String, session: CustomTabsSession?, isServiceConnected: Boolean) {
    val uri = Uri.parse(url)
    if (isServiceConnected) {
        val builder = if (session != null) CustomTabsIntent.Builder(session) else CustomTabsIntent.Builder()
        builder.build().launchUrl(this, uri)
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
