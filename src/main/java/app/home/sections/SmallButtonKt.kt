/*
 * Renders one home-screen small button item in one of five layouts, or a shimmering placeholder
 * while content loads. SmallButton is the only public entry point: it checks the item's
 * wrapInCard, style, appendedIcon, appendedIconText and actionIcon fields in a fixed order and
 * hands the item and click callback to one private builder. The card builders wrap content in
 * ThemeContent; the row builders lay it out inline. Only flowRowButtons keeps remembered state:
 * the offset where the title stopped fitting on its first line, which drives a second Text for the
 * rest.
 */
package app.home.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.design.AppTheme
import app.design.white
import app.design.TextStyles
import app.design.surfaceLight as CardBackground
import app.design.Content as ThemeContent
import app.design.Identifier.iconFor as iconTypeByName
import app.design.ThemeAccessors
import app.forms3.clickableIf as itemClickable
import app.forms3.drawableResId
import app.forms3.iconLabel
import app.forms3.skeletonShimmer as skeleton
import app.forms3.testTagged
import app.animation.EnumIconWithLabel as IconView
import app.ui.content.CardItem.SmallButton
import app.ui3.ButtonIconDefaults
import app.ui3.SnuiButtons

/**
 * The branches are checked top to bottom, so order decides the layout. For example, a card item
 * with style "secondary" never reaches smallButtonBox, and a non-card item with appendedIcon true
 * but appendedIconText null falls through to the actionIcon check. When showSkeleton is false,
 * exactly one branch always renders, because the last one catches every remaining non-card item.
 */
@Composable
fun SmallButton(
    item: SmallButton,
    showSkeleton: Boolean = false,
    click: () -> Unit
) {
    // The skeleton ignores every item field and click, drawing a fixed 56dp full-width shape.
    if (showSkeleton) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(AppTheme.shapes.medium)
                .skeleton(true)
        )
    } else if (item.wrapInCard && item.style == "secondary") {
        smallSecondaryButtonBox(item, click)
    } else if (item.wrapInCard) {
        smallButtonBox(item, click)
    } else if (!item.wrapInCard && (item.appendedIcon && item.appendedIconText != null)) {
        // Reached only when appendedIcon is set and appendedIconText is non-null, so the outlined
        // button always has label text.
        flowRowButtons(item, click = click)
    } else if (!item.wrapInCard && item.actionIcon != null) {
        smallSecondaryButton(item, click)
    } else if (!item.wrapInCard) {
        smallButtonRow(item, click)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun flowRowButtons(
    item: SmallButton,
    modifier: Modifier = Modifier,
    click: () -> Unit
) {
    // Holds the offset of the first title character that did not fit on line one; 0 means the
    // whole title fit. It is keyed on item.title, so a new title resets it.
    val (lastNotSeenChar, setLastNotSeenChar) = remember(item.title) { mutableStateOf(0) }
    // Part of the title that did not fit on the first line
    val notSeenText by remember(lastNotSeenChar) {
        derivedStateOf {
            // Worked example: a 30-character title whose first line ends at offset 18 gives the
            // range 18..29, so the 12 remaining characters become notSeenText.
            if (lastNotSeenChar != 0) item.title?.substring(lastNotSeenChar..item.title.lastIndex) ?: "" else ""
        }
    }

    // FlowRow wraps children onto new lines, so the overflow text and the outlined button drop
    // below when the width runs out.
    FlowRow(modifier = modifier.padding(top = 8.dp)) {
        Text(
            text = item.title ?: "",
            color = AppTheme.colors.surface,
            maxLines = 1,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.didOverflowHeight) {
                    // getLineEnd(0) is the exclusive end offset of line one. Storing it in state
                    // recomposes this composable so the remainder can be shown.
                    setLastNotSeenChar(textLayoutResult.getLineEnd(0))
                }
            },
            style = AppTheme.typography.body2
        )
        // The remainder Text has no maxLines, so it can wrap over several lines.
        if (notSeenText.isNotEmpty()) {
            Text(
                text = notSeenText,
                color = AppTheme.colors.surface,
                style = AppTheme.typography.body2
            )
        }

        // Only this outlined button receives click; the title texts are not clickable.
        SnuiButtons.drawOutlinedTextButton(
            text = { Material3Text(item.appendedIconText ?: "") },
            modifier = Modifier.padding(horizontal = 8.dp),
            trailingIcon = { tint ->
                val icon = item.icon?.let { iconTypeByName(it) }
                if (icon != null) {
                    // The trailing icon is drawn only when item.icon is set and iconTypeByName
                    // resolves it; otherwise the button shows only its text.
                    IconView(icon, tint = tint, size = ButtonIconDefaults.iconStyle().size)
                }
            },
            onClick = { click() }
        )
    }
}

@Composable
private fun smallButtonBox(item: SmallButton, click: () -> Unit) {
    ThemeContent {
        // The whole card is the tap target, enabled only when item.clickable is true.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .itemClickable(enabled = item.clickable, onClick = click)
                .testTagged("Small Button Box"),
            elevation = ThemeAccessors.localShapes.Shadow2
        ) {
            ConstraintLayout(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
                // The leading icon is pinned to the start, the text follows it with an 8dp margin,
                // and the action icon is pinned to the end. Each is centred vertically by linking
                // both top and bottom to the parent.
                val (icon, text, actionIcon) = createRefs()
                Icon(
                    imageVector = ImageVector.vectorResource(drawableResId(item.icon, LocalContext.current)),
                    contentDescription = iconLabel(item.icon),
                    modifier = Modifier.constrainAs(icon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    tint = AppTheme.colors.primary
                )
                Text(
                    text = item.title ?: "",
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .constrainAs(text) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(icon.end, margin = 8.dp)
                        }
                        .testTagged("Small Button Text"),
                    color = AppTheme.colors.primary,
                    style = TextStyles.getTypography().body
                )
                // Unlike the null check in smallSecondaryButtonBox, this layout always draws the
                // action icon.
                Icon(
                    imageVector = ImageVector.vectorResource(drawableResId(item.actionIcon, LocalContext.current)),
                    contentDescription = iconLabel(item.actionIcon),
                    modifier = Modifier.constrainAs(actionIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    tint = AppTheme.colors.primary
                )
            }
        }
    }
}

@Composable
private fun smallSecondaryButton(item: SmallButton, click: () -> Unit) {
    // The Row is aligned to CenterStart inside a full-width Box, so the tap target is only as wide
    // as the text and icon plus their padding, not the whole width.
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .itemClickable(enabled = item.clickable, onClick = click)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.title ?: "",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .testTagged("Small Button: ${item.title}")
                    .testTagged("Small Secondary Button Text"),
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.caption
            )
            // This builder is only reached when actionIcon is non-null, so the icon always has a
            // source here.
            Icon(
                imageVector = ImageVector.vectorResource(drawableResId(item.actionIcon, LocalContext.current)),
                contentDescription = iconLabel(item.actionIcon),
                tint = AppTheme.colors.primary
            )
        }
    }
}

@Composable
private fun smallButtonRow(item: SmallButton, click: () -> Unit) {
    ThemeContent {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .fillMaxWidth()
                .itemClickable(enabled = item.clickable, onClick = click)
        ) {
            // The icon and the text both switch from the primary colour to white when
            // item.clickable is false, so both show the same state.
            Icon(
                imageVector = ImageVector.vectorResource(drawableResId(item.icon, LocalContext.current)),
                contentDescription = iconLabel(item.icon),
                modifier = Modifier.padding(end = 8.dp),
                tint = if (item.clickable) AppTheme.colors.primary else white
            )
            Text(
                text = item.title ?: "",
                color = if (item.clickable) AppTheme.colors.primary else white,
                style = TextStyles.getTypography().body
            )
        }
    }
}

@Composable
private fun smallSecondaryButtonBox(item: SmallButton, click: () -> Unit) {
    ThemeContent {
        // This card uses CardBackground instead of the default card colour. Clicks go through the
        // foundation clickable modifier, which ignores taps when item.clickable is false.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = item.clickable, onClick = click)
                .testTagged("Small Secondary Button Box"),
            backgroundColor = CardBackground,
            elevation = ThemeAccessors.localShapes.Shadow2
        ) {
            Box {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.title ?: "",
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .testTagged("Small Button: ${item.title}")
                            .testTagged("Small Secondary Button Text"),
                        color = AppTheme.colors.primary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.button
                    )
                    // The action icon is optional here, so a secondary card may show only its
                    // title.
                    if (item.actionIcon != null) {
                        Icon(
                            imageVector = ImageVector.vectorResource(drawableResId(item.actionIcon, LocalContext.current)),
                            contentDescription = iconLabel(item.actionIcon),
                            tint = AppTheme.colors.primary
                        )
                    }
                }
            }
        }
    }
}
