/*
 * Pairs a menu label and optional icon with a payload that invokeMenuItem hands to the click
 * handler.
 */
package app.ui2

import androidx.annotation.DrawableRes

data class OverflowMenuItem(
    val displayString: String,
    @DrawableRes val iconId: Int? = null,
    val menuItem: Any? = null,
    val menuItemHandleClick: (Any?) -> Unit
) {

    fun invokeMenuItem() {
        menuItemHandleClick.invoke(menuItem)
    }

}
