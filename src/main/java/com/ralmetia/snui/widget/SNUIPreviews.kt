/*
 * Bundles sample toolbar setups and slot contents as composable lambdas kept in properties of one
 * object. Each property calls a private object's render function. The state previews build an
 * SNUIToolbarState once with remember and mutableStateOf and pass it to SnuiToolbar. The slot
 * lambdas supply empty, icon or text content for that state's RowScope slots, and some previews
 * reuse them, such as searchIconContent and androidTitleContent.
 */
package com.ralmetia.snui.widget

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.RowScope

object SNUIPreviews {
    /**
     * Renders nothing, which gives a toolbar slot that emits no UI while still being a non-null
     * RowScope lambda.
     */
    val emptyToolbarContent: @Composable (RowScope.() -> Unit) = {
        EmptyToolbarComposable.render()
    }
    val emptyContent: @Composable (RowScope.() -> Unit) = {
        EmptyContentComposable.render()
    }
    val searchIconContent: @Composable (RowScope.() -> Unit) = {
        SearchIconComposable.render()
    }
    /**
     * Toolbar with a drawer, a notification count of 77, a search action and the BRAND theme.
     */
    val brandStatePreview = @Composable {
        BrandStatePreview.render()
    }
    val plainStatePreview = @Composable {
        PlainStatePreview.render()
    }
    /**
     * Builds the same state as plainStatePreview: no drawer, an empty nav click and the title
     * Test.
     */
    val repeatPlainStatePreview = @Composable {
        RepeatPlainStatePreview.render()
    }
    /**
     * Pairs a short title with a subtitle made of one phrase repeated six times, to show how a
     * long subtitle is laid out.
     */
    val longSubtitlePreview = @Composable {
        LongSubtitlePreview.render()
    }
    /**
     * Turns off both the drawer and the nav icon, leaving only the title.
     */
    val minimalStatePreview = @Composable {
        MinimalStatePreview.render()
    }
    /**
     * Passed as centerContent in EnabledStatePreview instead of a plain title string.
     */
    val androidTitleContent: @Composable (RowScope.() -> Unit) = {
        AndroidTitlePreview.render()
    }
    val enabledStatePreview = @Composable {
        EnabledStatePreview.render()
    }

    private object EmptyToolbarComposable {
        @Composable
        fun render() {
        }
    }

    private object EnabledStatePreview {
        @Composable
        fun render() {
            // remember with no keys keeps this state for the life of this composition position,
            // and the delegate is only read here, so the toolbar always gets the setup built on
            // first composition.
            val state by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        hasDrawer = true,
                        navIconClick = {},
                        centerContent = androidTitleContent
                    )
                )
            }

            SnuiToolbar(state)
        }
    }

    private object EmptyContentComposable {
        @Composable
        fun render() {
        }
    }

    private object SearchIconComposable {
        @Composable
        fun render() {
            // The content description gives accessibility services a label for the icon-only
            // action.
            Icon(imageVector = Icons.Outlined.Search, contentDescription = "Search")
        }
    }

    private object BrandStatePreview {
        @Composable
        fun render() {
            // The actions slot reuses searchIconContent, so the Search icon drawn by
            // SearchIconComposable appears as the toolbar action.
            val state by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        hasDrawer = true,
                        navIconClick = {},
                        notificationCount = 77,
                        title = "Test",
                        actions = searchIconContent,
                        theme = SNUIToolbarState.ToolbarTheme.BRAND
                    )
                )
            }

            SnuiToolbar(state)
        }
    }

    private object PlainStatePreview {
        @Composable
        fun render() {
            val state by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        hasDrawer = false,
                        navIconClick = {},
                        title = "Test"
                    )
                )
            }

            SnuiToolbar(state)
        }
    }

    private object RepeatPlainStatePreview {
        @Composable
        fun render() {
            val state by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        hasDrawer = false,
                        navIconClick = {},
                        title = "Test"
                    )
                )
            }

            SnuiToolbar(state)
        }
    }

    private object LongSubtitlePreview {
        @Composable
        fun render() {
            val state by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        hasDrawer = false,
                        navIconClick = {},
                        title = "Test",
                        subtitle = "Test subtitleTest subtitleTest subtitleTest subtitleTest subtitleTest subtitle"
                    )
                )
            }

            SnuiToolbar(state)
        }
    }

    private object MinimalStatePreview {
        @Composable
        fun render() {
            // navIconClick is left out and takes SNUIToolbarState's default value, paired here
            // with hasNavIcon set to false.
            val state by remember {
                mutableStateOf(
                    SNUIToolbarState(
                        hasDrawer = false,
                        hasNavIcon = false,
                        title = "Test",
                    )
                )
            }

            SnuiToolbar(state)
        }
    }

    private object AndroidTitlePreview {
        @Composable
        fun render() {
            // Styles the text with the h6 typography read from the surrounding MaterialTheme at
            // composition.
            Text(text = "Android Is Awesome", style = MaterialTheme.typography.h6)
        }
    }
}
