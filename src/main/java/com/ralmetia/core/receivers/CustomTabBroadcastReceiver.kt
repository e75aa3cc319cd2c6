/*
 * Handles broadcasts that carry an SN_ACTION_SOURCE int extra and switches on it to open the chat
 * screen, share the intent's URI through a chooser, or copy that URI to the clipboard with a
 * toast. Both link actions do nothing when the intent has no data URI, and unknown codes are
 * ignored.
 */
package com.ralmetia.core.receivers

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ralmetia.chat.controllers.ChatActivity
import app.resources.ResourceIds

class CustomTabBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        // A broadcast with extras but no action key ends here; one with no extras at all goes on,
        // reads the default 0 below, and falls into the empty else branch.
        if (extras != null && !extras.containsKey("SN_ACTION_SOURCE")) {
            return
        }

        when (intent.getIntExtra("SN_ACTION_SOURCE", 0)) {
            ACTION_START_CHAT -> {
                val messageIntent = Intent(context, ChatActivity::class.java)
                // The receiver's context is not an activity, so NEW_TASK is needed to start one
                // from it; NO_ANIMATION skips the transition.
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                context.startActivity(messageIntent)
            }
            ACTION_SHARE_WEBLINK -> {
                val webLinkUri = intent.data
                webLinkUri?.let {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, it.toString())
                    val shareIntent = Intent.createChooser(sendIntent, "Share link")
                    // Starting an activity from a receiver's context needs Intent.FLAG_ACTIVITY_NEW_TASK
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(shareIntent)
                }
            }
            ACTION_COPY_WEBLINK -> {
                val copyLinkUri = intent.data
                copyLinkUri?.let {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The link string is also the clip label, and the URI itself is the clip item.
                    val clip = ClipData.newUri(null, it.toString(), copyLinkUri)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, context.getString(ResourceIds.linkCopied), Toast.LENGTH_SHORT).show()
                }
            }
            else -> { }
        }
    }

    companion object {

        /**
         * Action constants
         */
        const val ACTION_START_CHAT = 0x61

        const val ACTION_COPY_WEBLINK = 0x62

        const val ACTION_SHARE_WEBLINK = 0x63
    }
}
