/*
 * Renders a feed card in two layers. The CardItem.FeedCard overload turns nullable fields into
 * defaults and maps each content entry to a drawn row, then passes everything to the generic
 * overload. The generic overload builds an SNUICard with three slots. The top slot holds the
 * illustration, an optional subtitle and the title. The middle slot holds the caller's content.
 * The footer holds a button whose onClick is the supplied action, so the item overload's click
 * callback fires from that button.
 */
package app.feed2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.illustrationByName
import app.design.ThemeAccessors
import app.home.sections.drawMilestone
import app.home.sections.drawTidbitRow
import app.ui.cards.CardFooter
import app.ui.cards.SNUICard
import app.ui.content.CardItem
import app.ui3.SNUITextButton as SnuiButton

/**
 * Null illustration, title and footer text become empty strings. A null subtitle is passed on as
 * null and later drawn as nothing.
 */
@Composable
fun FeedCard(
    feedCard: CardItem.FeedCard,
    click: () -> Unit
) {
    FeedCard(
        illustration = feedCard.illustration ?: "",
        title = feedCard.title ?: "",
        subtitle = feedCard.subtitle,
        buttonText = feedCard.footerText ?: "",
        buttonAction = { click() },
        content = { modifier: Modifier ->
            for((index,item) in feedCard.content.withIndex()) {
                // Entries are drawn in list order. TidbitSubtitle and any type not listed draw
                // nothing. The milestone check compares against the whole list's last index, not
                // the last milestone's. So in a list of three where a milestone at index 1 is
                // followed by a spacer, 1 != 2 and that milestone is still drawn connected.
                when (item) {
                    is CardItem.TidbitSubtitle -> { }
                    is CardItem.Divider -> Divider()
                    is CardItem.TidbitRow -> drawTidbitRow(item, modifier)
                    is CardItem.Spacer -> Spacer(modifier.height(item.space.dp))
                    // every milestone but the last one is drawn as connected to the next
                    is CardItem.Milestone -> drawMilestone(item, modifier, index != feedCard.content.lastIndex)
                    else -> { }
                }
            }
        }
    )
}


/**
 * The content lambda runs in the card's column scope and receives a modifier already padded 16 dp
 * horizontally. Rows that apply it line up with the title and subtitle text, which use the same
 * side padding.
 */
@Composable
fun FeedCard(
    illustration: String,
    title: String,
    subtitle: String? = null,
    buttonText: String,
    buttonAction: () -> Unit,
    modifier : Modifier = Modifier,
    content: @Composable ColumnScope.(Modifier) -> Unit
) =  SNUICard(
    modifier = modifier,
    hasElevation = true,
    topSlot = {
                illustrationByName(
                    name = illustration,
                    modifier = Modifier.padding(
                            vertical = 24.dp
                        ).align(
                       Alignment.CenterHorizontally
                    ),
                    scale = .75f
                )
                subtitle?.let {
                    // A subtitle that is empty or only whitespace is skipped just like null. The
                    // title then sits right under the illustration's 24 dp vertical padding.
                    if(!it.isBlank()) {
                        // The subtitle goes above the title in the smaller titleSmall style, with
                        // 8 dp below it before the title.
                        Text(
                            text = it,
                            modifier = Modifier.padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                ).align(
                                Alignment.CenterHorizontally
                            ),
                            color = ThemeAccessors.colors.onSurface,
                            style = ThemeAccessors.localRipple.titleSmall
                        )
                    }
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ).fillMaxWidth(),
                    color = ThemeAccessors.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.localRipple.titleMedium
                )
    },
    content = {
        content(this,
            Modifier.padding(horizontal = 16.dp)
        )
              },
    footerContent =  {
        CardFooter(
            content = {
                SnuiButton(
                    text = {
                        Text(
                            text = buttonText
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(16.dp),
                    leadingIcon = FeedPreviews.illustrationPreview,
                    onClick = buttonAction
                )
            }
        )
    }
)
