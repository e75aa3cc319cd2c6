package app.markdown

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * A text in the markdown that the forms' hints use: **bold** and *italic* (or _italic_) runs; the
 * rest shows as written. The spans of [source] cover the whole text, as placeholderFor gives them.
 */
@Stable
class MarkdownState(val source: AnnotatedString) {
    val text: AnnotatedString = render(source)

    private fun render(source: AnnotatedString): AnnotatedString = buildAnnotatedString {
        val raw = source.text
        // The source's own spans (such as its text style) open first, so the marks' spans, added
        // later, win where both set the weight or the style.
        source.spanStyles.forEach { pushStyle(it.item) }
        var bold = false
        var italic = false
        var i = 0
        val out = StringBuilder()
        fun flush() {
            if (out.isEmpty()) return
            val style = SpanStyle(
                fontWeight = if (bold) FontWeight.Bold else null,
                fontStyle = if (italic) FontStyle.Italic else null,
            )
            withStyle(style) { append(out.toString()) }
            out.clear()
        }
        while (i < raw.length) {
            when {
                raw.startsWith("**", i) -> { flush(); bold = !bold; i += 2 }
                raw[i] == '*' || raw[i] == '_' -> { flush(); italic = !italic; i += 1 }
                else -> { out.append(raw[i]); i += 1 }
            }
        }
        flush()
    }
}

@Composable
fun rememberMarkdownState(source: AnnotatedString): MarkdownState = remember(source) { MarkdownState(source) }

@Composable
fun MarkdownText(state: MarkdownState, modifier: Modifier = Modifier) {
    Text(state.text, modifier)
}
