/*
 * Shows a picker for the property address of a liability, with a retry view when addresses fail to
 * load and shimmer placeholders while they load. AddressScreen collects the view model's state
 * flow and hands AddressContent a provider lambda, so every read of the state, including reads
 * inside click handlers, gets the latest value. The chosen address id lives in saveable local
 * state until Save copies it into the changed liability and sends it to the view model. Close and
 * exit paths pass the stored liability back to the view model and pop the navigation back stack,
 * with a confirmation dialog first when the selection has changed.
 */
package app.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.design.AppTheme
import app.dialogs.CloseNoSaveDialog
import app.dialogs.RetryErrorView
import app.dialogs.ShimmerItem
import app.radio.RadioButtonRow as RadioButton
import com.ralmetia.snui.widget.SNUIRadioGroup
import app.toolbar.SNUIToolbar
import app.toolbar.SnuiToolbarBack
import app.toolbar.SnuiToolbarClose
import app.ui3.PrimaryButton
import app.ui3.SnuiButtons.draw as drawButton
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import liability.PropertyStatus
import liability.Liability

/**
 * Stateless over the view model: all data comes from stateProvider and every action goes out
 * through the callbacks, so it can be driven by any state source.
 */
@Composable
private fun AddressContent(
    modifier: Modifier = Modifier,
    stateProvider: () -> LiabilityScreenState,
    onChange: (Liability) -> Unit,
    onBack: () -> Unit,
    onExit: () -> Unit,
    onRetry: () -> Unit,
    onAddNewAddress: () -> Unit,
    backButton: @Composable () -> Unit,
) {
    // Seeded once from the changed liability's property id, and null when it has no property;
    // later state updates don't overwrite the user's pick, and rememberSaveable keeps it across
    // configuration changes.
    var selectedAddress by rememberSaveable {
        mutableStateOf(stateProvider().changedLiability
            .liabilityProperty?.id)
    }
    val state: LiabilityScreenState = stateProvider()
    // Save is only enabled while the selection differs from the edited liability
    val hasChanges by remember(state) {
        derivedStateOf {
            selectedAddress != stateProvider().changedLiability
                .liabilityProperty?.id
        }
    }
    var showSaveChangesDialog by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            SNUIToolbar(
                showDivider = true,
                navigationIcon = { backButton() },
                title = { Text(text = stringResource(R.string.property_address)) },
                actions = {
                    SnuiToolbarClose(
                        onClick = {
                            if (selectedAddress != stateProvider()
                                    .liability.liabilityProperty?.id
                            ) {
                                // The dialog is drawn only in the loaded branch, so after a failed
                                // load this flag has no visible effect until addresses load.
                                showSaveChangesDialog = true
                            } else {
                                onExit()
                            }
                        },
                    )
                },
            )
        },
        bottomBar = {
            if (!stateProvider().failedToLoadAddresses) {
                // Hidden on load failure. On click, a selected id such as "a2" is resolved through
                // findAddress and copied into the liability; a null selection clears the property.
                // onBack then navigates toward the edit screen.
                PrimaryButton(
                    text = { Text(text = stringResource(R.string.save)) },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    enabled = hasChanges,
                    onClick = {
                        onChange(
                            stateProvider().changedLiability.copy(
                                liabilityProperty = selectedAddress?.let { stateProvider().findAddress(it) }
                            )
                        )
                        onBack()
                    },
                )
            }
        }
    ) { innerPadding ->
        if (stateProvider().failedToLoadAddresses) {
            // Retry goes through onRetry, which AddressScreen wires to loadLiabilitiesIfEmpty.
            RetryErrorView(
                modifier = Modifier.padding(horizontal = 16.dp),
                onRetry = { onRetry() },
            )
        } else {
            if (showSaveChangesDialog) {
                // Confirm clears the flag before exiting; dismiss only hides the dialog and keeps
                // the current selection.
                CloseNoSaveDialog(
                    onConfirm = {
                        showSaveChangesDialog = false
                        onExit()
                    },
                    onDismiss = {
                        showSaveChangesDialog = false
                    }
                )
            }
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            ) {
                Text(
                    text = stringResource(R.string.ga),
                    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                    style = AppTheme.typography.h6,
                )
                // Three shimmer rows separated by 40dp spacers stand in for the list while
                // addresses load.
                if (stateProvider().isAddressesLoading) {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 16.dp),
                    ) {
                        ShimmerItem()
                        Spacer(
                            modifier = Modifier.height(40.dp),
                        )
                        ShimmerItem()
                        Spacer(
                            modifier = Modifier.height(40.dp),
                        )
                        ShimmerItem()
                    }
                } else {
                    SNUIRadioGroup(
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // A row is marked selected when its id equals selectedAddress; tapping one
                        // stores its id, which in turn re-evaluates hasChanges.
                        stateProvider().addressList.forEach { address ->
                            RadioButton(
                                label = { Material3Text(text = PropertyStatus.formatAddress(address)) },
                                selected = address.id == selectedAddress,
                                onClick = { selectedAddress = address.id },
                            )
                        }
                    }
                }
                // Stays visible in both the loading and loaded states, so a new address can be
                // added before the list arrives.
                drawButton(
                    text = { Text(text = stringResource(R.string.add_new_address)) },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
                    onClick = { onAddNewAddress() },
                )
            }
        }
    }
}

/**
 * Wires AddressContent to the view model and NavController; navigation decisions live in the
 * private helpers below.
 */
@Composable
fun AddressScreen(navController: NavController, vm: CreditReportViewModel, modifier: Modifier = Modifier) {
    val onBack: () -> Unit = {
        navigateToHome(navController)
    }

    // Reading state.value inside the provider lambda rather than here defers the read to the
    // composables and callbacks that use it.
    val state = vm.stateChanges.collectAsState()

    val onChange: (Liability) -> Unit = {
        vm.updateChangedLiability(it)
    }

    AddressContent(
        modifier = modifier,
        stateProvider = {
            state.value
        },
        onChange = onChange,
        onBack = onBack,
        onExit = {
            handleExitClick(vm, navController)
        },
        onRetry = {
            vm.loadLiabilitiesIfEmpty()
        },
        onAddNewAddress = {
            navController.navigate(LiabilitiesRoute.AddAddressScreenRoute.route)
        },
        backButton = {
            if (navController.previousBackStackEntry?.destination?.route == LiabilitiesRoute.EditScreenRoute.route) {
                // The back icon appears only when the previous entry is the edit screen; otherwise
                // the toolbar shows no navigation icon.
                SnuiToolbarBack(onClick = onBack)
            }
        }
    )
}

// Pops this screen and makes sure the edit screen ends up on top of the back stack
private fun navigateToHome(navController: NavController) {
    navController.apply {
        // Example: with List then Address on the stack, popping leaves List, Details is pushed,
        // then Edit, giving List, Details, Edit; with Edit then Address, popping leaves Edit and
        // nothing is pushed.
        popBackStack()
        if (currentBackStackEntry
                ?.destination
                ?.route == LiabilitiesRoute.ListScreenRoute.route
        )
            navigate(LiabilitiesRoute.DetailsRoute.route)
        if (currentBackStackEntry
                ?.destination
                ?.route != LiabilitiesRoute.EditScreenRoute.route
        )
            navigate(LiabilitiesRoute.EditScreenRoute.route)
    }
}

/**
 * Leaves without saving the address choice.
 */
private fun handleExitClick(
    vm: CreditReportViewModel,
    navController: NavController
) {
    // Passes the stored liability to setLiability before navigating, so the view model gets it
    // whether or not the user picked a new address.
    vm.setLiability(vm.stateChanges.value.liability)
    if (navController
            .previousBackStackEntry
            ?.destination
            ?.route == LiabilitiesRoute.EditScreenRoute.route
    )
        // With inclusive false, entries above Details are popped and Details stays on top; from
        // any other origin only this screen is popped.
        navController.popBackStack(LiabilitiesRoute.DetailsRoute.route, false)
    else
        navController.popBackStack()
}
