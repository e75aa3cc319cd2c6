/*
 * Draws the app's top bar in two forms. The state-driven version reads one SNUIToolbarState for
 * its colours, elevation, navigation icon, drawer badge, title or custom centre content, actions
 * and progress flag. It lays them out with ConstraintLayout inside a Material TopAppBar. That bar
 * is wrapped in a Box so a divider and progress bar can overlay its bottom edge. The title, badge,
 * centre content and actions are placed relative to the navigation icon or to the parent. The slot
 * version passes its title and navigation icon straight to TopAppBar on the surface colour.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.design.AppTheme
import app.design.ThemeAccessors
import com.ralmetia.snui.widget.SNUIToolbarState.ToolbarTheme
import app.design.containerHigh
import app.design.errorLight
import app.design.seedColor
import app.design.typography
import app.design.white

/**
 * Renders the bar from snuiToolbarState, where navColor and titleColor override the colours it
 * would otherwise derive. Elevation falls into three bands: values of 1.dp or more become the
 * shadow, anything lower gives a flat bar, and exactly -1.dp also adds a divider. So 4.dp gives a
 * 4.dp shadow, 0.5.dp gives none, and -1.dp gives no shadow but a line.
 */
@Composable
fun SnuiToolbar(
    snuiToolbarState: SNUIToolbarState,
    modifier: Modifier = Modifier,
    navColor: Color? = null,
    titleColor: Color? = null
) {
    // An explicit navColor always wins. Otherwise the BRAND theme uses onSurface and every other
    // theme uses Material's primary (the white of the bars, whose onPrimary contentColorFor finds).
    val calculatedNavColor = navColor ?: when (snuiToolbarState.theme) {
        ToolbarTheme.BRAND -> ThemeAccessors.colors.onSurface
        else -> AppTheme.colors.primary
    }

    // A toolbar drawn in the brand color gets a white title, otherwise the title follows the background
    val calculatedTitleColor = titleColor ?: if (navColor == seedColor) {
        white
    } else {
        // contentColorFor returns the theme's matching on-colour when calculatedNavColor is one of
        // the theme colours, and the ambient content colour otherwise. The same value also colours
        // the title and subtitle Texts.
        contentColorFor(calculatedNavColor)
    }

    // The toolbar grows to make room for a subtitle
    Box(
        modifier = modifier.then(
            if (snuiToolbarState.subtitle.isNotBlank()) Modifier.height(66.dp) else Modifier
        )
    ) {
        // The bar takes the same 66.dp height as the Box when a subtitle is shown, so the two stay
        // the same size. Otherwise neither sets a height and the bar keeps its default.
        TopAppBar(
            modifier = Modifier.then(
                if (snuiToolbarState.subtitle.isNotBlank()) Modifier.height(66.dp) else Modifier
            ),
            backgroundColor = calculatedNavColor,
            contentColor = calculatedTitleColor,
            elevation = if (snuiToolbarState.elevation >= 1.dp) snuiToolbarState.elevation else 0.dp
        ) {
            // Everything inside the bar, including icons, badge and slot content, renders at full
            // content alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // All six references are created up front, though only those whose composables
                    // are emitted below get constrained.
                    val (navigationIcon, notificationCount, toolbarTitle, toolbarSubTitle, centerContent, actions) = createRefs()

                    // Without a nav icon no button is placed, and the title falls back to a 16.dp
                    // start margin from the parent.
                    if (snuiToolbarState.hasNavIcon) {
                        IconButton(
                            onClick = { snuiToolbarState.navIconClick() },
                            modifier = Modifier.size(40.dp).constrainAs(navigationIcon) {
                                start.linkTo(parent.start, 8.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                        ) {
                            // The drawer flag takes precedence, so with hasDrawer the menu icon
                            // shows even when navIcon is set. Only without a drawer is navIcon
                            // used, falling back to a back arrow. The content description follows
                            // the same order.
                            Icon(
                                imageVector = if (snuiToolbarState.hasDrawer) {
                                    Icons.Filled.Menu
                                } else {
                                    snuiToolbarState.navIcon ?: Icons.Filled.ArrowBack
                                },
                                contentDescription = if (snuiToolbarState.hasDrawer) {
                                    "Menu Icon"
                                } else if (snuiToolbarState.navIcon != null) {
                                    "Navigation Icon"
                                } else {
                                    "Back Arrow"
                                }
                            )
                        }
                    }

                    // Badge over the drawer icon
                    if (snuiToolbarState.hasDrawer && snuiToolbarState.notificationCount > 0) {
                        // The badge's bottom sits 18.dp above the icon's bottom and its start
                        // 18.dp right of the icon's start. This puts it over the upper right of
                        // the 40.dp button. A count of zero or below hides it.
                        Text(
                            text = snuiToolbarState.notificationCount.toString(),
                            color = white,
                            modifier = Modifier
                                .background(errorLight, CircleShape)
                                .padding(start = 6.dp, end = 6.dp)
                                .constrainAs(notificationCount) {
                                    bottom.linkTo(navigationIcon.bottom, 18.dp)
                                    start.linkTo(navigationIcon.start, 18.dp)
                                },
                            style = if (snuiToolbarState.useNewFonts) typography.caption else MaterialTheme.typography.caption
                        )
                    }

                    // Custom centre content replaces both the title and the subtitle entirely.
                    if (snuiToolbarState.centerContent == null) {
                        // The title takes 70% of the bar's width, leaving the rest for the nav
                        // icon and actions. With a subtitle, its bottom links to the subtitle's
                        // top, chaining the two so the pair is centred vertically.
                        Text(
                            text = snuiToolbarState.title,
                            color = calculatedTitleColor,
                            modifier = Modifier.constrainAs(toolbarTitle) {
                                if (snuiToolbarState.hasNavIcon) {
                                    start.linkTo(navigationIcon.end, 18.dp)
                                } else {
                                    start.linkTo(parent.start, 16.dp)
                                }
                                top.linkTo(parent.top)
                                if (snuiToolbarState.subtitle.isNotBlank()) {
                                    bottom.linkTo(toolbarSubTitle.top)
                                } else {
                                    bottom.linkTo(parent.bottom)
                                }
                            }.fillMaxWidth(0.7f),
                            maxLines = 1,
                            style = if (snuiToolbarState.useNewFonts) typography.h2 else MaterialTheme.typography.h6
                        )

                        // Shown only when the subtitle has non-whitespace text, the same test that
                        // raised the height to 66.dp. It ellipsizes on one line and aligns its
                        // start with the title's.
                        if (snuiToolbarState.subtitle.isNotBlank()) {
                            Text(
                                text = snuiToolbarState.subtitle,
                                color = calculatedTitleColor,
                                modifier = Modifier.constrainAs(toolbarSubTitle) {
                                    start.linkTo(toolbarTitle.start)
                                    top.linkTo(toolbarTitle.bottom)
                                    bottom.linkTo(parent.bottom)
                                }.fillMaxWidth(0.7f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = if (snuiToolbarState.useNewFonts) typography.body2 else MaterialTheme.typography.body2
                            )
                        }
                    } else {
                        // Linked to both parent edges, the row is centred horizontally across the
                        // whole bar. Its vertical span matches the nav icon's.
                        Row(
                            modifier = Modifier.constrainAs(centerContent) {
                                top.linkTo(navigationIcon.top)
                                bottom.linkTo(navigationIcon.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            content = snuiToolbarState.centerContent ?: {}
                        )
                    }

                    // Actions are pinned to the end edge behind 8.dp of padding and centred on the
                    // nav icon's vertical span. The row is placed on every composition, even if
                    // the actions slot emits nothing.
                    Row(
                        modifier = Modifier.padding(end = 8.dp).constrainAs(actions) {
                            top.linkTo(navigationIcon.top)
                            bottom.linkTo(navigationIcon.bottom)
                            end.linkTo(parent.end)
                        },
                        content = snuiToolbarState.actions
                    )
                }
            }
        }

        // An elevation of -1 draws a divider line under the toolbar instead of a shadow
        if (snuiToolbarState.elevation == (-1).dp) {
            // Aligned to the bottom of the Box and drawn after the bar, so the line sits over the
            // bar's lower edge.
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = containerHigh,
                thickness = 1.dp
            )
        }

        if (snuiToolbarState.showProgress) {
            // Drawn last at the same bottom position, so it covers the divider when both are
            // shown.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
            )
        }
    }
}

/** The toolbar given as slots: [navigationIcon] drawn in the bar's content colour, flat unless [elevated]. */
@Composable
fun SnuiToolbar(
    elevated: Boolean = true,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // navigationIcon receives LocalContentColor.current as read inside TopAppBar's slot. That is
    // the content colour TopAppBar provides for its surface background.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = { navigationIcon(LocalContentColor.current) },
        backgroundColor = ThemeAccessors.colors.surface,
        elevation = if (elevated) AppBarDefaults.TopAppBarElevation else 0.dp,
    )
}
