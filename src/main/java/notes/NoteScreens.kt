package notes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.SnuiScaffoldState
import app.animation.rememberSnuiScaffoldState
import app.model.LO1003Note
import app.util.formatMonthDayYear
import components.LoanAppRow
import components.LoanAppScreen

/**
 * The loan application's note: the note with its date, or a prompt to add one; either opens the
 * editor through [onAddEdit]. [handleSnackbarErrors] shows the flow's errors in this screen's
 * snackbar host.
 */
@Composable
fun NotesScreen(
    note: LO1003Note?,
    handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit,
    onAddEdit: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    val scaffoldState = rememberSnuiScaffoldState(showBottomNav = false)
    handleSnackbarErrors(scaffoldState)
    LoanAppScreen(stringResource(R.string.loansa_lo1003_notes), onBack, onClose, scaffoldState) {
        if (note == null) {
            LoanAppRow(stringResource(R.string.loansa_lo1003_add_note), onClick = onAddEdit)
        } else {
            LoanAppRow(note.note, formatMonthDayYear(note.updatedDate), onAddEdit)
        }
    }
}

/**
 * Writes or edits the note; Save hands the text to [onSave] (blank text deletes a note) and a
 * spinner replaces the button while [isSaving].
 */
@Composable
fun CreateEditNoteScreen(
    note: LO1003Note?,
    handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit,
    isSaving: Boolean,
    onSave: (String) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    val scaffoldState = rememberSnuiScaffoldState(showBottomNav = false)
    handleSnackbarErrors(scaffoldState)
    var text by rememberSaveable { mutableStateOf(note?.note.orEmpty()) }
    LoanAppScreen(stringResource(R.string.loansa_lo1003_note), onBack, onClose, scaffoldState) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = !isSaving,
        )
        if (isSaving) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else {
            Button(onClick = { onSave(text) }, modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.loansa_lo1003_save))
            }
        }
    }
}
