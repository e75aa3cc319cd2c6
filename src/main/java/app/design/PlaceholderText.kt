package app.design

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * A field's placeholder [text] in [style], as one span over the whole text.
 */
fun placeholderFor(style: TextStyle, text: String): AnnotatedString =
    AnnotatedString(text, style.toSpanStyle())
