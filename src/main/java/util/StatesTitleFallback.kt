package util

import android.content.Context
import app.R

/** The message shown in place of a screen's data when it can't be loaded because the device is offline (ProfileActivity, UnifiedShareFlowActivity). */
fun statesTitleFallback(context: Context): String = context.getString(R.string.chat_share_offline_message)
