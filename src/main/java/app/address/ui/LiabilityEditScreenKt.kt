/*
 * Lets the user pick the account type of the liability being edited. LiabilityEditScreen collects
 * the view model's state and hands EditContent a state-reading lambda plus callbacks. EditContent
 * keeps the picked type as a saveable name string, seeded from the changed liability. Save writes
 * a copy with that type through updateChangedLiability and pops one screen. Close compares against
 * the original liability and, after an optional confirm dialog, resets the changed liability to
 * the original and pops back to the details route.
 */
package app.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui3.SnuiButton as PrimaryButton
import app.ui3.SNUISecondaryButton as SecondaryButton
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import liability.Liability
import liability.LiabilityAccountType
import app.dialogs.CloseNoSaveDialog
import androidx.navigation.NavController
import liability.labelRes
import app.radio.RadioButtonKt as RadioButton
import app.radio.RadioButtonGroup as RadioGroup
import app.ui2.SnuiTopAppBar as Toolbar
import app.ui2.tertiaryButton as ToolbarBackButton
import app.ui2.CloseButton as ToolbarCloseButton
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState

@Composable
internal fun LiabilityEditScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    modifier: Modifier = Modifier,
) {
    val state = vm.uiState.collectAsState()
    // The lambda reads state.value each time it is invoked, so a click handler sees the current
    // state rather than a value captured earlier.
    val stateRead: () -> LiabilityScreenState = { state.value }

    // onExit puts the original liability back as the changed one before popping to the details
    // route; inclusive is false, so the details screen stays on the stack.
    EditContent(
        modifier = modifier,
        onBack = { navController.popBackStack() },
        onExit = {
            vm.resetChangedLiability(vm.uiState.value.originalLiability)
            navController.popBackStack(LiabilitiesRoute.DetailsRoute.route, false)
        },
        changeType = vm::updateChangedLiability,
        stateProvider = stateRead,
    )
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun EditContent(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onExit: () -> Unit,
    changeType: (Liability) -> Unit,
    stateProvider: () -> LiabilityScreenState,
) {
    // Seeded only once from changedLiability; later changes to the view model state do not reseed
    // it. The enum is stored by name, which rememberSaveable can keep across configuration
    // changes.
    var selectedType by rememberSaveable {
        mutableStateOf(stateProvider().changedLiability.accountType.name)
    }
    // Set only by the close button when the picked type differs from the original; cleared by
    // either dialog callback.
    var showSaveChangesDialog by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            Toolbar(
                showDivider = true,
                navigationIcon = {
                    ToolbarBackButton(onClick = { onBack() })
                },
                title = {
                    Text(
                        text = stringResource(id = R.string.liability_type_title),
                    )
                },
                actions = {
                    ToolbarCloseButton(
                        onClick = {
                            // Ask before leaving when the picked type differs from the original one
                            if (selectedType != stateProvider().originalLiability.accountType.name) {
                                // onExit is deferred until the dialog's confirm callback.
                                showSaveChangesDialog = true
                            } else {
                                // Nothing differs from the original, so the screen exits at once.
                                onExit()
                            }
                        },
                    )
                },
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            ) {
                // The third argument is true only when the selection differs from the changed
                // liability, not the original. For example, re-picking the type already in
                // changedLiability passes false.
                PrimaryButton(
                    {
                        Text(
                            text = stringResource(id = R.string.ui_address_button_save),
                        )
                    },
                    Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth(),
                    selectedType != stateProvider().changedLiability.accountType.name,
                ) {
                    // The picked name is turned back into an enum with fromName and copied onto
                    // the current changed liability. The result goes to updateChangedLiability.
                    changeType(
                        stateProvider()
                            .changedLiability
                            .copy(accountType = LiabilityAccountType.fromName(selectedType)),
                    )
                    // Pops a single screen, unlike onExit, and does not reset anything.
                    onBack()
                }
                SecondaryButton(
                    {
                        Text(
                            text = stringResource(id = R.string.cancel),
                        )
                    },
                    Modifier.fillMaxWidth(),
                ) {
                    // Pops without writing, so the local selection is simply dropped.
                    onBack()
                }
            }
        },
        content = { innerPadding ->
            val accountTypes = LiabilityAccountType.values()
            val context = LocalContext.current

            if (showSaveChangesDialog) {
                // Confirm hides the dialog and runs onExit, discarding the change; dismiss only
                // hides it and keeps the user on this screen.
                CloseNoSaveDialog(
                    onConfirm = {
                        showSaveChangesDialog = false
                        onExit()
                    },
                    onDismiss = {
                        showSaveChangesDialog = false
                    },
                )
            }

            RadioGroup(
                Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                Arrangement.spacedBy(16.dp),
            ) {
                // One radio button per enum value, in values() order. Clicks change only the local
                // selection; nothing reaches the view model until Save.
                accountTypes.forEach { accountType ->
                    RadioButton(
                        text = {
                            Text(
                                text = context.getString(accountType.labelRes),
                            )
                        },
                        selected = selectedType == accountType.name,
                        onClick = { selectedType = accountType.name },
                    )
                }
            }
        },
    )
}
