/*
 * Renders a terms-and-conditions modal as a scaffold with a collapsing toolbar above a scrollable
 * HTML body taken from state.linkModal. The body's anchors are wrapped in bold tags and the HTML
 * is shown in a classic TextView so its links stay clickable. One scroll state drives both the
 * body column and a gradient footer that shows while more text lies below. The toolbar's
 * nested-scroll connection lets that same scrolling collapse the toolbar.
 */
package app.login

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.auth.CombinedTermsAndConditionsScreenState as TermsScreenState
import app.design.AppTheme
import app.design.ThemeAccessors
import app.design.resolveTypeface as toTypeface
import app.forms3.navBarPaddingWithColor
import app.animation.SnuiScaffold as AppScaffold
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.ui2.SnuiTopAppBar as Toolbar
import app.ui2.CloseButton as ToolbarAction
import app.util.StringHelpers.fromHtmlText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsAndConditionsScreen(
    state: TermsScreenState,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // Read here in composition because the toolbar action's onClick lambda is not composable and
    // cannot read CompositionLocals itself; focus is cleared before navigating so no field keeps
    // focus across the route change.
    val focusManager: FocusManager = LocalFocusManager.current
    // With exit-until-collapsed, scrolling the body up shrinks the toolbar and it only re-expands
    // once the body is scrolled back to the top; this needs the connection attached through
    // nestedScroll on the scaffold below.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // The caller's modifier is chained after the nav-bar padding and nested-scroll modifiers, so
    // it is applied on top of them rather than replacing them.
    AppScaffold(
        modifier = Modifier
            .navBarPaddingWithColor()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .then(modifier),
        snuiScaffoldState = rememberAppScaffoldState(),
        toolbarSlot = {
            Toolbar(
                title = {
                    Text(
                        text = state.linkModal.title
                    )
                },
                actions = {
                    ToolbarAction(
                        it,
                        onClick = {
                            focusManager.clearFocus()
                            navController.navigate(ModalRoute.TermsAndConditionsRoute.route)
                        }
                    )
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) {
        // A Box lets the footer overlay the bottom edge of the scrolling column instead of taking
        // its own space.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Shared by the column and the footer: canScrollForward turns false once the body
            // reaches its end, which hides the footer.
            val scrollState = rememberScrollState()
            // Theme values are captured here because the AndroidView factory lambda runs outside
            // composition and cannot read them itself.
            val body2Style = AppTheme.typography.body2
            val textColor = ThemeAccessors.localColorScheme.text
            val resolver = LocalFontFamilyResolver.current
            // For example, an input of <a href="x">Terms</a> becomes <b><a href="x">Terms</a></b>
            // after the rewrite below.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Bold the links and drop empty non-breaking spans
                val boldedText = state.linkModal.body
                    .replace("<a", "<b><a")
                    .replace("</a>", "</a></b>")
                    .replace("<span>&nbsp;</span>", "")
                // The factory builds the TextView once, fixing its typeface, size and colours from
                // the values captured above, while LinkMovementMethod makes the anchors respond to
                // taps. The update block runs again on recomposition and parses the rewritten HTML
                // into spans each time.
                AndroidView(
                    factory = { context ->
                        val view = TextView(context)
                        view.movementMethod = LinkMovementMethod.getInstance()
                        view.typeface = body2Style.toTypeface(resolver)
                        view.textSize = body2Style.fontSize.value
                        view.setTextColor(textColor.toArgb())
                        view.setLinkTextColor(textColor.toArgb())
                        view
                    },
                    modifier = Modifier,
                    update = { textView ->
                        val builder = SpannableStringBuilder()
                        builder.append(boldedText.fromHtmlText())
                        textView.text = SpannedString(builder)
                    }
                )
            }

            // Footer
            AnimatedVisibility(
                visible = scrollState.canScrollForward,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                AppTheme.colors.background.copy(alpha = 0.5f),
                                AppTheme.colors.background
                            )
                        )
                    )
                    .height(48.dp)
                    .align(Alignment.BottomCenter)
            ) {}
        }
    }
}
