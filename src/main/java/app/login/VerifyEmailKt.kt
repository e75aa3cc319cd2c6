/*
 * Draws the email verification screen: an illustration, then a message naming the address from the
 * pending authentication attempt. Below that are rows offering resend and new-account actions,
 * with a continue action at the bottom. It keeps no state of its own, and every button only
 * forwards to a caller lambda. The resend callback receives the attempt from the passed state, so
 * the caller gets back the same attempt the screen was drawn from.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationAttempt
import app.auth.EmailVerificationScreenState as EmailVerificationState
import app.ui3.textButton as SnuiTextButton
import app.design.ThemeAccessors
import app.ui2.showIllustration as IllustrationMessage
import app.forms3.navBarPaddingWithColor
import app.forms3.systemBarsPaddingWithColor
import app.resources.R
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState

/**
 * The email line and the resend action both read state.authenticationAttempt, which may be null.
 */
@Composable
fun VerifyScreen(
    state: EmailVerificationState,
    onClickResend: (AuthenticationAttempt?) -> Unit,
    onClickContinue: () -> Unit,
    onClickNewAccount: () -> Unit
) {
    // The 16dp padding applies after the system bar padding, so content is inset from both the
    // bars and the screen edge; FilterOption supplies the top bar.
    SnuiScaffold(modifier = Modifier.systemBarsPaddingWithColor().padding(
        16.dp
    ),
        snuiScaffoldState = rememberSnuiScaffoldState(),
        toolbarSlot = { FilterOption.scaffoldTopBar() }) {
        // Applying the scaffold padding it keeps this content clear of the toolbar slot.
        // verticalScroll lets long text scroll instead of being clipped.
        Column(
            modifier = Modifier.fillMaxHeight().padding(it).navBarPaddingWithColor().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            IllustrationMessage(
                illustration = ThemeAccessors.localLayout.illustration,
                modifier = Modifier.padding(top = 32.dp)
            ) { FilterOption.illustrationContent() }
            Column(modifier = Modifier.fillMaxWidth()) {

                // falls back to a placeholder address when the attempt carries no email
                val email = state.authenticationAttempt?.values?.get("email") as String? ?: "example@example.com"

                // The resolved email fills the format argument of R.string.emailMessage, so the
                // message always names some address.
                Text(
                    text = stringResource(R.string.emailMessage, email),
                    modifier = Modifier.padding(top = 24.dp),
                    style = ThemeAccessors.localExtras.body1
                )
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    //resend the email
                    Text(
                        text = stringResource(R.string.resendLabel),
                        style = ThemeAccessors.localExtras.body1
                    )
                    // Passes whatever attempt the current state holds, null included, and leaves
                    // any handling of a null attempt to the caller.
                    SnuiTextButton(
                        content = { FilterOption.resendButtonText() },
                        enabled = true,
                        onClick = { onClickResend(state.authenticationAttempt) }
                    )
                }

                // This row uses an 8dp top gap, against 16dp for the resend row above it.
                Row(modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.newAccountLabel),
                        style = ThemeAccessors.localExtras.body1
                    )
                    //create a new account
                    SnuiTextButton(
                        content = { FilterOption.newAccountButtonText() },
                        enabled = true,
                        onClick = { onClickNewAccount.invoke() }
                    )
                }
            }
        }

        //put the continue button at the bottom of the screen
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This column fills the whole area with Arrangement.Bottom and does not apply the
            // scaffold padding it. As a result, the label and button sit at the bottom however
            // much the column above holds.
            Text(
                text = stringResource(R.string.continueLabel),
                style = ThemeAccessors.localExtras.body1
            )
            // Always enabled and, unlike resend, passes no attempt back to the caller.
            SnuiTextButton(
                content = { FilterOption.continueButtonText() },
                enabled = true,
                onClick = { onClickContinue() }
            )

            // Leaves a fixed 72dp gap below the continue button; without it, bottom arrangement
            // would place the button flush with the area's bottom edge.
            Spacer(modifier = Modifier.height(72.dp))
        }
    }
}
