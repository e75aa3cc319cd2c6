package app.transitions

import androidx.annotation.AnimRes

/** Animation ids of the screens' transitions. */
object Transitions {
    /** LOFilterActivity's closing pair: the screen below comes in, the filter goes out. */
    @AnimRes
    val drasaViaShowNextPx: Int = app.R.anim.loans_drasavia_show_next

    @AnimRes
    val drasaViaHideNextPx: Int = app.R.anim.loans_drasavia_hide_next
}
