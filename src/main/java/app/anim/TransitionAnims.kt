package app.anim

import app.R

/**
 * The custom tab's open and close transitions (contact.ui.ContactScreen's website link), the same
 * pair that the calculator's custom tab uses.
 */
object TransitionAnims {
    val enterAnim: Int get() = R.anim.tab_open_enter
    val exitAnim: Int get() = R.anim.tab_open_exit
    val returnEnterAnim: Int get() = R.anim.tab_close_enter
    val returnExitAnim: Int get() = R.anim.tab_close_exit
}
