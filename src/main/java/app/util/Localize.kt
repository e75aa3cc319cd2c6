package app.util

import android.view.View

/**
 * Reads this text as the name of a string resource (after its "res:" prefix, as the app writes them) of the view's app and gives that string in the
 * view's locale; text that names no string resource is given back unchanged.
 */
fun String.localize(view: View): String {
    val resources = view.resources
    val name = removePrefix("res:")
    // getIdentifier takes an all-digit name as the id itself: such text names no string
    val id = if (name.toIntOrNull() != null) 0 else resources.getIdentifier(name, "string", view.context.packageName)
    return if (id != 0) resources.getString(id) else this
}
