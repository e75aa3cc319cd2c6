/*
 * Builds the notes screen in Compose. showNoteEditScreen sets up a scaffold whose toolbar back
 * icon calls backClicked and whose close button calls exitClicked. The body then shows either a
 * card for the given note or an empty-state prompt. Both branches send taps to the same
 * addEditNoteClicked callback, so the caller decides between adding and editing from whether it
 * passed a note. Nothing here holds state; all content comes from the parameters, string resources
 * and theme accessors.
 */
package app.notes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.design.homeGradient
import app.design.subtleText
import app.model.LoanNote
import app.ui3.SNUIButton
import app.ui.cards.SNUISlotCardButton
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.util.formatDate
import com.ralmetia.snui.widget.SNUIToolbarState

/**
 * Shows the empty-state prompt when note is left at its null default. scaffoldContent runs with
 * the scaffold state as its receiver, after the toolbar is configured.
 */
@Composable
fun showNoteEditScreen(
    note: LoanNote? = null,
    scaffoldContent: @Composable SnuiScaffoldState.() -> Unit = {},
    addEditNoteClicked: () -> Unit,
    backClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    // The toolbar title comes from a string resource, and the back icon comes from the theme's
    // navigation sizes rather than a fixed drawable.
    val scaffoldState = SnuiScaffoldState(
        toolbarState = SNUIToolbarState(
            showNavigationIcon = true,
            title = stringResource(id = R.string.notes_title),
            navigationIcon = ImageVector.vectorResource(id = ThemeAccessors.localSizes.navigation.back),
            navigationClicked = backClicked,
            showToolbar = true,
            content = {
                IconButton(onClick = exitClicked) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        )
    )
    // Lets the caller adjust the scaffold state before the scaffold is shown
    scaffoldState.scaffoldContent()
    // The body applies the scaffold's own padding first, then a fixed inset of 16dp horizontally
    // and 32dp vertically.
    SnuiScaffold(
        state = scaffoldState,
        content = { padding ->
            Column(
                Modifier
                    .background(homeGradient)
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp, 32.dp)
            ) {
                // showNoteCard returns Unit, which is never null, so the run branch below is
                // reached only when note itself is null.
                note?.let {
                    showNoteCard(
                        note = it,
                        noteClicked = addEditNoteClicked,
                    )
                } ?: run {
                    showAddNotePrompt(addEditNoteClicked)
                }
            }
        }
    )
}

@Composable
fun showNoteCard(note: LoanNote, noteClicked: () -> Unit) {
    // The header slot and child image are hidden, and the card stays enabled, so tapping anywhere
    // on it triggers noteClicked.
    SNUISlotCardButton(
        showParentSlotHeader = false,
        enabled = true,
        showChildSlotImage = false,
        slotClicked = noteClicked
    ) {
        Column(Modifier.fillMaxWidth()) {
            // weight(1f) gives the note text the height left after the date line, and
            // verticalScroll lets longer text scroll inside that space instead of pushing the date
            // out of view.
            Text(
                text = note.text,
                modifier = Modifier
                    .verticalScroll(
                        state = rememberScrollState()
                    )
                    .fillMaxWidth()
                    .weight(1f),
                color = ThemeAccessors.colors.onSurface,
                textAlign = TextAlign.Start,
                style = ThemeAccessors.typography.body1
            )
            // The date is passed through formatDate and shown as a caption under the text.
            Text(
                text = formatDate(note.date),
                modifier = Modifier.padding(top = 10.dp),
                color = subtleText,
                textAlign = TextAlign.Start,
                style = ThemeAccessors.typography.caption
            )
        }
    }
}

/**
 * Centres the illustration, title, message and button in the space the parent column allows.
 */
@Composable
fun showAddNotePrompt(addNoteClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = ThemeAccessors.illustrations.general.noNotes),
            contentDescription = stringResource(id = R.string.notes_empty_image),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = stringResource(id = R.string.notes_empty_title),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.h5,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = stringResource(id = R.string.notes_empty_message),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.body1,
            modifier = Modifier.padding(bottom = 48.dp)
        )
        // The button spans the full width and calls the same callback the screen uses for editing
        // an existing note.
        SNUIButton(
            text = { Text(text = stringResource(id = R.string.notes_add)) },
            modifier = Modifier.fillMaxWidth(),
            icon = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
            onClick = addNoteClicked,
        )
    }
}
