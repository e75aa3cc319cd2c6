/*
 * Renders the sign-in screen: a gradient backdrop, a rounded sheet holding a title, two tabs, a
 * horizontal pager of forms and a privacy footer, with a clickable logo laid over the sheet's top
 * edge. LoginScreen reads the view model's state flow and passes LoginContent that snapshot plus
 * callbacks that send edits, page changes and resets back to the view model. The composables below
 * keep no state of their own beyond the pager, focus and a coroutine scope. Page changes go from
 * the pager through an effect that reports the page and may dispatch the session's secondary
 * action via actOn. Form input reaches the view model through the email and password callbacks.
 */
package app.login

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.auth.OnboardScreenState
import app.auth.RegisterViewModel
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.design.ThemeAccessors
import app.design.verticalBrandGradient as backgroundBrush
import app.forms3.imePaddingWithColor
import app.forms3.systemBarsPaddingWithColor
import app.graphql.R
import app.ui2.lottieLoader
import app.ui2.showPagerTabs
import app.ui2.showTextButton as showTab
import kotlinx.coroutines.launch

/**
 * Stateful entry point and the only place the view model is touched; each new uiState value
 * recomposes LoginContent with the new snapshot.
 */
@Composable
fun LoginScreen(
    viewModel: RegisterViewModel,
    pagerState: PagerState,
    onClickPrivacyPolicy: (String) -> Unit,
    actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit
) {
    // collectAsState subscribes while this composable is in the composition and starts from the
    // flow's current value, so the first frame already has a state.
    val state by viewModel.uiState.collectAsState()

    // Each lambda forwards straight to one view model method: tapping the logo maps to clearState
    // and page changes map to updateSelectedIndex.
    LoginContent(
        state = state,
        pagerState = pagerState,
        onClickPrivacyPolicy = onClickPrivacyPolicy,
        actOn = actOn,
        onEmailValueChange = { email -> viewModel.updateEmail(email) },
        onPasswordValueChange = { password -> viewModel.updatePassword(password) },
        onClickLogo = { viewModel.clearState() },
        updatePage = { page -> viewModel.updateSelectedIndex(page) }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerContent(
    pagerState: PagerState,
    state: OnboardScreenState,
    focusManager: FocusManager,
    onEmailValueChange: (TextFieldValue) -> Unit,
    onPasswordValueChange: (TextFieldValue) -> Unit,
    actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit,
) {
    // The page count and current page come from the caller's pagerState; this lambda composes
    // whichever pages are visible, including two at once during a swipe.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
    ) { page ->
        if (state.showLoader) {
            // While the loader flag is set, every page shows this loader instead of a form, so
            // swiping during a request reveals no inputs.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                lottieLoader(modifier = Modifier.padding(64.dp))
            }
        } else {
            // Only indices 0 and 1 have content; any other page that pagerState allows composes
            // empty.
            when (page) {
                // Page 0 gets both the email and password callbacks, while page 1 uses the
                // overload without a password callback, so that form can only edit the email.
                0 -> LoginForm(state, focusManager, onEmailValueChange, onPasswordValueChange, actOn)
                1 -> LoginForm(state, focusManager, onEmailValueChange, actOn)
            }
        }
    }
}

/**
 * Stateless body of the screen: every value arrives as a parameter, so it can be previewed or
 * tested with a fixed OnboardScreenState.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun LoginContent(
    state: OnboardScreenState,
    pagerState: PagerState,
    onClickPrivacyPolicy: (String) -> Unit,
    actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit,
    onEmailValueChange: (TextFieldValue) -> Unit,
    onPasswordValueChange: (TextFieldValue) -> Unit,
    onClickLogo: () -> Unit,
    updatePage: (Int) -> Unit,
) {
    // Read once per composition and shared by the page effect and the pager forms, so both clear
    // the same focus owner.
    val focusManager = LocalFocusManager.current
    // Box stacks its children in declaration order: the sheet first, then the logo drawn on top of
    // it.
    Box(
        modifier = Modifier
            .background(backgroundBrush)
            .fillMaxSize()
            .systemBarsPaddingWithColor(Color.Transparent)
    ) {
        // The 96 dp top padding leaves the gradient visible above the sheet, and only the top
        // corners are rounded.
        Surface(
            modifier = Modifier
                .padding(top = 96.dp)
                .fillMaxHeight(),
            shape = RoundedCornerShape(
                topStart = ThemeAccessors.localZeroValues.large,
                topEnd = ThemeAccessors.localZeroValues.large
            )
        ) {
            // imePaddingWithColor comes before verticalScroll, so the scroll area shrinks above
            // the keyboard and the fields stay reachable by scrolling.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .imePaddingWithColor()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This gap keeps the title clear of the logo, which starts 56 dp from the top and
                // so hangs 40 dp below the sheet's 96 dp edge.
                Spacer(modifier = Modifier.height(64.dp))
                Text(
                    text = stringResource(R.string.login_title),
                    style = ThemeAccessors.typography.h5
                )
                // On every page change: drop focus, report the page and run the session's pending action
                LaunchedEffect(pagerState.currentPage) {
                    // The effect restarts whenever the current page changes, and snapshotFlow
                    // emits the current value on first collection, so this block runs once per
                    // page change and also once on first composition; the step's action runs only
                    // for a page other than the one reported last (the sign-in page on entry keeps its step).
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        focusManager.clearFocus()
                        // The page is reported before the check below, but that check still reads
                        // the state captured when this effect started, not the value the update
                        // produces.
                        updatePage(page)
                        if (page != state.page) state.authAttempt?.currentStateDefinition?.secondaryAction?.let { action ->
                            actOn(state.authAttempt, action)
                        }
                    }
                }
                // scrollToPage is a suspend function and tab clicks are not coroutines, so the
                // clicks launch into this scope, which is cancelled when the content leaves the
                // composition.
                val scope = rememberCoroutineScope()
                // Tab order matches the page indices: the first tab targets page 0 and the second
                // targets page 1.
                showPagerTabs(pagerState = pagerState) {
                    // A tab only switches the page while the session is at the matching step
                    showTab(
                        text = stringResource(R.string.sign_in),
                        enabled = pagerState.currentPage == 0,
                        onClick = {
                            if (state.authAttempt?.currentState == "new_input_email") {
                                // Scrolling changes currentPage, which fires the page effect
                                // above; the tab itself never calls updatePage or actOn.
                                scope.launch { pagerState.scrollToPage(0) }
                            }
                        }
                    )
                    // Mirrors the sign-in tab for page 1, but is gated on the "auth_sign_in" step
                    // instead.
                    showTab(
                        text = stringResource(R.string.sign_up),
                        enabled = pagerState.currentPage == 1,
                        onClick = {
                            if (state.authAttempt?.currentState == "auth_sign_in") {
                                scope.launch { pagerState.scrollToPage(1) }
                            }
                        }
                    )
                }
                // Receives the same focusManager and actOn as the page effect, so form actions and
                // page changes go to one action handler.
                PagerContent(
                    pagerState, state, focusManager,
                    onEmailValueChange = onEmailValueChange,
                    onPasswordValueChange = onPasswordValueChange,
                    actOn = actOn
                )
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier.padding(bottom = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The callback fires even when the session has no attempt or no policy URL; in
                    // that case the handler receives an empty string and must cope with it.
                    ClickableText(
                        text = AnnotatedString(stringResource(R.string.privacy_policy)),
                        style = ThemeAccessors.localExtras.caption,
                        onClick = {
                            val privacyPolicy = state.authAttempt?.privacyPolicyUrl ?: ""
                            onClickPrivacyPolicy(privacyPolicy)
                        }
                    )
                    // The version label is a fixed literal and appears only when the state flag
                    // allows it.
                    if (state.appVersionIsVisible) {
                        Text(
                            text = "24.9.000",
                            style = ThemeAccessors.localExtras.caption
                        )
                    }
                }
            }
        }
        // Declared after the sheet so it draws above it. Its onClick goes to onClickLogo, which
        // LoginScreen maps to clearState.
        Surface(
            onClick = { onClickLogo() },
            modifier = Modifier
                .padding(top = 56.dp)
                .align(Alignment.TopCenter),
            shape = CircleShape,
            elevation = ThemeAccessors.localShapes.Shadow2
        ) {
            // A null contentDescription leaves the logo out of accessibility announcements,
            // although the surface around it stays clickable.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null
            )
        }
    }
}
