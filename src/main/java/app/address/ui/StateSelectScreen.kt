/*
 * Shows a scrollable list of states under a toolbar with a back button. Tapping a row passes that
 * state's abbreviation to the view model's setState and then pops the navigation back stack.
 * StateSelectScreen only connects the view model and NavController to the private StateSelect,
 * which holds the layout.
 */
package app.address.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.address.AddressViewModel
import app.design.ThemeAccessors
import app.forms3.clickableIf as rippleClickable
import com.ralmetia.snui.widget.SnuiToolbar
import app.ui2.BackButton
import app.util.getStateAbbreviations
import app.util.getStateName
import androidx.navigation.NavController

@Composable
fun StateSelectScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    vm: AddressViewModel,
) {
    // onBack pops the back stack, so the toolbar button and a row tap both leave the screen
    // through this one call.
    StateSelect(
        modifier = modifier,
        onStateSelect = vm::setState,
        onBack = { navController.popBackStack() }
    )
}

@Composable
private fun StateSelect(
    modifier: Modifier = Modifier,
    onStateSelect: (String) -> Unit,
    onBack: () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiToolbar(
                elevated = true,
                navigationIcon = { _ ->
                    BackButton(onClick = { onBack() })
                },
                title = {
                    Text(text = stringResource(R.string.state))
                },
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues = paddingValues)
        ) {
            // Each abbreviation is both the item key and the value given to onStateSelect.
            // LazyColumn requires unique keys, so a duplicate abbreviation would throw.
            val states = getStateAbbreviations()

            items(
                count = states.size,
                key = { states[it] },
            ) {
                val state = states[it]

                // The selection is applied before onBack leaves the screen. Padding comes after
                // the click modifier, so the ripple covers the whole row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 56.dp)
                        .rippleClickable(true) { onStateSelect(state); onBack() }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // If getStateName returns null, the row is still shown and can be tapped, but
                    // its text is empty.
                    Text(
                        text = getStateName(state) ?: "",
                        style = ThemeAccessors.typography.body1,
                    )
                }
            }
        }
    }
}
