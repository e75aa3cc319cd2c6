package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs the composable [content] on this composer with the [changed] flags. For the hand-expanded
 * composables (app.dialogs.CreditFields, AmountFieldKt) that hold their Composer themselves and so
 * cannot call a composable by its plain name: a composable lambda is a (Composer, Int) function.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.runComposable(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(this, changed)
