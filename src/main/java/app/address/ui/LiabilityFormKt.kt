/*
 * Shows an editing screen for one liability and keeps it in step with a credit report view model.
 * liabilityScreen collects the view model's state into Compose state and passes liabilityForm a
 * lambda that reads it, along with callbacks that write back through the view model. liabilityForm
 * compares the original and changed liability to decide whether Save is enabled and whether
 * leaving needs a discard dialog. Real-estate liabilities must have a property chosen before the
 * rest of the fields appear. Saving removes the property from non-real-estate liabilities, submits
 * the result, and then leaves the screen.
 */
package app.address.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.graphql.R
import app.design.ThemeAccessors
import app.ui2.loadingDialog as LoadingOverlay
import app.ui2.SlotCardContent
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton as SNUIToolbarBackButton
import app.ui3.SNUIButton as SnuiFilledButton
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.util.keyboardAsState
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import liability.Liability
import liability.LiabilityAccountType
import liability.isRealEstate
import liability.labelRes
import liability.PropertyStatus as LiabilityPropertyFormatter
import app.dialogs.CloseNoSaveDialog
import app.dialogs.CreditFields
import app.dialogs.PropertyStatusSelector

/**
 * Full-width Save button. Both call sites pass hasUnsavedChanges as enabled, so it is disabled
 * until the changed liability differs from the original.
 */
@Composable
private fun actionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SnuiFilledButton(
        content = { Text(stringResource(R.string.save)) },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        onClick = { onClick() },
    )
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun liabilityForm(
    modifier: Modifier = Modifier,
    stateProvider: () -> LiabilityScreenState,
    onExit: () -> Unit,
    onSave: (Liability) -> Unit,
    onLiabilityTypeClick: () -> Unit,
    onAddressCardClick: () -> Unit,
    onLiabilityChange: (Liability) -> Unit,
    onCurrentChange: (TextFieldValue) -> Unit,
    onHighCreditChange: (TextFieldValue) -> Unit,
    onMonthlyPaymentChange: (TextFieldValue) -> Unit,
    onPastDueChange: (TextFieldValue) -> Unit,
) {
    val state = stateProvider()
    // Compares the two liabilities with equals, so editing a field and then restoring its old
    // value disables Save again. derivedStateOf follows the Compose state read inside
    // stateProvider, and the remember key rebuilds it when a new state object arrives.
    val hasUnsavedChanges: Boolean by remember(state) {
        derivedStateOf { stateProvider().originalLiability != stateProvider().changedLiability } }
    // rememberSaveable keeps the discard dialog open across configuration changes such as
    // rotation.
    var showSaveChangesDialog by rememberSaveable { mutableStateOf(false) }
    val isKeyboardVisible by keyboardAsState()
    val scrollState = rememberScrollState()
    // The remaining fields are shown once a real-estate liability has a property selected
    val isFormVisible by remember(stateProvider()) {
        // For a non-real-estate type the form is always visible. For a real-estate type with a
        // null liabilityProperty it stays hidden until an address is picked.
        derivedStateOf {
            val liability = stateProvider().changedLiability
            !LiabilityAccountType.isRealEstate(liability.accountType) || liability.liabilityProperty != null
        }
    }

    // isLoading is read from the current state on every recomposition, so the scaffold's loading
    // display follows the view model.
    SnuiScaffold(
        modifier = modifier.imePadding(),
        state = SnuiScaffoldState(
            snuiToolbarState = SnuiToolbarState(),
            isLoading = stateProvider().isLoading,
        ),
        topBar = {
            SnuiTopAppBar(
                centerTitle = true,
                title = { Text(stateProvider().originalLiability.creditorName ?: "") },
                navigationIcon = {
                    SNUIToolbarBackButton(onClick = {
                        if (stateProvider().changedLiability != stateProvider().originalLiability) {
                            // The back button repeats the hasUnsavedChanges comparison at click
                            // time; when the liabilities differ it asks before throwing away
                            // edits.
                            showSaveChangesDialog = true
                        } else {
                            // onExit also resets the view model to the original liability before
                            // navigating up.
                            onExit()
                        }
                    })
                }
            )
        },
        content = { innerPadding ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling area all the height the bottom Save button does not
            // use, so that button stays pinned below the scrolling content.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(scrollState).padding(innerPadding)
            ) {
                // The discard dialog takes priority over the address loading overlay, so at most
                // one of them shows. The form cards below render in either case.
                if (showSaveChangesDialog) { CloseNoSaveDialog(
                    onConfirm = { showSaveChangesDialog = false; onExit() },
                    onDismiss = { showSaveChangesDialog = false }
                )
                }
                else if (stateProvider().isAddressesLoading) {
                    LoadingOverlay(info = stringResource(R.string.loading))
                }
                // The type card is always shown, and tapping it opens the type editing route.
                SlotCardContent(
                    enabled = true,
                    showChevron = true,
                    outlined = true,
                    onClick = { onLiabilityTypeClick() },
                ) {
                    Column {
                        Text(stringResource(R.string.liability_type), style = ThemeAccessors.typography.caption)
                        // The type label appears only once an account type is set; otherwise the
                        // card shows just its caption.
                        if (stateProvider().changedLiability.accountType != null) {
                            Text(
                                stringResource(stateProvider().changedLiability.accountType.labelRes),
                                style = ThemeAccessors.typography.body1
                            )
                        }
                    }
                }
                // The property card appears only for real-estate account types.
                if (LiabilityAccountType.isRealEstate(stateProvider().changedLiability.accountType)) {
                    SlotCardContent(
                        enabled = true,
                        showChevron = true,
                        outlined = true,
                        onClick = { onAddressCardClick() },
                    ) {
                        Column {
                            Text(stringResource(R.string.property), style = ThemeAccessors.typography.caption)
                            if (stateProvider().changedLiability.accountType != null) {
                                // A chosen property is shown as its formatted address; when none
                                // is set, the card prompts the user to add a property.
                                val address = stateProvider().changedLiability.liabilityProperty
                                    ?.let { LiabilityPropertyFormatter.formatAddress(it) }
                                Text(
                                    address ?: stringResource(R.string.add_property),
                                    style = ThemeAccessors.typography.body1
                                )
                            }
                        }
                    }
                }
                // This uses AnimatedVisibility's default enter and exit animations, so the fields
                // animate in as soon as a real-estate liability gets a property.
                AnimatedVisibility(visible = isFormVisible) {
                    Column {
                        Divider(modifier = Modifier.padding(horizontal = 16.dp))
                        if (LiabilityAccountType.isRealEstate(stateProvider().changedLiability.accountType)) {
                            // The property status selector gets a lambda rather than a value, so
                            // it always reads the latest changed liability.
                            PropertyStatusSelector({ stateProvider().changedLiability }, onLiabilityChange)
                        }
                        CreditFields(
                            stateProvider,
                            onLiabilityChange,
                            onCurrentChange,
                            onHighCreditChange,
                            onMonthlyPaymentChange,
                            onPastDueChange,
                            androidx.compose.runtime.currentComposer,
                            0,
                        )
                        // While the keyboard is open the save button sits inside the scrolling content
                        AnimatedVisibility(
                            visible = isKeyboardVisible,
                            enter = EnterTransition.None,
                            exit = ExitTransition.None,
                        ) {
                            // Enter and exit transitions are None so this button and the pinned
                            // one swap instantly when the keyboard opens or closes. Their
                            // visibility conditions are opposites, so only one Save button shows
                            // at a time.
                            actionButton(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                                enabled = hasUnsavedChanges,
                                onClick = {
                                    if (LiabilityAccountType.isRealEstate(stateProvider().changedLiability.accountType)) {
                                        // Real-estate liabilities are saved as they are. For
                                        // example, if a property was picked and the type was then
                                        // changed away from real estate, the stale property is
                                        // still in changedLiability and the else branch clears it.
                                        onSave(stateProvider().changedLiability)
                                    } else {
                                        // Only real-estate liabilities keep a property
                                        onSave(stateProvider().changedLiability.copy(liabilityProperty = null))
                                    }
                                },
                            )
                        }
                    }
                }
            }
            // The pinned Save button appears when the keyboard is hidden. If the content cannot
            // scroll any further it appears at once; otherwise it fades and expands in.
            AnimatedVisibility(
                visible = !isKeyboardVisible,
                enter = if (!scrollState.canScrollForward) EnterTransition.None else fadeIn() + expandVertically(),
                exit = ExitTransition.None,
            ) {
                // This click handler duplicates the inline button's logic, so any change to how
                // saving works must be made in both places.
                actionButton(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    enabled = hasUnsavedChanges,
                    onClick = {
                        if (LiabilityAccountType.isRealEstate(stateProvider().changedLiability.accountType)) {
                            onSave(stateProvider().changedLiability)
                        } else {
                            // Only real-estate liabilities keep a property
                            onSave(stateProvider().changedLiability.copy(liabilityProperty = null))
                        }
                    },
                )
            }
        }
    })
}

@Composable
fun liabilityScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState turns the view model's flow into Compose state, so reading its value during
    // composition recomposes the readers when it changes.
    val stateFlow = vm.stateChanges.collectAsState()
    // stateFlow.value is read when onExit runs, not when the lambda is created. The back, discard
    // and post-save paths all restore whichever originalLiability is current at that moment.
    val onExit: () -> Unit = {
        vm.setLiability(stateFlow.value.originalLiability)
        navController.navigateUp()
    }
    // Passing a reader lambda instead of the state value lets each composable read the state in
    // its own scope.
    val stateProviderLambda: () -> LiabilityScreenState = { stateFlow.value }

    // onSave starts the submission and then calls updateLiability. The exit runs in the completion
    // callback, switched to Dispatchers.Main because NavController must be used on the main
    // thread.
    liabilityForm(
        modifier = modifier,
        stateProvider = stateProviderLambda,
        onExit = onExit,
        onSave = { liability ->
            vm.submitLiability(liability) { withContext(Dispatchers.Main) { onExit() } }
            vm.updateLiability(liability)
        },
        onLiabilityTypeClick = { navController.navigate(LiabilitiesRoute.EditTypeScreenRoute.route) },
        onAddressCardClick = { vm.resetAndNavigateToType(); navController.navigate(LiabilitiesRoute.AddressListScreenRoute.route) },
        onLiabilityChange = vm::updateChangedLiability,
        onCurrentChange = vm::updateCurrentBalance,
        onHighCreditChange = vm::updateHighCredit,
        onMonthlyPaymentChange = vm::updateMonthlyAmount,
        onPastDueChange = vm::updatePastDue
    )
}
