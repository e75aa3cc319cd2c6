package app.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.R

/**
 * The sign-up form's fixed parts: the email field's leading icon and the text of its primary button.
 */
internal object LoginFieldIcons {
    fun emailFieldIcon(): @Composable () -> Unit = { Icon(Icons.Filled.Email, contentDescription = null) }

    fun primaryButtonContent(): @Composable () -> Unit = { Text(stringResource(R.string.sign_up)) }
}
