/*
 * Builds a Compose screen for editing one note. The toolbar title is the note's last update time,
 * or a default string when there is no note. The body holds a multiline text field that starts
 * with the note's text, plus a save button that passes the current text to saveNoteClicked. The
 * toolbar state is wrapped in a scaffold state, which goes first to sheetContent and then to
 * SnuiScaffold. The isSaved flag blocks the back and exit callbacks, and it is also passed to the
 * save button.
 */
package app.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.model.LoanNote
import app.ui2.EditProfile
import app.ui3.CardDefaults
import app.ui3.SnuiButtons
import app.util.formatDayMonthYearTime
import app.util.toLowerAmPm
import com.ralmetia.snui.widget.SnuiToolbarState

@Composable
fun NoteEditorScreen(
        loanNote: LoanNote? = null,
        sheetContent: @Composable (SnuiScaffoldState) -> Unit = ContactMethodComposables.getSheetContent(),
        isSaved: Boolean = false,
        saveNoteClicked: (TextFieldValue) -> Unit,
        backClicked: () -> Unit,
        exitClicked: () -> Unit
) {
    // A null loanNote falls through the let to the resource string. Otherwise updatedDate is
    // formatted as day, month, year and time, and toLowerAmPm is applied to that text.
    val noteUpdatedDate = loanNote?.let {
        formatDayMonthYearTime(it.updatedDate).toLowerAmPm()
    } ?: stringResource(ResourceIds2.defaultNoteTitle)
    val noteTitle = noteUpdatedDate

    // Arguments are positional. The navigation click goes through handleBackClick, so back only
    // fires while the note is unsaved.
    var toolbarState = SnuiToolbarState(
            false,
            true,
            ImageVector.vectorResource(ThemeAccessors.getColors().toolbar.navigationIcon),
            { handleBackClick(isSaved, backClicked) },
            0,
            noteTitle,
            null,
            true,
            0.0f,
            null,
            {
                // The exit action repeats the isSaved check inline, so exitClicked is never called
                // after a save.
                IconButton(
                        onClick = { if (!isSaved) exitClicked() },
                        content = ContactMethodComposables.getExitIconContent()
                )
            },
            null)

    var scaffoldState = SnuiScaffoldState(
            false,
            toolbarState,
            false,
            null,
            false,
            null,
            false,
            null)

    // sheetContent gets the same scaffoldState object that SnuiScaffold receives below.
    sheetContent(scaffoldState)

    SnuiScaffold(
            content = { paddingVal ->
                var cardModifier = Modifier
                        .padding(paddingVal)
                        .fillMaxSize()
                        .background(ColorTokens.getSurfaceLight())
                var pad = cardModifier.padding(horizontal = 16.dp, vertical = 24.dp)
                var noteText by remember {
                    // remember reads this initial value only on first composition, so a new
                    // loanNote passed later will not reset text the user has typed. A null note
                    // starts the field empty.
                    mutableStateOf(TextFieldValue(loanNote?.text ?: ""))
                }

                Column(
                        modifier = pad,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // The weighted modifier is created inside the Column scope and passed twice to
                    // EditProfile.
                    val cmt = Modifier.weight(1.0f)
                    EditProfile(noteText, { noteText = it }, cmt, cmt, null, ContactMethodComposables.getHintText(), null, null, null, false, false, Int.MAX_VALUE, false, null, null, KeyboardOptions(capitalization = KeyboardCapitalization.Sentences), null)

                    val modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)

                    ConstraintLayout(modifier) {
                        val (textRef, buttonRef) = createRefs()
                        // The button is pinned to the parent's end edge and centred vertically by
                        // its top and bottom links. Its click handler reads noteText when clicked,
                        // so it sends the latest edit.
                        SnuiButtons.drawIconButton(ContactMethodComposables.getTitleText(), Modifier.constrainAs(buttonRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }, false, isSaved, false, null, null, CardDefaults.elevation(), null, null, null, null, null) { saveNoteClicked(noteText) }
                    }
                }
            },
            toolbarState = scaffoldState)
}

// Back navigation is ignored once the note is saved.
private fun handleBackClick(isSaved: Boolean, backClicked: () -> Unit) {
    if (!isSaved) {
        backClicked()
    }
}
