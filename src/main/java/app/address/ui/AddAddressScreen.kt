/*
 * Renders an address form whose values and error messages all come from the view model's uiState
 * flow, and whose edits go back through the view model's setters, so the screen keeps no form
 * state of its own. The state field can't be typed into. It only opens the state list, and it
 * shows getStateName(state.selectedState), so a choice appears once selectedState changes in the
 * view model. Saving asks the view model in a fixed order: applyLocalizedLabels, then hasErrors,
 * then save. AddressField draws each field with its error text below it.
 */
package app.address.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.address.AddressViewModel
import app.ui2.BackButton
import app.util.getStateName
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import com.ralmetia.snui.widget.SnuiToolbar

/**
 * The form that adds an address to the liability's credit report (the liabilities graph's
 * AddAddressScreenRoute): street, second street line, city, state (picked on the state screen)
 * and zip. Save validates the fields; when none is in error, [AddressViewModel.save] creates the
 * address, and [onAddressAdded] runs before the form is cleared and closed.
 */
@Composable
fun AddressScreen(
    modifier: Modifier = Modifier,
    vm: AddressViewModel,
    navController: NavController,
    onAddressAdded: () -> Unit,
) {
    // collectAsState recomposes the screen with each new uiState, so every field below reads the
    // latest values and errors.
    val state by vm.uiState.collectAsState()
    // The scaffold uses the state's own snackbar host state, so snackbars posted to
    // state.snackbarErrorHostState show on this screen.
    val scaffoldState = rememberScaffoldState(snackbarHostState = state.snackbarErrorHostState)

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            SnuiToolbar(
                elevated = true,
                navigationIcon = { _ -> BackButton(onClick = { navController.popBackStack() }) },
                title = { Text(text = stringResource(R.string.misc_add_address)) },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each field writes back through a view model setter, and the new TextFieldValue only
            // reaches the screen again through uiState.
            AddressField(state.street1TextField, vm::setStreet, R.string.misc_street1, state.street1ErrorMessage)
            AddressField(state.street2TextField, vm::setStreet2, R.string.misc_street2, null)
            AddressField(state.cityTextField, vm::setCity, R.string.misc_city, state.cityErrorMessage)
            // The state is picked from the list of states; the field only opens it.
            AddressField(
                TextFieldValue(getStateName(state.selectedState) ?: ""),
                {},
                R.string.state,
                state.stateErrorMessage,
                Modifier.clickable { navController.navigate(LiabilitiesRoute.StateSelectScreenRoute.route) },
                enabled = false,
            )
            // Zip follows the same pattern as street and city: value, setter and error all come
            // from the view model.
            AddressField(state.zipTextField, vm::setZip, R.string.misc_zip, state.zipErrorMessage)
            // While state.isLoading is true the save button is not composed at all, so it can't be
            // tapped until loading ends.
            if (state.isLoading) {
                CircularProgressIndicator()
            } else {
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        vm.applyLocalizedLabels()
                        if (!vm.hasErrors()) {
                            // save is only reached when hasErrors returns false after
                            // applyLocalizedLabels has run. Otherwise nothing is saved and the
                            // form stays open with whatever error messages state holds.
                            vm.save {
                                // onAddressAdded runs first, while the view model still holds the
                                // entered address. clear then empties the form before the screen
                                // is popped, so the next read of this view model starts blank.
                                onAddressAdded()
                                vm.clear()
                                navController.popBackStack()
                            }
                        }
                    },
                ) {
                    Text(text = stringResource(R.string.misc_save_address))
                }
            }
        }
    }
}

/**
 * Any non-null errorMessage, even an empty one, marks the field in error and adds a text row
 * beneath it.
 */
@Composable
private fun AddressField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: Int,
    errorMessage: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The caller's modifier goes on the column, not the text field. The state field's clickable
    // therefore covers the whole column, and taps reach it even though that text field is
    // disabled.
    Column(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { Text(text = stringResource(label)) },
            isError = errorMessage != null,
            singleLine = true,
        )
        // A null message leaves no gap under the field.
        if (errorMessage != null) {
            Text(text = errorMessage, modifier = Modifier.padding(start = 16.dp, top = 4.dp))
        }
    }
}
