/*
 * Renders an editable profile form in a scaffold with a pinned top app bar and pull-to-refresh.
 * Every value is read through stateProvider, and each field's local edit buffer is keyed on the
 * matching provided value. A refresh that brings a changed value therefore replaces the user's
 * unsaved text for that field. Phone fields accept only digit-only text and show it through
 * PhoneNumberFormatter. The office phone, website, role and bio rows appear only when their
 * provided value is non-null.
 */
package app.settings

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import account.state.AccountInfoState
import app.R
import app.design.ThemeAccessors
import app.forms3.PhoneNumberFormatter
import app.ui2.SnuiAvatar
import app.ui2.SnuiTextField
import app.ui2.SnuiTopAppBar

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun renderProfileEdit(
    stateProvider: () -> AccountInfoState,
    refresh: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is needed only to build the PhoneNumberFormatter instances for the phone fields.
    val context = LocalContext.current

    // Create editable state holders, reset whenever the provided value changes
    var firstNameInput by rememberSaveable(stateProvider().firstName) {
        mutableStateOf(stateProvider().firstName)
    }
    var lastNameInput by rememberSaveable(stateProvider().lastName) {
        mutableStateOf(stateProvider().lastName)
    }
    var cellInput by rememberSaveable(stateProvider().cellPhone) {
        mutableStateOf(stateProvider().cellPhone)
    }
    // A null office phone becomes "", so the buffer is never null even while the office row is
    // hidden.
    var officeInput by rememberSaveable(stateProvider().officePhone) {
        mutableStateOf(stateProvider().officePhone ?: "")
    }

    // Phone text field states
    var cellTextField by remember(stateProvider().cellPhone) {
        mutableStateOf(TextFieldValue(cellInput))
    }
    // It is keyed the same way as officeInput, so both reset together when the provided office
    // phone changes.
    var officeTextField by remember(stateProvider().officePhone) {
        mutableStateOf(TextFieldValue(officeInput))
    }

    var emailInput by rememberSaveable(stateProvider().email) {
        mutableStateOf(stateProvider().email)
    }
    var websiteInput by rememberSaveable(stateProvider().website) {
        mutableStateOf(stateProvider().website ?: "")
    }
    var bioInput by rememberSaveable(stateProvider().bio) {
        mutableStateOf(stateProvider().bio ?: "")
    }

    // A pull gesture calls refresh, and the spinner follows the provided refreshing flag rather
    // than local state.
    val pullRefreshState = rememberPullRefreshState(stateProvider().refreshing, refresh)
    // The pinned behavior keeps the top bar in place and only changes its appearance as the
    // content under it scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                title = ProfileEditSlots.title,
                navigationIcon = { BackNavigationIcon(onBack) },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = ThemeAccessors.colors.background
    ) { innerPadding ->
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // nestedScroll comes before verticalScroll so that scroll deltas from the column reach
            // the top bar's scroll behavior. The inner padding is applied inside the scroll
            // container, so the padding scrolls with the content.
            Column(
                modifier = Modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Avatar
                SnuiAvatar(
                    snuiAvatarState = stateProvider().avatarState,
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // First Name field (editable)
                SnuiTextField(
                    value = firstNameInput,
                    onValueChange = { firstNameInput = it },
                    label = ProfileEditSlots.firstNameLabel,
                    isError = false
                )

                // Last Name field (editable)
                SnuiTextField(
                    value = lastNameInput,
                    onValueChange = { lastNameInput = it },
                    label = ProfileEditSlots.lastNameLabel,
                    isError = false
                )

                // Cell Phone field (editable, digits only; formatting is applied visually)
                SnuiTextField(
                    value = cellTextField,
                    onValueChange = { newPhone ->
                        if (TextUtils.isDigitsOnly(newPhone.text)) {
                            // The change is applied only when every character is a digit. For
                            // example, typing "555a" is rejected and the field keeps "555".
                            // Clearing the field is accepted, because isDigitsOnly returns true
                            // for an empty string.
                            cellTextField = newPhone
                            // The plain string is mirrored into cellInput so it is saved.
                            // cellTextField, which is not saved, can then be reseeded from it.
                            cellInput = newPhone.text
                        }
                    },
                    label = ProfileEditSlots.cellLabel,
                    isError = false,
                    visualTransformation = PhoneNumberFormatter(context)
                )

                // Office Phone field (editable, digits only)
                if (stateProvider().officePhone != null) {
                    SnuiTextField(
                        value = officeTextField,
                        onValueChange = { newPhone ->
                            if (TextUtils.isDigitsOnly(newPhone.text)) {
                                officeTextField = newPhone
                                officeInput = newPhone.text
                            }
                        },
                        label = ProfileEditSlots.officeLabel,
                        isError = false,
                        visualTransformation = PhoneNumberFormatter(context)
                    )
                }

                // Email field (editable)
                SnuiTextField(
                    value = emailInput,
                    onValueChange = { emailInput = it },
                    label = ProfileEditSlots.emailLabel,
                    isError = false
                )

                // Website field (editable)
                if (stateProvider().website != null) {
                    SnuiTextField(
                        value = websiteInput,
                        onValueChange = { websiteInput = it },
                        label = ProfileEditSlots.websiteLabel,
                        isError = false
                    )
                }

                // Read-only field: changes are ignored
                if (stateProvider().roleType != null) {
                    SnuiTextField(
                        value = stateProvider().roleType ?: "",
                        onValueChange = {},
                        label = ProfileEditSlots.readOnlyInfoLabel,
                        isError = false
                    )
                }

                // Bio field (editable, unlimited lines)
                if (stateProvider().bio != null) {
                    // With Int.MAX_VALUE as maxLines, the bio grows to as many lines as its text
                    // needs.
                    SnuiTextField(
                        value = bioInput,
                        onValueChange = { bioInput = it },
                        label = ProfileEditSlots.bioLabel,
                        isError = false,
                        maxLines = Int.MAX_VALUE
                    )
                }

                // The notice appears only when the state asks for it, under the last field.
                if (stateProvider().showEditOnWebText) {
                    Text(
                        text = stringResource(R.string.profile_edit_notice),
                        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                        color = ThemeAccessors.localColorScheme.subText,
                        textAlign = TextAlign.Center,
                        style = ThemeAccessors.localRipple.bodySmall
                    )
                }
            }
            // Because it is drawn after the Column inside the same Box, the indicator sits on top
            // of the form at the top center.
            PullRefreshIndicator(
                refreshing = stateProvider().refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
