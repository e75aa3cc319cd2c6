/*
 * Renders one comparable-category summary as a bordered card in Jetpack Compose. A header row
 * pairs the status icon with the status title and a caption built from the provider's
 * certification label and the submission date. A second row shows the verified and required asset
 * amounts side by side, and an optional caller slot closes the card. Every value shown comes from
 * the parameters, and the card keeps no state of its own, so it redraws whenever those inputs
 * change.
 */
package app.ui.card

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon
import app.draveZa.AUSComparableCategory as AusComparableCategory
import app.draveZa.AusProvider
import app.design.ThemeAccessors
import app.forms3.formatDateOrToday
import app.graphql.ResourceIds2
import app.util.formatCurrencyWithDefaults
import app.design.surfaceBright

/**
 * Composable card that displays category-level comparable assets information.
 *
 * Shows an EnumIcon for the status, status text, submission
 * date, verified vs required assets, and optional content below.
 */
@Composable
fun ComparableCategoryCard(
    modifier: Modifier = Modifier,
    provider: AusProvider?,
    ausComparableCategory: AusComparableCategory,
    content: (@Composable () -> Unit)? = null,
) {
    // The padding is applied after the border, so the 16dp bottom gap falls inside the outline
    // rather than outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = surfaceBright,
                shape = ThemeAccessors.shapes.medium,
            )
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and its tint both come from the category's status, so a change of status
            // updates the glyph and its colour together.
            EnumIcon(
                icon = ausComparableCategory.status.icon,
                tint = ausComparableCategory.status.duration,
            )

            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(ausComparableCategory.status.code),
                    style = ThemeAccessors.typography.subtitle1
                )

                // The caption is made of a label, a bullet separator and a date, in that order. DU
                // and LPA each map to their own certification string. A null or any other provider
                // yields an empty label, so the caption then starts with the bullet.
                val submissionText = buildString {
                    append(
                        when (provider) {
                            AusProvider.DU -> stringResource(ResourceIds2.assetDuCertification)
                            AusProvider.LPA -> stringResource(ResourceIds2.assetLpaCertification)
                            else -> ""
                        }
                    )
                    // Two spaces on each side of the bullet keep the separator visually apart from
                    // both the label and the date.
                    append("  \u2022  ")
                    append(
                        ausComparableCategory.submissionAt.formatDateOrToday(
                            showToday = false,
                            showTomorrowOrYesterday = false
                        )
                    )
                }
                Text(
                    text = submissionText,
                    color = ThemeAccessors.localColorScheme.subText,
                    style = ThemeAccessors.typography.caption
                )
            }
        }

        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both amount columns carry weight 0.5f, so they split the row's remaining width
            // equally. The required column therefore starts at the midpoint of the row, whatever
            // the length of the verified figure.
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both amounts go through formatCurrencyWithDefaults, so the verified and required
                // figures share one format.
                Text(
                    text = formatCurrencyWithDefaults(ausComparableCategory.assetsVerified),
                    color = ThemeAccessors.colors.onSurface,
                    style = ThemeAccessors.typography.h5
                )
                Text(
                    text = stringResource(ResourceIds2.verified),
                    color = ThemeAccessors.localColorScheme.subText,
                    style = ThemeAccessors.typography.caption
                )
            }

            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = formatCurrencyWithDefaults(ausComparableCategory.assetsRequired),
                    color = ThemeAccessors.colors.onSurface,
                    style = ThemeAccessors.typography.h5
                )
                Text(
                    text = stringResource(ResourceIds2.required_dollar),
                    color = ThemeAccessors.localColorScheme.subText,
                    style = ThemeAccessors.typography.caption
                )
            }
        }

        // Caller content is placed last, below the amounts row, and still sits above the card's
        // 16dp bottom padding inside the border. When content is null, nothing extra is drawn.
        if (content != null) content()
    }
}
