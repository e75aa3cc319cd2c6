/*
 * Renders one chat conversation with a top bar, message list, input bar, upload progress bar,
 * resend sheet and full-screen attachment viewer. The public wrapper collects the view model's
 * flows into Compose state and passes each value on as a lambda, so the stateless composable reads
 * it only where it is used. Two pieces of local state link the parts: the guid picked in the
 * message list is stored before the resend sheet opens, and a non-empty attachment list both shows
 * the viewer and changes what Back does.
 */
package app.chat.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.ChatScreenActions
import app.chat.channel.ChatAttachmentNetworkingInfo
import app.chat.channel.ChatChannel
import app.chat.composer.renderComposer as ChatInputBar
import app.chat.composer.MessageList
import app.chat.composer.UploadProgressIndicator
import app.chat.navigation.UserSummary
import app.chat.navigation.ChatRoute
import app.design.white as BackgroundColor
import app.design.ThemeAccessors
import app.ui2.ArrowBackAction
import app.ui2.SnuiTopAppBar
import app.animation.SNUIModalBottomSheetLayout
import app.ui2.snuiIconButton
import kotlinx.coroutines.launch

/**
 * Chat screen bound to [chatVM]; the info action navigates to the channel info route.
 */
@Composable
fun ChatRouteWrapper(
    modifier: Modifier = Modifier,
    chatVM: ChatScreenActions,
    navController: NavHostController,
    onBack: () -> Unit,
    hasAttachments: Boolean = false,
) {
    // Each flow becomes Compose state here, so any new emission recomposes only the places that
    // read the value.
    val selectedChannel by chatVM.getChannelFlow().collectAsState()
    val channelMessages by chatVM.getScreenStateFlow().collectAsState()
    val messageFieldState by chatVM.getMessageTextFlow().collectAsState()
    val selectedAttachments by chatVM.getAttachments().collectAsState()
    val attachmentUploadProgress by chatVM.getTypingUsers().collectAsState()

    // Upload progress of the selected channel, null when nothing is uploading
    val uploadProgress by remember {
        // The collected states are read inside this block, so the value is recomputed when either
        // the progress map or the channel changes, even though remember has no keys. A null
        // channel or a guid missing from the map both give null. For example, if the map has no
        // entry for the current guid, the result is null and the progress indicator is hidden.
        derivedStateOf {
            attachmentUploadProgress
                .get(selectedChannel?.details?.channelGuid)
                ?.progress
        }
    }

    // Most values are passed as lambdas rather than plain values, which keeps the reads inside the
    // child composables and limits recomposition to the children that use them.
    ChatScreenStateless(
        modifier = modifier,
        selectedChannel = { selectedChannel },
        channelMessages = { channelMessages },
        attachmentNetworkingInfo = chatVM.getRequestHeaders(),
        // Shown messages mark the channel read, quietly: a failure only leaves it unread.
        markChannelAsRead = { chatVM.refreshChannel(markUnread = false, refreshNow = false, silentErrors = true, retry = false) },
        messageFieldState = { messageFieldState },
        onMessageFieldUpdated = chatVM::setMessageText,
        hasAttachments = hasAttachments,
        showSend = chatVM.isAttachmentsAllowed(),
        selectedAttachments = { selectedAttachments },
        attachmentUploadProgress = { uploadProgress },
        onBack = onBack,
        onInfoClick = { navController.navigate(ChatRoute.ChannelInfoRoute.route) },
        addAttachmentToMessage = chatVM::addAttachments,
        removeAttachment = chatVM::removeAttachment,
        resendMessage = chatVM::resendMessage,
        sendMessage = chatVM::sendMessage,
    )
}

/**
 * The opt-in covers the experimental Material modal bottom sheet APIs used below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun ChatScreenStateless(
    modifier: Modifier = Modifier,
    selectedChannel: () -> ChatChannel?,
    channelMessages: () -> Any,
    attachmentNetworkingInfo: ChatAttachmentNetworkingInfo,
    markChannelAsRead: () -> Unit,
    messageFieldState: () -> TextFieldValue,
    onMessageFieldUpdated: (TextFieldValue) -> Unit,
    hasAttachments: Boolean = false,
    showSend: Boolean = false,
    selectedAttachments: () -> List<Uri>,
    attachmentUploadProgress: () -> Float?,
    onBack: () -> Unit,
    onInfoClick: () -> Unit,
    addAttachmentToMessage: (List<Uri>) -> Unit,
    removeAttachment: (Uri) -> Unit,
    resendMessage: (String) -> Unit,
    sendMessage: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and opens only through the retry callback from the message list.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Guid of the message picked in the list, resent from the bottom sheet
    var messageGuidToResend by remember { mutableStateOf<String?>(null) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The open attachment list uses rememberSaveable, so the viewer stays open after recreation.
    // The start index uses plain remember, so it goes back to 0 when the composition is recreated.
    var attachmentsToView by rememberSaveable { mutableStateOf(emptyList<Uri>()) }
    var attachmentsStartIndex by remember { mutableStateOf(0) }

    // Back closes the attachment viewer first, then leaves the screen
    BackHandler {
        if (attachmentsToView.isNotEmpty()) {
            attachmentsToView = emptyList()
        } else {
            onBack()
        }
    }

    // The Box lets the attachment viewer draw on top of the whole scaffold, centred.
    Box {
        Scaffold(
            modifier = modifier,
            topBar = {
                SnuiTopAppBar(
                    centerTitle = true,
                    navigationIcon = { _ ->
                        ArrowBackAction(
                            onClick = {
                                keyboardController?.hide()
                                onBack()
                            },
                        )
                    },
                    title = {
                        val users = selectedChannel()?.users ?: emptyList()
                        if (users.isNotEmpty()) {
                            // The title stays empty while the channel is null or has no users.
                            UserSummary(
                                users = users,
                            )
                        }
                    },
                    actions = { _ ->
                        snuiIconButton(
                            type = ThemeAccessors.localSizes.info,
                            onClick = {
                                keyboardController?.hide()
                                onInfoClick()
                            },
                        )
                    },
                )
            },
        ) { innerPadding ->
            SNUIModalBottomSheetLayout(
                sheetContent = {
                    ResendBottomSheetContent(
                        onClick = {
                            messageGuidToResend?.let { messageGuid ->
                                resendMessage(messageGuid)
                            }
                            scope.launch {
                                // hide() suspends until the sheet has closed, so the guid is
                                // cleared only afterwards. The resend itself runs earlier, and
                                // only when a guid was set.
                                bottomSheetState.hide()
                                messageGuidToResend = null
                            }
                        },
                    )
                },
                sheetState = bottomSheetState,
                modifier = Modifier.padding(innerPadding),
            ) {
                Column(modifier = Modifier.background(BackgroundColor)) {
                    // The positional arguments after the modifier are the user-count supplier, the
                    // callback for a message picked for resend, the callback that opens the
                    // attachment viewer, and the callback for shown messages.
                    MessageList(
                        channelMessages,
                        { selectedChannel()?.users?.size },
                        attachmentNetworkingInfo,
                        Modifier.weight(1f),
                        { messageGuid ->
                            scope.launch {
                                // The guid is stored before show() is called, so the sheet's
                                // button already sees it when the sheet appears.
                                keyboardController?.hide()
                                messageGuidToResend = messageGuid
                                bottomSheetState.show()
                            }
                        },
                        { index, attachmentList ->
                            attachmentsStartIndex = index
                            // Setting a non-empty list opens the viewer at the given page. The
                            // BackHandler above also checks this list.
                            attachmentsToView = attachmentList
                        },
                        { markChannelAsRead() },
                    )

                    // The requester is remembered so that the same instance is attached to the
                    // input bar on every recomposition.
                    val focusRequester = remember { FocusRequester() }
                    // Keyed on Unit, this effect runs once each time this content enters
                    // composition, after the input bar has attached the requester. Later changes
                    // to hasAttachments do not run it again.
                    LaunchedEffect(Unit) {
                        if (hasAttachments) {
                            focusRequester.requestFocus()
                        }
                    }

                    ChatInputBar(
                        textState = messageFieldState,
                        modifier = Modifier.padding(end = 16.dp),
                        focusRequester = focusRequester,
                        selectedAttachments = selectedAttachments,
                        onAttachFile = addAttachmentToMessage,
                        onRemoveAttachment = removeAttachment,
                        onTextChanged = { onMessageFieldUpdated(it) },
                        isSendEnabled = showSend,
                        onSend = { sendMessage() },
                    )
                }
                // The indicator sits after the column inside the sheet layout, so it is drawn over
                // the bottom of the content. It is visible only while the progress is non-null.
                UploadProgressIndicator(
                    progress = attachmentUploadProgress(),
                    modifier = Modifier.fillMaxWidth(),
                    visible = attachmentUploadProgress() != null,
                )
            }
        }

        AnimatedVisibility(
            visible = attachmentsToView.isNotEmpty(),
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center),
        ) {
            // This runs on every composition of the viewer's content, so the keyboard stays hidden
            // for as long as the viewer is shown.
            keyboardController?.hide()
            // Clearing the list here closes the viewer in the same way as the Back key does.
            AttachmentsScreen(
                attachments = attachmentsToView,
                initialPage = attachmentsStartIndex,
                networkingInfo = attachmentNetworkingInfo,
                onBack = {
                    attachmentsToView = emptyList()
                },
            )
        }
    }
}
