/*
 * Builds a screen with a top app bar above two icon cards whose subtitles and click handlers come
 * from the caller. The bar reuses the PreviewSingletons lambdas for its title and both buttons,
 * with backClicked on the navigation button and exitClicked on the action button. Both cards are
 * built the same way: the detailItem icon, a fixed title, and a subtitle formatted from an
 * optional detail string.
 */
package app.credit3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.design.screenBackground
import app.graphql.ResourceIds2

/**
 * A null detail leaves its card without a subtitle. Each nullable action goes to IconTitleCard
 * exactly as given.
 */
@Composable
fun ScreenContent(
    firstDetail: String?,
    firstAction: (() -> Unit)?,
    secondDetail: String?,
    secondAction: (() -> Unit)?,
    backClicked: () -> Unit,
    exitClicked: () -> Unit
) {
    // The column applies scaffoldPadding before background, so the fill starts below the bar. Then
    // 16dp horizontal and 32dp vertical padding inset the cards.
    Scaffold(
        topBar = {
            TopAppBar(
                title = PreviewSingletons.iconPreview,
                navigationIcon = {
                    IconButton(onClick = backClicked, content = PreviewSingletons.titlePreview)
                },
                actions = {
                    IconButton(onClick = exitClicked, content = PreviewSingletons.subtitlePreview)
                },
                backgroundColor = ThemeAccessors.barColors.background,
                contentColor = ThemeAccessors.barColors.content
            )
        }
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(scaffoldPadding)
                .background(screenBackground)
                .padding(16.dp, 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val firstIcon =
                ImageVector.vectorResource(ThemeAccessors.localSizes.detailItem.resId)
            val firstTitle = stringResource(ResourceIds2.thirdItemTitle)
            // Formats only when a detail is present. Detail "A" becomes itemDetailFormat filled
            // with "A", while null skips the lookup and gives a null subtitle.
            val firstSubtitle =
                firstDetail?.let { stringResource(ResourceIds2.itemDetailFormat, it) }
            IconTitleCard(firstIcon, firstTitle, firstSubtitle, firstAction)

            val secondIcon =
                ImageVector.vectorResource(ThemeAccessors.localSizes.detailItem.resId)
            val secondTitle = stringResource(ResourceIds2.fourthItemTitle)
            val secondSubtitle =
                secondDetail?.let { stringResource(ResourceIds2.itemDetailFormat, it) }
            // Follows the first card's steps, using the fourthItemTitle string and the second
            // detail and action.
            IconTitleCard(secondIcon, secondTitle, secondSubtitle, secondAction)
        }
    }
}
