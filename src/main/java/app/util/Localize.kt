package app.util

import android.view.View

/**
 * Reads this text as the name of a string resource (after its "res:" prefix, as the app writes them) of the view's app and gives that string in the
 * view's locale; text that names no string resource is given back unchanged.
 */
fun String.localize(view: View): String {
    val resources = view.resources
    val id = resources.getIdentifier(removePrefix("res:"), "string", view.context.packageName)
    return if (id != 0) resources.getString(id) else this
}
