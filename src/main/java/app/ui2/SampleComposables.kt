/*
 * Provides fixed composable slot content for three parallel groups of values (plain, with
 * subtitle, custom): empty lambdas with and without a RowScope receiver, "DisplayTitle" and
 * subtitle texts, icon buttons whose click does nothing, and lazy-list item lambdas that print
 * their index. Nothing here holds state, so any of these values can be passed to any caller
 * repeatedly.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope as X_2
import androidx.compose.foundation.lazy.LazyItemScope as c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object, each property is built once, so every caller that reads a property gets the
 * same lambda instance.
 */
object SampleComposables {

    val navBarEmptyContent: @Composable () -> Unit = {}

    /**
     * X_2 is RowScope, so this fills a row-scoped slot while drawing nothing.
     */
    val navBarEmptyScopeContent: @Composable X_2.() -> Unit = {}

    val navBarWithSubtitleEmptyContent: @Composable () -> Unit = {}

    val navBarWithSubtitleEmptyScopeContent: @Composable X_2.() -> Unit = {}

    val customNavBarEmptyContent: @Composable () -> Unit = {}

    val customNavBarEmptyScopeContent: @Composable X_2.() -> Unit = {}

    val navBarTitle: @Composable () -> Unit = {
        Text("DisplayTitle")
    }

    /**
     * The onClick lambda is empty, so pressing this button has no effect.
     */
    val navBarButton: @Composable () -> Unit = {
        TintedIconButton(onClick = {})
    }

    /**
     * The receiver c_2 is LazyItemScope and the Int is the item's index; index 3 renders the text
     * "3".
     */
    val navBarItem: @Composable c_2.(Int) -> Unit = { index ->
        Text(index.toString())
    }

    val navBarWithSubtitleTitle: @Composable () -> Unit = {
        Text("DisplayTitle")
    }

    val navBarWithSubtitleSubtitle: @Composable () -> Unit = {
        Text("This is some subtitle content")
    }

    val navBarWithSubtitleButton: @Composable () -> Unit = {
        TintedIconButton(onClick = {})
    }

    val navBarWithSubtitleItem: @Composable c_2.(Int) -> Unit = { index ->
        Text(index.toString())
    }

    val customNavBarTitle: @Composable () -> Unit = {
        Text("DisplayTitle")
    }

    /**
     * Unlike navBarWithSubtitleSubtitle, this version adds 4 dp of top padding above the same
     * text.
     */
    val customNavBarSubtitle: @Composable () -> Unit = {
        Text("This is some subtitle content", modifier = Modifier.padding(top = 4.dp))
    }

    val customNavBarButton: @Composable () -> Unit = {
        TintedIconButton(onClick = {})
    }

    val customNavBarItem: @Composable c_2.(Int) -> Unit = { index ->
        Text(index.toString())
    }
}
