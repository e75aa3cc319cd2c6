/*
 * Renders the form for requesting a revision: a toolbar with back navigation, a fixed-height
 * notice card, a styled label, a free-text message field and a send button. Callers own all
 * outside state. They pass the back and send callbacks, decide through sendEnabled whether sending
 * is allowed, and supply snackbarData to show. The only state held here is the typed message and
 * the scaffold state. The slot lambdas in RevisionScreenSlots supply the title, notice body and
 * button label.
 */
package app.revision

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.animation.SnuiScaffold
import app.animation.SnuiSnackbarData
import app.animation.rememberSnuiScaffoldState
import app.animation.showSnackbar
import app.design.ThemeAccessors as SnuiTheme
import app.design.primaryTint as messageHintColor
import app.design.secondaryTint as messageLabelColor
import app.design.warningLight as noticeBackgroundColor
import app.design.infoLight as noticeBorderColor
import app.design.white as screenBackgroundColor
import app.R
import app.ui2.NavigationBackButton as SnuiBackButton
import app.ui2.SnuiTextField
import com.ralmetia.snui.widget.SnuiToolbar
import app.ui3.SnuiButton

@Composable
fun ShowRevisionRequest(
    modifier: Modifier = Modifier,
    sendRevisionRequestClicked: (String) -> Unit,
    backClicked: () -> Unit,
    snackbarData: SnuiSnackbarData?,
    sendEnabled: Boolean,
) {
    // The scaffold state is remembered, so the snackbar host it carries stays the same across
    // recompositions.
    val state = rememberSnuiScaffoldState()
    val focusManager = LocalFocusManager.current
    // Keyed on snackbarData, so a snackbar is shown only when the value changes; passing the same
    // object again does not show it a second time, and null shows nothing.
    LaunchedEffect(snackbarData) {
        snackbarData?.let { state.snackbarHostState.showSnackbar(it) }
    }

    SnuiScaffold(
        modifier =
            modifier.pointerInput(Unit) {
                // Keyed on Unit, so the tap detector is set up once and not restarted on
                // recomposition; any tap that no child consumes clears focus and takes it off the
                // text field.
                detectTapGestures(
                    onTap = { focusManager.clearFocus() },
                )
            },
        state = state,
        topBar = {
            SnuiToolbar(
                elevated = false,
                navigationIcon = { tint ->
                    SnuiBackButton(tint, { backClicked() })
                },
                title = RevisionScreenSlots.titleSlotContent,
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .background(screenBackgroundColor)
                    .fillMaxWidth()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            ) {
                // The notice has a fixed 76dp height, so longer notice text is limited to that box
                // rather than growing the card.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(76.dp),
                    color = noticeBackgroundColor,
                    border = BorderStroke(1.dp, noticeBorderColor),
                    shape = RoundedCornerShape(16.dp),
                    content = RevisionScreenSlots.bodySlotContent,
                )
                Row(
                    modifier = Modifier.padding(top = 32.dp),
                ) {
                    // One base style is shared by both spans, so the label and hint differ only in
                    // color.
                    val labelStyle = SnuiTheme.typography.body1.toSpanStyle()
                    Text(
                        text = buildAnnotatedString {
                            // The first pushed style colors only the label; the second push is
                            // never popped, so it applies to the space and the hint that follow
                            // it.
                            pushStyle(labelStyle.copy(color = messageLabelColor))
                            append(stringResource(R.string.revision_request_message_label))
                            pushStyle(labelStyle.copy(color = messageHintColor))
                            append(" ")
                            append(stringResource(R.string.revision_request_message_hint))
                        },
                    )
                }

                // The message lives only in this composition; the typed text is read from it when
                // send is clicked.
                var message by remember { mutableStateOf(TextFieldValue("")) }

                // maxLines is unbounded, so long input wraps onto further lines instead of being
                // cut to one line.
                SnuiTextField(
                    message,
                    { message = it },
                    Modifier.padding(top = 8.dp),
                    Modifier.height(96.dp),
                    maxLines = Int.MAX_VALUE,
                )
                // Whether the button is enabled depends only on sendEnabled, not on the message,
                // so an empty message is sent as an empty string.
                SnuiButton(
                    label = RevisionScreenSlots.buttonSlotContent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    enabled = sendEnabled,
                    onClick = { sendRevisionRequestClicked(message.text) },
                )
            }
        },
    )
}
