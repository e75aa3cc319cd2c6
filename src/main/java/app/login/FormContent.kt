/*
 * Passes LoginContent an onboarding state with empty email and password, a pager state of two
 * pages, and callbacks that do nothing.
 */
package app.login

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.auth.OnboardScreenState

class FormContent {
    @Composable
    fun Content() {
        LoginContent(
            OnboardScreenState(email = TextFieldValue(), password = TextFieldValue()),
            rememberPagerState { 2 }, {}, { _, _ -> },
            {}, {}, {}, {}
        )
    }
}
