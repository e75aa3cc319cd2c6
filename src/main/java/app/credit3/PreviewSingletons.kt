/*
 * Holds the top bar's three slot contents and two sample layouts as composable lambdas on a
 * singleton object, so ScreenContent and previews can share the same instances. Each lambda looks
 * up its strings and vectors only when it runs inside composition, because stringResource and
 * vectorResource read the current composition's resources.
 */
package app.credit3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.graphql.ResourceIds2

// Shared composable lambdas for the top bar and the previews.
object PreviewSingletons {

    /**
     * Renders the top bar title text. ScreenContent passes it as the TopAppBar title.
     */
    val iconPreview: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(ResourceIds2.topBarTitle),
            style = ThemeAccessors.localRipple.titleStyle
        )
    }

    /**
     * Draws the navigation icon, which ScreenContent uses as the content of its back IconButton.
     */
    val titlePreview: @Composable () -> Unit = @Composable {
        val icon = ImageVector.vectorResource(
            ThemeAccessors.localSizes.navigation.resId
        )

        Icon(
            imageVector = icon,
            contentDescription = stringResource(ResourceIds2.iconDescription)
        )
    }

    /**
     * Draws the exit icon shown inside the exit action button. It uses the same content
     * description string as titlePreview.
     */
    val subtitlePreview: @Composable () -> Unit = @Composable {
        val icon = ImageVector.vectorResource(
            ThemeAccessors.localSizes.exit.resId
        )

        Icon(
            imageVector = icon,
            contentDescription = stringResource(ResourceIds2.iconDescription)
        )
    }

    /**
     * Sample column of four cards, each with a null subtitle and a no-op click. The last two share
     * the detailItem icon and use the same titles as the two cards ScreenContent builds.
     */
    val buttonColumnPreview: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            IconTitleCard(
                ImageVector.vectorResource(
                    ThemeAccessors.localSizes.primaryItem.resId
                ),
                stringResource(ResourceIds2.firstItemTitle),
                null,
                {}
            )

            IconTitleCard(
                ImageVector.vectorResource(
                    ThemeAccessors.localSizes.secondaryItem.resId
                ),
                stringResource(ResourceIds2.secondItemTitle),
                null,
                {}
            )

            IconTitleCard(
                ImageVector.vectorResource(
                    ThemeAccessors.localSizes.detailItem.resId
                ),
                stringResource(ResourceIds2.thirdItemTitle),
                null,
                {}
            )

            IconTitleCard(
                ImageVector.vectorResource(
                    ThemeAccessors.localSizes.detailItem.resId
                ),
                stringResource(ResourceIds2.fourthItemTitle),
                null,
                {}
            )
        }
    }

    val statusCardPreview: @Composable () -> Unit = @Composable {
        // Calls creditUpdateContent with the number 750, three fixed strings and four empty
        // callbacks, so tapping any of its actions does nothing.
        creditUpdateContent(
            750,
            "Jul 1 2022",
            "DU",
            "Approved/Eligible",
            {},
            {},
            {},
            {}
        )
    }
}
