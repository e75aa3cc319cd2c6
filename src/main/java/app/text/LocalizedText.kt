package app.text

import android.content.Context
import app.util.StringHelpers.resolveResourceString

/**
 * [text] as the user reads it: a "res:name" reference (with its ":"-separated arguments) resolved to
 * the app's string, any other text as it is, null as "".
 */
fun localizedText(text: String?, context: Context): String = text.resolveResourceString(context)
