package app.text

import androidx.compose.runtime.Composer

/** A text that is looked up while composing (a string resource, a formatted value, ...). */
interface TextHolder {
    fun text(composer: Composer, changed: Int): String
}
