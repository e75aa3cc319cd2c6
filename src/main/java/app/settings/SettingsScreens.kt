/*
 * Renders a scrollable privacy settings screen with two optional sections, third-party sharing and
 * the privacy-policy opt-out, each shown or hidden by a flag in the state that stateProvider
 * returns. Each section's switch is built by settingsRow, which passes the consent id and the new
 * switch value to that section's callback. The screen keeps no consent state of its own, so a
 * switch changes position only when stateProvider later returns a new value. The collapsing title
 * bar and the scrolling column share one nested scroll connection.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import account.state.AccountPrivacySettingsScreenState
import app.account.inject.Strings
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.ThemeAccessors
import app.ui2.SwipeSwitch
import app.ui2.animatedTitleBar
import app.ui2.tertiaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun settingsScreen(
    stateProvider: () -> AccountPrivacySettingsScreenState,
    onBack: () -> Unit,
    onSwitchThirdPartySetting: (String, Boolean) -> Unit,
    onSwitchPrivacyPolicySetting: (String, Boolean) -> Unit
) {
    // The same scroll behavior goes to both the scaffold's nestedScroll modifier and the title
    // bar, so scrolling the column collapses the bar until it is fully hidden.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    SnuiScaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        snuiScaffoldState = rememberSnuiScaffoldState(),
        toolbarSlot = { _ ->
            animatedTitleBar(
                title = {},
                navigationIcon = { tertiaryButton {
                    onBack()
                } },
                scrollBehavior = scrollBehavior
            )
        }
    ) { _ ->
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each read calls the stateProvider lambda again rather than using one captured
            // snapshot.
            if (stateProvider().showThirdPartySettings) {
                Text(
                    text = stringResource(Strings.privacy_third_party_title),
                    style = ThemeAccessors.localRipple.titleLarge,
                )

                // The literal placeholder "{lender name}" in the body is replaced with
                // companyName, so "share with {lender name}" and companyName "N" give "share with
                // N". A body without the placeholder is shown unchanged.
                settingsRow(
                    title = stringResource(Strings.third_party_sharing_title),
                    body = stateProvider().informationSharingBody.replace(
                        "{lender name}",
                        stateProvider().companyName
                    ),
                    id = stateProvider().thirdPartyConsent.id,
                    checked = stateProvider().thirdPartyConsent.value,
                    switchToggle = onSwitchThirdPartySetting
                )
            }

            // The divider appears only when both sections are visible, so a single section never
            // gets a stray separator above or below it.
            if (stateProvider().showThirdPartySettings && stateProvider().showPrivacyPolicySettings) {
                HorizontalDivider()
            }

            if (stateProvider().showPrivacyPolicySettings) {
                Text(
                    text = stringResource(Strings.privacy_policy_title),
                    style = ThemeAccessors.localRipple.titleLarge,
                )
                Column(verticalArrangement = Arrangement.spacedBy(12.dp))
                {
                    Text(
                        text = stringResource(Strings.opt_out_notice_title),
                        style = ThemeAccessors.localRipple.titleMedium,
                    )
                    Text(
                        text = stateProvider().optOutNoticeBody,
                        style = ThemeAccessors.localRipple.bodyMedium,
                    )
                }

                // This row passes privacyPolicyConsent.id to its callback, so the caller can tell
                // its toggle apart from the third-party row's.
                settingsRow(
                    title = stringResource(Strings.selling_information_title),
                    body = stateProvider().sellingInformationBodyOne,
                    id = stateProvider().privacyPolicyConsent.id,
                    checked = stateProvider().privacyPolicyConsent.value,
                    switchToggle = onSwitchPrivacyPolicySetting
                )

                Text(
                    text = stateProvider().sellingInformationBodyTwo,
                    style = ThemeAccessors.localRipple.bodyMedium,
                )
            }

            // Adds 56dp of empty space after the last item, which extends the scroll range.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

/**
 * Lays out one title and body beside a switch and turns each switch change into a call of
 * switchToggle(id, newValue).
 */
@Composable
private fun settingsRow(
    title: String,
    body: String,
    id: String,
    checked: Boolean,
    switchToggle: (String, Boolean) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight(1f) gives the text column whatever width the switch leaves, so a long body
        // wraps instead of pushing the switch out of view. The 32dp end padding on the body keeps
        // a gap before the switch.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = title,
                style = ThemeAccessors.localRipple.titleMedium,
            )
            Text(
                text = body,
                modifier = Modifier.padding(end = 32.dp),
                style = ThemeAccessors.localRipple.bodyMedium,
            )
        }
        // The switch is controlled by its caller. It shows the checked value it is given and only
        // reports changes, so the row never flips itself.
        SwipeSwitch(
            checked = checked,
            onChange = { newValue ->
                switchToggle(id, newValue)
            },
            enabled = true,
            trackWidth = 52.dp,
        )
    }
}
