package text

import android.content.Context

/**
 * The text that [text] stands for: a "res:" key names a string resource (its dots read as
 * underscores, "res:lo1003.generic_error_msg" is R.string.lo1003_generic_error_msg); any other text
 * is shown as it is, and so is a key that names no resource.
 */
fun resolveText(text: String, context: Context): String {
    if (!text.startsWith("res:")) return text
    val name = text.removePrefix("res:").replace('.', '_')
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    return if (id != 0) context.getString(id) else text
}
