/*
 * Lists the avatar diameters from 32dp to 104dp, and each entry's own override pairs it with the
 * typography style for its text, so adding a size means choosing a style as well.
 */
package app.ui2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.SNTypography

enum class SnuiAvatarSize(val size: Dp) {
    ExtraExtraSmall(32.dp) {
        override fun textStyle(typography: SNTypography) = typography.caption
    },
    ExtraSmall(40.dp) {
        override fun textStyle(typography: SNTypography) = typography.subtitle1
    },
    Small(48.dp) {
        override fun textStyle(typography: SNTypography) = typography.h4
    },
    Medium(64.dp) {
        override fun textStyle(typography: SNTypography) = typography.h2
    },
    Large(80.dp) {
        override fun textStyle(typography: SNTypography) = typography.h1
    },
    ExtraLarge(104.dp) {
        override fun textStyle(typography: SNTypography) = typography.display2
    };

    /**
     * Takes the typography from the caller rather than reading a theme, so each entry only picks a
     * field from what it is given.
     */
    abstract fun textStyle(typography: SNTypography): TextStyle
}
