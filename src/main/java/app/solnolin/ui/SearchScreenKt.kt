/*
 * Puts a searchable list of loan officers on screen. vmSearchScreen collects the view model's
 * state and passes it to searchContent, mapping each UI callback to a view model call: text edits,
 * add, remove and clear. searchContent builds a scaffold with a back button, a title and a Clear
 * action. Its body hands each row to a lambda that shows either a placeholder or a checkbox.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.solnolin.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.design.ContentScreen
import app.crm.SolnoLinState
import app.crm.SelectableLO
import app.ui2.SnuiTopAppBar
import app.ui2.NavigationBackButton as ToolbarBackButton
import app.ui3.outlinedTextButton
import drasavia.DrasaViaViewModel

@Composable
fun vmSearchScreen(
    vm: DrasaViaViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    // The state is collected here, so this composable recomposes whenever vm.state emits.
    val screenState by vm.state.collectAsState()
    // The state goes down as a lambda, so it is read only where SearchContent calls stateProvider.
    searchContent(
        stateProvider = { screenState },
        modifier = modifier,
        onSearchChanged = { vm.updateTextField(it) },
        removeLO = { vm.removeLoan(it) },
        addLO = { vm.addLoan(it) },
        onBack = onBack,
        onClear = { vm.clearLoans() }
    )
}

@Composable
fun searchContent(
    stateProvider: () -> SolnoLinState,
    modifier: Modifier = Modifier,
    onSearchChanged: (TextFieldValue) -> Unit,
    removeLO: (SelectableLO) -> Unit,
    addLO: (SelectableLO) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit
) {
    // The controller is nullable, so hiding the keyboard is skipped when none is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    ContentScreen {
        Scaffold(
            modifier = modifier,
            topBar = {
                SnuiTopAppBar(
                    navigationIcon = { tint ->
                        ToolbarBackButton(tint) {
                            // Hide the keyboard before leaving the screen
                            keyboardController?.hide()
                            onBack()
                        }
                    },
                    title = { Text("Loan Officers") },
                    actions = { _ ->
                        outlinedTextButton(
                            content = { Text("Clear") },
                            modifier = Modifier.padding(8.dp),
                            onClick = onClear
                        )
                    }
                )
            }
        ) { innerPadding ->
            SearchContent(
                stateProvider = stateProvider,
                modifier = Modifier.padding(innerPadding),
                onSearchChanged = onSearchChanged
            ) { lo, selected ->
                if (lo == null) {
                    // A null officer gets a placeholder row, so addLO and removeLO are never
                    // called with null.
                    LoadingPlaceholder()
                } else {
                    // The checked state comes from selected rather than from local state. A tick
                    // calls addLO, and clearing it calls removeLO, so the view model owns the
                    // selection.
                    LabeledCheckbox(lo, selected) { checked ->
                        if (checked) {
                            addLO(lo)
                        } else {
                            removeLO(lo)
                        }
                    }
                }
            }
        }
    }
}
