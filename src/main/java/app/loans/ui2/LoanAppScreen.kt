/*
 * Renders a scrolling loan application summary beneath a top bar with a back button, and fades the
 * screen title into that bar once the list scrolls. One lazy list state is created here and shared
 * by the top bar and the content, so the bar reacts to the same scroll position the content
 * reports. Edge-to-edge drawing with a scrim is switched on once, when the screen first enters
 * composition.
 */
package app.loans.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.design.ThemeAccessors
import app.forms3.enableEdgeToEdgeWithScrim
import app.forms3.statusBarPaddingWithColor
import app.text.AnnotatedText
import app.ui.content.LoanAppSummary
import app.ui2.contentCard
import app.ui2.tertiaryButton

@Composable
fun loanAppScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: AnnotatedText,
    loanAppSummary: LoanAppSummary,
    onBack: () -> Unit,
    onClick: () -> Unit,
) {

    val activityCtx = LocalContext.current
    // The key is a constant, so the effect runs once on first composition and is not relaunched on
    // recomposition.
    LaunchedEffect(null) {
        activityCtx.enableEdgeToEdgeWithScrim()
    }

    // Hoisted so the top bar can read the scroll position that loanSummaryContent drives, and
    // wrapped in derivedStateOf below so readers recompose only when the boolean flips, not on
    // every scrolled pixel.
    val listState = rememberLazyListState()
    // The app bar title shows once the list has scrolled past its first item
    val appBarTitleVisible by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    // While the list is at its first item the bar draws as background and hides its title; the
    // scaffold's inner padding is applied to the content so it sits below the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            contentCard(
                modifier = Modifier
                    .statusBarPaddingWithColor(),
                isBackground = !appBarTitleVisible,
                color = ThemeAccessors.getTypography().topBarBackground,
                title = {
                    AnimatedVisibility(appBarTitleVisible, enter = fadeIn(), exit = fadeOut()) {
                        // Uses the same title string the content shows, so the name stays visible
                        // after the list scrolls past its own heading.
                        Text(
                            text = title,
                            style = ThemeAccessors.getLocalRipple().topBarTitle,
                        )
                    }
                },
                leadingIcons = {
                    tertiaryButton(
                        tint = it,
                        onClick = onBack
                    )
                })
        },
        content = {
            loanSummaryContent(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                lazyListState = listState,
                title = title,
                subtitle = subtitle,
                loanAppSummary = loanAppSummary,
                onClick = onClick
            )
        }
    )
}
