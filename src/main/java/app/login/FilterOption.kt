/*
 * Gives the email verification screen its slot contents: a bare top bar and four texts, each read
 * from one string resource in app.resources.R. Changing the wording means changing those
 * resources.
 */
package app.login

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.R
import app.ui2.SnuiTopAppBar

/** The email verification screen's (VerifyScreen's) top bar and texts. */
object FilterOption {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun scaffoldTopBar() {
        // Called with no arguments, so the bar shows only its default contents.
        SnuiTopAppBar()
    }

    @Composable
    fun illustrationContent() {
        Text(stringResource(R.string.verify_email_title))
    }

    @Composable
    fun resendButtonText() {
        Text(stringResource(R.string.verify_email_resend))
    }

    @Composable
    fun newAccountButtonText() {
        Text(stringResource(R.string.verify_email_new_account))
    }

    @Composable
    fun continueButtonText() {
        Text(stringResource(R.string.verify_email_continue))
    }
}
