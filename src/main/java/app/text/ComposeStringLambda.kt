package app.text

import androidx.compose.runtime.Composer

class ComposeStringLambda(private val content: TextHolder) : Function2<Composer, Int, String> {

    override fun invoke(composer: Composer, changed: Int): String {
        // Wraps the text lookup in its own composition group.
        composer.startReplaceableGroup(-1451087197)
        // The caller's changed flags are not forwarded; the lookup always receives 0.
        val text = content.text(composer, 0)
        composer.endReplaceableGroup()
        return text
    }
}
