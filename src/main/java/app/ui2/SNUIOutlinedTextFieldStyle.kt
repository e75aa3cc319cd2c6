/*
 * Holds the colors and text styles an outlined text field draws with, grouped as one immutable
 * value so a field takes a single style argument. The only way to build one is the composable
 * factory in the companion, which passes each argument unchanged to the matching property, so a
 * style can only be made during composition.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.design.ThemeAccessors
import app.design.primaryTint
import app.design.secondaryTint
import app.design.surfaceLight

/**
 * The constructor is private, so instances come only from create, whose defaults are read from the
 * theme.
 */
data class SNUIOutlinedTextFieldStyle private constructor(
    val textColor: Color,
    val textStyle: TextStyle,
    val placeholderColor: Color,
    val placeholderStyle: TextStyle,
    val cursorColor: Color,
    val errorCursorColor: Color,
    val backgroundColor: Color,
    val focusedBoarderColor: Color,
    val unfocusedBoarderColor: Color,
    val errorBoarderColor: Color
) {
    companion object {
        /**
         * By default, text and placeholder share one body style and differ only in color, and text
         * and both cursors use secondaryTint. All three border colors are LightGray, so focus and
         * error change the border only when a caller overrides them.
         */
        @Composable
        fun create(
            textColor: Color = secondaryTint,
            textStyle: TextStyle = ThemeAccessors.localRipple.bodyMedium,
            placeholderColor: Color = primaryTint,
            placeholderStyle: TextStyle = ThemeAccessors.localRipple.bodyMedium,
            cursorColor: Color = secondaryTint,
            errorCursorColor: Color = secondaryTint,
            backgroundColor: Color = surfaceLight,
            focusedBoarderColor: Color = Color.LightGray,
            unfocusedBoarderColor: Color = Color.LightGray,
            errorBoarderColor: Color = Color.LightGray
        ) = SNUIOutlinedTextFieldStyle(
            textColor = textColor,
            textStyle = textStyle,
            placeholderColor = placeholderColor,
            placeholderStyle = placeholderStyle,
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            backgroundColor = backgroundColor,
            focusedBoarderColor = focusedBoarderColor,
            unfocusedBoarderColor = unfocusedBoarderColor,
            errorBoarderColor = errorBoarderColor
        )
    }
}

/** The outlined text field's style under the name that the text fields take it by. */
typealias OutlinedTextFieldStyle = SNUIOutlinedTextFieldStyle
