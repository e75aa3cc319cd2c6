/*
 * Bottom-sheet editor for one draft document, with a rename field, an optional edit button and a
 * delete button. A local name state starts from the draft's name and changes with every keystroke.
 * Each change that differs from the draft's stored name is reported through updateName. The edit
 * button appears only when the draft has no external path. Pressing keyboard Done calls close,
 * while the edit and delete buttons pass the draft to their callbacks.
 */
package app.compose.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.EnumIconWithLabel
import app.animation.SheetSurface
import app.design.IconType
import app.design.surfaceBright
import app.documents.Document
import app.forms3.navBarPaddingWithColor
import app.ui2.TextField as TextContent
import app.ui3.SNUISecondaryButton as drawOutlinedTextButton

@Composable
fun EditDraftContent(
    draft: Document,
    close: () -> Unit,
    updateName: (Document, String) -> Unit,
    edit: (Document) -> Unit,
    delete: (Document) -> Unit
) {
    // remember has no key, so the first value is kept for as long as this call stays in
    // composition, even if a different draft is passed later.
    var draftName by remember { mutableStateOf(draft.name) }
    SheetSurface(
        modifier = Modifier.navBarPaddingWithColor(),
        content = {
            Column(Modifier) {
                // Worked case: if draft.name is "Scan", typing "Scan1" calls updateName(draft,
                // "Scan1"), and each further differing keystroke calls it again. A value equal to
                // "Scan" calls nothing, because the check compares against the draft's stored
                // name, not the previous text.
                TextContent(
                    text = draftName,
                    onValueChange = {
                        draftName = it
                        if (draft.name != draftName) updateName(draft, draftName)
                    },
                    modifier = Modifier.padding(bottom = 16.dp),
                    label = { Text(stringResource(R.string.documentName)) },
                    placeholder = { Text(stringResource(R.string.documentNamePlaceholder)) },
                    trailingIcon = {
                        // Clears the name field
                        EnumIconWithLabel(IconType.Exit, Modifier.clickable {
                            // Clearing empties the field and reports the empty name, unless the
                            // draft's name was already empty.
                            draftName = ""
                            if (draft.name != draftName) updateName(draft, draftName)
                        })
                    },
                    keyboardActions = KeyboardActions(onDone = { close() }),
                )
                Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
                // Drafts with an external path get no edit button, and the divider sits inside the
                // same block so no extra line is left behind.
                if (!draft.hasExternalPath()) {
                    drawOutlinedTextButton(
                        onClick = { edit(draft) },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        text = { Text(stringResource(R.string.editDocument)) },
                        leadingIcon = { EnumIconWithLabel(IconType.Pencil, Modifier) }
                    )
                    Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
                }
                // Delete is always shown and receives the original Document object; a name being
                // edited in the field is not applied to it.
                drawOutlinedTextButton(
                    onClick = { delete(draft) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    text = { Text(stringResource(R.string.deleteDocument)) },
                    leadingIcon = { EnumIconWithLabel(IconType.Delete, Modifier) }
                )
            }
        }
    )
}
