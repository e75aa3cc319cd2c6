/*
 * Lays out a card row with an optional leading header, the title and optional subtitle in the
 * middle, and an optional trailing footer, with an optional divider beneath. Horizontal padding
 * wraps the whole column, divider included. Vertical padding applies only to the row, so the
 * divider sits below the bottom padding.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

@Composable
fun TitledCard(
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    header: (@Composable RowScope.() -> Unit)? = null,
    footer: (@Composable RowScope.() -> Unit)? = null,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    onClick: (() -> Unit)? = null,
    divider: Boolean = false,
    title: @Composable () -> Unit
) {
    Column(
        modifier
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(
                start = padding.calculateStartPadding(LocalLayoutDirection.current),
                end = padding.calculateEndPadding(LocalLayoutDirection.current)
            )
    ) {
        Row(
            modifier = Modifier.padding(
                top = padding.calculateTopPadding(),
                bottom = padding.calculateBottomPadding()
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            header?.invoke(this)
            // Weight 1 gives the title column all the width left after header and footer, which
            // pushes the footer to the end. Arrangement.spacedBy puts 8dp between slots that are
            // present.
            Column(modifier = Modifier.weight(1f)) {
                ProvideTextStyle(ThemeAccessors.typography.h6, title)
                if (subtitle != null) {
                    // The subtitle uses body2 recolored with the theme's subText color and sits
                    // 4dp below the title.
                    val subtitleStyle = ThemeAccessors.typography.body2.copy(color = ThemeAccessors.localColorScheme.subText)
                    Spacer(modifier = Modifier.height(4.dp))
                    ProvideTextStyle(subtitleStyle, subtitle)
                }
            }
            footer?.invoke(this)
        }
        // The divider spans the width inside the horizontal padding, below the row's bottom
        // padding.
        if (divider) {
            Divider()
        }
    }
}
