/*
 * Builds the account settings screen: a scaffold with a top bar, a scrolling column of toggles and
 * navigation rows, and a custom bottom area holding log-out and delete-account buttons. Displayed
 * values are read through stateProvider on each recomposition, and user actions leave only through
 * the callbacks. Chat changes and log-out pass through confirmation dialogs driven by local flags.
 * Caller ID and passcode toggles forward straight to their callbacks. Delete account and the
 * passcode and privacy rows call navigateTo with an AccountRoute.
 */
package app.settings

import account.state.AccountSettingsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.inject.Strings
import app.account.routes.AccountRoute
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.jalrilin.ConfirmDialog
import app.jalrilin.LogoutDialog
import app.design.ThemeAccessors
import app.ui2.SlotCardButton
import app.ui2.SnuiSwitch
import app.ui2.SnuiTopAppBar
import app.ui2.BackButton
import app.ui3.SNUIButtonDefaults
import app.ui3.SNUISecondaryButton
import app.ui3.SNUITextButton
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

/**
 * Renders the complete settings screen body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    stateProvider: () -> AccountSettingsState,
    onBack: () -> Unit,
    onEnableChat: (Boolean) -> Unit,
    onEnableCallerId: (Boolean) -> Unit,
    onEnablePasscode: (Boolean) -> Unit,
    onLogOut: () -> Unit,
    navigateTo: (AccountRoute) -> Unit,
    modifier: Modifier = Modifier
) {
    // Set by either chat switch callback and cleared by either dialog button, so the chat dialog
    // stays open until the user answers it.
    val showChatToggleModal = remember { mutableStateOf(false) }
    // Reset to the stored value whenever the stored chat setting changes
    val isChatEnabled = remember(stateProvider().isChatEnabled) { mutableStateOf(stateProvider().isChatEnabled) }
    // The bottom log-out button only sets this flag; onLogOut itself runs only from the dialog's
    // confirm action.
    val showLogOutModal = remember { mutableStateOf(false) }
    // The same behavior object goes to the top bar and to the content column's nestedScroll, so
    // the bar reacts to scrolling of that column.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // With usingCustomBottomBar set, the customBottomNav slot holds AccountActionButtons.
    // Snackbars use the host state supplied by stateProvider.
    SnuiScaffold(
        modifier = modifier.background(ThemeAccessors.colors.background),
        snuiScaffoldState = SnuiScaffoldState(
            snuiToolbarState = SnuiToolbarState(),
            showToolbar = true,
            showBottomNav = true,
            usingCustomBottomBar = true,
            snackbarHostState = stateProvider().snackbarState
        ),
        toolbarSlot = { _ ->
            SnuiTopAppBar(
                title = { Text(text = stringResource(Strings.SETTINGS_TITLE)) },
                navigationIcon = {
                    BackButton(onClick = { onBack() })
                },
                scrollBehavior = scrollBehavior
            )
        },
        customBottomNav = { _ ->
            AccountActionButtons(onLogOut = {
                showLogOutModal.value = true
            }, onDeleteAccount = { navigateTo(AccountRoute.DeleteAccountRoute) })
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
                    .verticalScroll(rememberScrollState())
            ) {

                // The chat switch shows the local isChatEnabled copy, not the stored value.
                // Flipping it sets the copy to the new value and opens the confirm dialog. For
                // example, if stored is false and the user flips it, the copy becomes true and the
                // dialog opens; cancelling sets the copy back to false. A plain click only opens
                // the dialog.
                if (stateProvider().allowDisableChat) {
                    ToggleSettingItem(
                        label = stringResource(Strings.CHAT_TITLE),
                        description = stringResource(Strings.CHAT_DESC),
                        checked = isChatEnabled.value,
                        onChange = {
                            showChatToggleModal.value = true
                        },
                        onCheckedChange = {
                            showChatToggleModal.value = true
                            isChatEnabled.value = it
                        })
                    // This divider sits inside the chat block, so it is drawn only when the chat
                    // row is.
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
                // Caller ID is always shown and bound to the stored value. Because onCheckedChange
                // defaults to onChange, both switch callbacks forward to onEnableCallerId, and the
                // switch shows a new position only after the stored state changes.
                ToggleSettingItem(
                    label = stringResource(Strings.CALLER_ID_TITLE),
                    description = stringResource(Strings.CALLER_ID_DESC),
                    checked = stateProvider().isCallerIdEnabled,
                    onChange = onEnableCallerId
                )

                // Here the divider comes before the row, so it separates the row from the caller
                // ID row above it.
                if (stateProvider().allowDisablePasscode) {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    ToggleSettingItem(
                        label = stringResource(Strings.PASSCODE_TITLE),
                        description = stringResource(Strings.PASSCODE_DESC),
                        checked = stateProvider().isPasscodeEnabled,
                        onChange = onEnablePasscode
                    )
                }

                // This row depends only on isPasscodeEnabled, so it appears even when
                // allowDisablePasscode hides the passcode toggle.
                if (stateProvider().isPasscodeEnabled) {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    SlotCardButton(
                        true, true, true,
                        title = stringResource(Strings.PASSCODE_SETTINGS),
                        subtitle = null,
                        onClick = { navigateTo(AccountRoute.ChangePasscodeRoute) },
                    )
                }

                // Shown under the ADVANCED_SETTINGS label, this row navigates to
                // PrivacySettingsRoute.
                if (stateProvider().isPrivacySettingsEnabled) {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    SlotCardButton(
                        true, true, true,
                        title = stringResource(Strings.ADVANCED_SETTINGS),
                        subtitle = null,
                        onClick = { navigateTo(AccountRoute.PrivacySettingsRoute) },
                    )
                }

            }
        }
    )

    // Both buttons clear the flag. Confirm clears it before calling onLogOut, so the dialog is
    // gone even if that callback navigates away.
    if (showLogOutModal.value) {
        LogoutDialog(
            onLogOut = {
                showLogOutModal.value = false
                onLogOut()
            },
            onCancel = { showLogOutModal.value = false }
        )
    }

    // isDestructive is true when the stored chat value is false. onProceed forwards the Boolean
    // supplied by ConfirmDialog, not the local copy. Cancel resets the copy to the stored value.
    // After proceeding, the copy keeps the user's choice until the stored value changes and the
    // remember key rebuilds it.
    if (showChatToggleModal.value) {
        ConfirmDialog(
            isDestructive = !stateProvider().isChatEnabled,
            onProceed = {
                showChatToggleModal.value = false
                onEnableChat(it)
            },
            onCancel = {
                showChatToggleModal.value = false
                isChatEnabled.value = stateProvider().isChatEnabled
            }
        )
    }
}

/**
 * Displays a toggle row with a label, description, and switch.
 */
@Composable
private fun ToggleSettingItem(
    label: String,
    description: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onChange: (Boolean) -> Unit,
    onCheckedChange: ((Boolean) -> Unit)? = onChange
) {
    // onCheckedChange defaults to onChange, and a null value also falls back to onChange at the
    // switch, so a row needs only onChange.
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the text take the width left over, keeping the switch at its fixed size
        // at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = label,
                style = ThemeAccessors.typography.caption,
            )
            Text(
                text = description,
                color = ThemeAccessors.localColorScheme.subText,
                style = ThemeAccessors.typography.body1,
            )
        }

        // Both callbacks are passed through, and SnuiSwitch decides which one fires for a given
        // gesture.
        SnuiSwitch(
            checked,
            true,
            height = 32.dp,
            width = 52.dp,
            onCheckedChange = onCheckedChange ?: onChange,
            onClick = onChange
        )
    }
}

/**
 * Renders account actions like logout and delete account.
 */
@Composable
private fun AccountActionButtons(
    onLogOut: () -> Unit,
    onDeleteAccount: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The onLogOut received here is the flag setter from SettingsContent, not the real log-out
    // callback.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SNUITextButton(
            text = { Text(text = stringResource(Strings.LOG_OUT)) },
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = { Icon(imageVector = Icons.Filled.ExitToApp, contentDescription = null) },
            onClick = onLogOut,
        )

        // This 32dp gap separates the everyday log-out action from account deletion.
        Spacer(modifier = Modifier.height(32.dp))

        // Unlike log-out, no fillMaxWidth modifier is passed here. The icon has a null
        // contentDescription, so the text serves as the button's label.
        SNUISecondaryButton(
            text = { Text(text = stringResource(Strings.DELETE_ACCOUNT)) },
            colors = SNUIButtonDefaults.colors(),
            leadingIcon = { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) },
            onClick = onDeleteAccount
        )
    }
}
