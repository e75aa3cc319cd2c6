/*
 * Builds a chat message composer in Compose: an optional paperclip that opens the system photo
 * picker, and a rounded input bar with a strip of attached-image thumbnails above a text field
 * whose trailing icon is the send button. renderComposer owns both picker launchers and passes the
 * attachment list and callbacks down to renderInputBar, which draws thumbnails through
 * drawAttachmentRow and buildAttachmentRow. Picked URIs go up only through onAttachFile and
 * removals only through onRemoveAttachment. These composables keep no attachment list of their
 * own, so thumbnails and free slots change only when the caller's list changes.
 */
package app.chat.composer

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.R
import app.animation.EnumIconWithLabel
import app.animation.loadImage
import app.design.secondaryTint as IconActive
import app.design.ThemeAccessors
import app.design.containerHigh
import app.design.outlineLight
import app.design.secondaryTint
import app.design.white as White
import app.forms3.debouncedClickable
import app.ui2.OutlinedTextFieldStyle
import app.ui2.TextFieldState
import kotlin.math.max

/**
 * Default for renderInputBar's attachedFiles, so a bar built without attachments shows no
 * thumbnail row.
 */
private fun emptyUriList(): List<Uri> {
    return emptyList()
}

/**
 * Default remover that does nothing, for bars whose caller offers no removal.
 */
private fun ignoreUri(@Suppress("UNUSED_PARAMETER") uri: Uri) {}

/**
 * The multi-picker returns an empty list when the user picks nothing, so the callback fires only
 * when at least one image came back.
 */
private fun notifyAttachments(onAttachFile: (List<Uri>) -> Unit, uris: List<Uri>) {
    if (uris.isNotEmpty()) {
        onAttachFile(uris)
    }
}

/**
 * The single picker yields null when nothing is chosen. A chosen URI is wrapped in a one-item
 * list, so callers get the same shape from both pickers.
 */
private fun notifySingleUri(onAttachFile: (List<Uri>) -> Unit, uri: Uri?) {
    if (uri != null) {
        onAttachFile(listOf(uri))
    }
}

/**
 * Gets the free slot count from renderComposer. With exactly one slot left it opens the
 * single-image picker, so at most one more image can come back. Otherwise it opens the
 * multi-picker, whose limit renderComposer already set from the same count. Example: 9 attachments
 * leave 1 slot and open the single picker; 7 leave 3 and open the multi-picker capped at 3.
 */
private fun launchPicker(
        attachmentCount: Int,
        singlePhotoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
        photoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>
) {
    if (attachmentCount == 1) {
        singlePhotoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    } else {
        photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}

/**
 * Sending needs the external enable flag plus either non-blank text or at least one attachment.
 * Example: text "   " with no images gives false; the same text with one image gives true.
 */
private fun canSend(
        onSendEnabled: Boolean,
        textState: TextFieldValue,
        attachedFiles: () -> List<Uri>
): Boolean {
    // The flag is checked first, so a disabled composer never counts as sendable, whatever the
    // content.
    if (!onSendEnabled) return false
    val text = textState.text
    val hasText = !text.isBlank()
    return hasText || attachedFiles().isNotEmpty()
}

/**
 * Reads the State's value where it is called, inside the trailing-icon lambda, rather than where
 * the State is created.
 */
private fun readSendEnabled(state: androidx.compose.runtime.State<Boolean>): Boolean {
    return state.value
}

/**
 * The background animates between outlineLight when sending is allowed and containerHigh when it
 * is not. The button's click handling comes from the caller's modifier.
 */
@Composable
private fun drawSendButton(active: Boolean, modifier: Modifier = Modifier) {
    val buttonBg =
            if (active) outlineLight
            else containerHigh
    val animatedBg by animateColorAsState(buttonBg, label = "send button color")
    Box(
            modifier = modifier.size(32.dp).clip(CircleShape).background(animatedBg),
            contentAlignment = Alignment.CenterStart
    ) {
        // CenterStart alignment plus 3dp start and top padding places the airplane icon inside the
        // 32dp circle.
        EnumIconWithLabel(
                icon = ThemeAccessors.localSizes.paperAirplane,
                modifier = Modifier.padding(start = 3.dp, top = 3.dp),
                tint = White
        )
    }
}

/**
 * The row is capped at 160dp high, and each thumbnail fills that height, so images share one
 * height whatever their source size.
 */
@Composable
private fun drawAttachmentRow(
        modifier: Modifier = Modifier,
        attachmentUris: () -> List<Uri>,
        onRemove: (Uri) -> Unit
) {
    LazyRow(
            modifier = modifier.heightIn(max = 160.dp).fillMaxWidth(),
            contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Passes the LazyRow's own scope so buildAttachmentRow can add items to it.
        buildAttachmentRow(
                attachmentUris,
                onRemove,
                this,
        )
    }
}

/**
 * Each URI's string is its LazyRow key. Lazy list keys must be unique, so the list is expected to
 * hold each URI at most once.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun buildAttachmentRow(
        attachmentUris: () -> List<Uri>,
        onRemove: (Uri) -> Unit,
        lazyScope: LazyListScope
) {
    val list = attachmentUris()
    // Stable keys let animateItemPlacement slide the other thumbnails over when one is removed.
    lazyScope.items(list, key = { it.toString() }) { uri ->
        val path = uri.toString()

        Box(modifier = Modifier.animateItemPlacement().clip(ThemeAccessors.shapes.small)) {
            loadImage(url = path, modifier = Modifier.fillMaxHeight(), contentScale = ContentScale.Crop)
            // The close icon in the top-right corner only reports the URI. The thumbnail goes away
            // once the caller drops it from the list.
            EnumIconWithLabel(
                    icon = ThemeAccessors.localSizes.exitCircle,
                    modifier =
                            Modifier.padding(4.dp).align(Alignment.TopEnd).debouncedClickable(true) {
                                onRemove(uri)
                            },
                    size = 24.dp,
                    tint = secondaryTint
            )
        }
    }
}

/**
 * Lays out the bordered, clipped input bar. The attachment row and its divider appear only while
 * attachedFiles returns a non-empty list, and the send button's look and clickability both follow
 * canSend.
 */
@Composable
fun renderInputBar(
        textState: TextFieldValue,
        modifier: Modifier = Modifier,
        attachedFiles: () -> List<Uri> = ::emptyUriList,
        imeOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        onTextChanged: (TextFieldValue) -> Unit,
        onRemoveAttachment: (Uri) -> Unit = ::ignoreUri,
        onSendEnabled: Boolean = true,
        onSend: () -> Unit,
) {
    // The current attachment list is one of the remember keys, so a new list rebuilds the derived
    // state even though the lambda object stays the same.
    val isEnabled =
            remember(onSendEnabled, textState, attachedFiles()) {
                derivedStateOf { canSend(onSendEnabled, textState, attachedFiles) }
            }

    val shape = RoundedCornerShape(24.dp)
    Box(modifier = modifier.border(1.dp, ThemeAccessors.colors.border, shape).clip(shape)) {
        Column {
            // Empty attachments skip the row and its divider, so the bar shrinks back to just the
            // text field.
            if (attachedFiles().isNotEmpty()) {
                drawAttachmentRow(attachmentUris = attachedFiles, onRemove = onRemoveAttachment)
                Divider()
            }
            // maxLines is unbounded, so the field grows with its text; renderComposer's vertical
            // scroll covers overflow.
            TextFieldState(
                    textState = textState,
                    modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                    placeholder = stringResource(R.string.message_input_placeholder),
                    shape = ThemeAccessors.shapes.medium,
                    contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 14.dp),
                    style =
                            OutlinedTextFieldStyle.create(
                                    backgroundColor = containerHigh,
                                    textColor = ThemeAccessors.colors.onSurface
                            ),
                    verticalAlignment = Alignment.Bottom,
                    trailingIcon = {
                        drawSendButton(
                                readSendEnabled(isEnabled),
                                modifier =
                                        Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                                                .debouncedClickable(readSendEnabled(isEnabled), onClick = onSend)
                        )
                    },
                    keyboardOptions = imeOptions,
                    keyboardActions = keyboardActions,
                    maxLines = Int.MAX_VALUE,
                    interactionSource = interactionSource,
                    enabled = true,
                    onValueChange = onTextChanged,
            )
        }
    }
}

/**
 * Puts the paperclip (shown only when isSendEnabled is true) beside the input bar. onSendEnabled
 * controls only the send button. Attachments are limited to ten, and the free slot count picks the
 * picker and its limit.
 */
@Composable
fun renderComposer(
        textState: () -> TextFieldValue,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        focusRequester: FocusRequester = remember { FocusRequester() },
        selectedAttachments: () -> List<Uri>,
        onAttachFile: (List<Uri>) -> Unit,
        onRemoveAttachment: (Uri) -> Unit,
        onTextChanged: (TextFieldValue) -> Unit,
        onSendEnabled: Boolean = true,
        isSendEnabled: Boolean = false,
        onSend: () -> Unit,
) {
    Row(
            modifier = modifier.padding(start = 8.dp, top = 4.dp).verticalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Bottom
    ) {
        val attachmentCount = selectedAttachments().size
        // Attachment slots left out of ten
        val remainingSlots = remember(attachmentCount) { 10 - selectedAttachments().size }
        // The multiple-media contract does not accept a limit below 2, so max keeps it at 2 or
        // more. Example: 8 attachments leave 2 slots and a limit of 2; with 10 the limit is also
        // 2, but the paperclip is disabled then.
        val photoPicker =
                rememberLauncherForActivityResult(
                        ActivityResultContracts.PickMultipleVisualMedia(max(remainingSlots, 2))
                ) { uris -> notifyAttachments(onAttachFile, uris) }
        // Both launchers are registered on every composition, whether or not the paperclip is
        // shown.
        val singlePhotoPicker =
                rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    notifySingleUri(onAttachFile, uri)
                }

        if (isSendEnabled) {
            // With zero slots left, or a negative count above ten, the paperclip dims to
            // outlineLight and its click is disabled.
            val paperclipTint =
                    if (remainingSlots > 0) IconActive
                    else outlineLight
            val blendedPrimary by animateColorAsState(paperclipTint, label = "paperclip color")
            EnumIconWithLabel(
                    icon = ThemeAccessors.localSizes.paperclip,
                    modifier =
                            Modifier.padding(0.dp, 12.dp).debouncedClickable(remainingSlots > 0) {
                                launchPicker(remainingSlots, singlePhotoPicker, photoPicker)
                            },
                    tint = blendedPrimary
            )
        }
        // The focus requester goes on the input bar, so requesting focus targets the text field
        // area, and the text lambda is read here at composition.
        renderInputBar(
                textState = textState(),
                modifier = Modifier.focusRequester(focusRequester).padding(start = 8.dp),
                attachedFiles = selectedAttachments,
                interactionSource = interactionSource,
                onTextChanged = onTextChanged,
                onRemoveAttachment = onRemoveAttachment,
                onSendEnabled = onSendEnabled,
                onSend = onSend,
        )
    }
}
