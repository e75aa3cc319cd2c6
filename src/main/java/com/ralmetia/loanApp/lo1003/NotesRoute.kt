/*
 * Shows the current note and lets the user open CreateEditNote to add or edit it.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.model.LO1003Note
import notes.NotesScreen
import app.animation.SnuiScaffoldState

class NotesRoute(
    private val handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit,
    private val noteState: State<LO1003Note?>,
    private val navController: NavHostController,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // The note is read from State on each composition, so a saved note shows here on return;
        // both trailing callbacks pop one screen.
        NotesScreen(noteState.value, handleSnackbarErrors, {
            navController.navigate("CreateEditNote")
        }, { navController.popBackStack() }) { navController.popBackStack() }
    }
}
