/*
 * Creates or edits the loan note through the view model and returns to the previous screen once
 * the save callback fires. It keeps one local saving flag and reuses the nav host's snackbar
 * handler and note state.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import app.loan2.LoanKey
import app.model.LO1003Note
import notes.CreateEditNoteScreen
import app.screens.Screen
import app.animation.SnuiScaffoldState

class SaveNoteRoute(
    private val handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit,
    private val noteState: State<LO1003Note?>,
    private val viewModel: LO1003ViewModel,
    private val loanAppId: LoanKey,
    private val navController: NavHostController,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // remember keeps the flag across recompositions while this destination stays composed.
        var isSaving by remember {
            mutableStateOf(
                false
            )
        }

        CreateEditNoteScreen(
            noteState.value,
            handleSnackbarErrors,
            isSaving,
            { noteText ->
                isSaving = true
                // The flag is set before saveNote is called, so the screen shows saving from the
                // moment the user submits; popBackStack runs from the completion callback.
                viewModel.saveNote(loanAppId, noteText) { navController.popBackStack() }
            },
            { navController.popBackStack() },
            { navController.popBackStack(Screen.BorrowerSettings.getRoute(), false) }
        )
    }

}
