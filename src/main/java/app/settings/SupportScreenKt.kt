/*
 * Renders a support screen with a heading, optional support hours, and call and e-mail actions,
 * all taken from an AccountDeleteScreenState. supportScreen reads each field through stateProvider
 * at the point of use. It shows the contact section only when at least one of phone or e-mail is
 * non-blank. Each contact is drawn by actionItem, a label above a full-width button, and a click
 * is handed back to the caller's onCallSupport or onEmailSupport.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import account.state.AccountDeleteScreenState
import app.animation.EnumIcon
import app.design.IconType
import app.design.ThemeAccessors
import app.account.inject.Strings
import app.ui2.BackButton as backButton
import app.ui2.simpleTitle
import app.ui3.SNUITextButton

/**
 * Support/contact options screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun supportScreen(
    stateProvider: () -> AccountDeleteScreenState,
    onCallSupport: () -> Unit,
    onEmailSupport: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The top bar has an empty title and only a back button that forwards to onBack. The visible
    // heading sits in the scrolling body instead.
    Scaffold(
        modifier = modifier.background(ThemeAccessors.localColorScheme.background),
        topBar = {
            simpleTitle(
                title = {},
                navigationIcon = {
                    backButton(onClick = { onBack() })
                }
            )
        },
        containerColor = ThemeAccessors.localColorScheme.background,
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(Strings.supportTitle),
                style = ThemeAccessors.localRipple.titleLarge
            )

            // Blank means empty or whitespace only. So when both phone and e-mail are blank,
            // nothing below the heading is drawn, even if supportHours has text.
            if (stateProvider().supportEmail.isNotBlank() || stateProvider().supportPhone.isNotBlank()) {

                // Hours appear only inside the contact section and get their own 24dp gap above
                // them.
                if (stateProvider().supportHours.isNotBlank()) {

                    Spacer(Modifier.height(24.dp))

                    Text(
                        text = stateProvider().supportHours,
                        style = ThemeAccessors.localRipple.titleLarge
                    )
                }

                // This gap comes before whichever action is drawn first, phone or e-mail.
                Spacer(Modifier.size(40.dp))

                // Phone is always placed above e-mail when both exist.
                if (stateProvider().supportPhone.isNotBlank()) {
                    actionItem(
                        label = stringResource(Strings.callSupportLabel),
                        buttonIcon = IconType.Phone,
                        buttonText = stateProvider().supportPhone,
                        onClick = onCallSupport
                    )
                }

                // Separates the phone and e-mail actions when both are shown
                if (stateProvider().supportPhone.isNotBlank() && stateProvider().supportEmail.isNotBlank()) {
                    // The asymmetric padding leaves more room below the phone button than above
                    // the e-mail label.
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 48.dp, bottom = 32.dp)
                    )
                }

                if (stateProvider().supportEmail.isNotBlank()) {
                    // The label depends on whether a phone action is shown above. With both phone
                    // and e-mail set, emailSupportAlternativeLabel is used; with only e-mail set,
                    // emailSupportLabel is used.
                    actionItem(
                        label = stringResource(
                            if (stateProvider().supportPhone.isNotBlank())
                                Strings.emailSupportAlternativeLabel
                            else
                                Strings.emailSupportLabel
                        ),
                        buttonIcon = IconType.Mail,
                        buttonText = stateProvider().supportEmail,
                        onClick = onEmailSupport
                    )
                }
            }
        }
    }
}

/**
 * A label above a full-width button that shows an icon and a text.
 */
@Composable
private fun actionItem(
    label: String,
    buttonIcon: IconType,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {

    // The caller's modifier applies to the column only. The button below always fills the width it
    // is given.
    Column(modifier) {

        Text(
            text = label,
            modifier = Modifier.padding(bottom = 8.dp),
            style = ThemeAccessors.localRipple.bodyMedium
        )

        // SNUITextButton passes a tint into leadingIcon, and that tint is forwarded to EnumIcon,
        // so the icon colour follows whatever the button supplies.
        SNUITextButton(
            text = {
                Text(buttonText)
            },
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = { tint ->
                EnumIcon(
                    icon = buttonIcon,
                    tint = tint,
                )
            },
            onClick = onClick
        )
    }
}
