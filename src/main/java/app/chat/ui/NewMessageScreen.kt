/*
 * Builds the screen for starting a new conversation. The user picks recipients in one or two
 * contact selector fields, sees either contact suggestions or the messages of a matching channel,
 * and sends a first message. showNewMessageScreen collects the flows of the two objects it
 * receives and hands them to renderNewMessageContent as lambdas, with callbacks bound to those
 * objects' methods. Sending runs through createChannel: on success onSendResult sets the channel,
 * sends the message and navigates, and on error showSendErrors shows snackbars. One
 * SnackbarHostState, remembered at the top, is shared by the scaffold and every snackbar helper.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.R
import app.animation.SnuiScaffold as AppScaffold
import app.animation.rememberSnuiScaffoldState
import app.chat.composer.ContactSelector
import app.chat.composer.ContactList as SuggestedContactList
import app.chat.composer.MessageList as ChannelMessageList
import app.chat.composer.renderComposer as MessageComposer
import app.chat.navigation.ChatRoute as ChatDestination
import app.ui2.ArrowBackAction as TopBarBackButton
import app.ui2.SnuiTopAppBar as AppTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.animation.SnackbarDisplayData as SnackbarContent
import app.animation.SNUISnackbarData as SnackbarRequest
import app.animation.showSnackbar as showSnackbarMessage
import app.chat.ChatScreenActions as ChatMessagingViewModel
import app.chat.ContactSelector as ChatNewMessageViewModel
import app.chat.channel.AvatarSource as ChatSuggestedContact
import app.chat.channel.ChatAttachmentNetworkingInfo as AttachmentNetworkingInfo
import app.chat.channel.ChatChannel
import app.design.AppTheme

/**
 * Entry point that turns each flow into State exactly once and passes plain values and lambdas
 * down. Because each State is read inside a lambda, the read happens where renderNewMessageContent
 * calls it rather than here.
 */
@Composable
fun showNewMessageScreen(
    modifier: Modifier = Modifier,
    showSendEnabled: Boolean,
    chatNewMessageVM: ChatNewMessageViewModel,
    chatMessagingVM: ChatMessagingViewModel,
    navController: NavHostController,
    onEmailSupport: () -> Unit,
    onBack: () -> Unit,
) {
    // collectAsState is called with no initial value, which the library allows only for a
    // StateFlow, so every getter here returns a StateFlow and the first frame sees its current
    // value.
    val borrowerText = chatNewMessageVM.contactsTextField().collectAsState()
    val otherText = chatNewMessageVM.secondaryTextField().collectAsState()
    val messageField = chatMessagingVM.getMessageTextFlow().collectAsState()
    val selectedBorrowers = chatNewMessageVM.selectedContacts().collectAsState()
    val selectedOthers = chatNewMessageVM.selectedSecondaryContacts().collectAsState()
    val suggestedContactSearchResult = chatNewMessageVM.searchResults().collectAsState()
    val selectedChannel = chatMessagingVM.getChannelFlow().collectAsState()
    val selectedAttachments = chatMessagingVM.getAttachments().collectAsState()
    val channelMessages = chatMessagingVM.getScreenStateFlow().collectAsState()
    // This scope belongs to the composition, so coroutines launched by the snackbar and send
    // helpers are cancelled if the screen leaves composition first.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Remembered here rather than through renderNewMessageContent's default, so the helper
    // functions outside composition show snackbars on the same host that the scaffold displays.
    val snackbarHostState = remember { SnackbarHostState() }
    // Not remembered, so it is fetched again on every recomposition of this function and passed
    // unchanged to the message list.
    val attachmentNetworkingInfo = chatMessagingVM.getRequestHeaders()

    renderNewMessageContent(
        modifier = modifier,
        showSendEnabled = showSendEnabled,
        borrowerTextState = { borrowerText.value },
        otherTextState = { otherText.value },
        selectedBorrowers = { selectedBorrowers.value },
        selectedOthers = { selectedOthers.value },
        suggestedContactSearchResult = { suggestedContactSearchResult.value },
        snackbarHostState = snackbarHostState,
        searchBorrowerSuggestedContacts = { chatNewMessageVM.searchContacts(it) },
        searchOtherSuggestedContacts = { chatNewMessageVM.searchSecondaryContacts(it) },
        onBorrowerTextChange = chatNewMessageVM::onContactsTextChanged,
        onOtherTextChange = chatNewMessageVM::onSecondaryTextChanged,
        removeSelectedBorrowerContact = chatNewMessageVM::removeContact,
        removeSelectedOtherContact = chatNewMessageVM::removeSecondaryContact,
        onContactSelected = { contact: ChatSuggestedContact ->
            onContactSuggestionSelected(chatNewMessageVM, scope, snackbarHostState, context, onEmailSupport, contact)
        },
        onBack = onBack,
        onUpdateChatChannel = { updateChatChannel(chatMessagingVM, chatNewMessageVM) },
        selectedChannel = { selectedChannel.value },
        channelMessages = { channelMessages.value },
        attachmentNetworkingInfo = attachmentNetworkingInfo,
        addAttachmentToMessage = chatMessagingVM::addAttachments,
        removeAttachment = chatMessagingVM::removeAttachment,
        selectedAttachments = { selectedAttachments.value },
        messageFieldState = { messageField.value },
        onMessageFieldUpdated = chatMessagingVM::setMessageText,
        isSending = chatMessagingVM.isAttachmentsAllowed(),
        onSend = {
            sendNewMessage(chatNewMessageVM, chatMessagingVM, scope, navController, snackbarHostState, context)
        },
    )
}

/**
 * Stateless layout of the top bar, the recipient selectors, a middle pane and the composer. When
 * showSendEnabled is true the borrower selector is not composed and the second selector takes the
 * "to" label. The middle pane switches between suggestions and channel messages depending on
 * whether the message field has focus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderNewMessageContent(
    modifier: Modifier = Modifier,
    showSendEnabled: Boolean,
    borrowerTextState: () -> TextFieldValue,
    otherTextState: () -> TextFieldValue,
    selectedBorrowers: () -> List<ChatSuggestedContact>,
    selectedOthers: () -> List<ChatSuggestedContact>,
    suggestedContactSearchResult: () -> List<ChatSuggestedContact>?,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    searchBorrowerSuggestedContacts: (String) -> Unit,
    searchOtherSuggestedContacts: (String) -> Unit,
    onBorrowerTextChange: (TextFieldValue) -> Unit,
    onOtherTextChange: (TextFieldValue) -> Unit,
    removeSelectedBorrowerContact: (ChatSuggestedContact, Boolean) -> Unit,
    removeSelectedOtherContact: (ChatSuggestedContact, Boolean) -> Unit,
    onContactSelected: (ChatSuggestedContact) -> Unit,
    onBack: () -> Unit,
    onUpdateChatChannel: () -> Unit,
    selectedChannel: () -> ChatChannel?,
    channelMessages: () -> Any?,
    attachmentNetworkingInfo: AttachmentNetworkingInfo,
    addAttachmentToMessage: (List<Uri>) -> Unit,
    removeAttachment: (Uri) -> Unit,
    selectedAttachments: () -> List<Uri>,
    messageFieldState: () -> TextFieldValue,
    onMessageFieldUpdated: (TextFieldValue) -> Unit,
    isSending: Boolean = false,
    onSend: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // System back calls the same onBack as the top bar button, but unlike that button it does not
    // hide the keyboard first.
    BackHandler { onBack() }

    AppScaffold(
        modifier = modifier,
        state = rememberSnuiScaffoldState(
            showBottomNav = false,
            snackbarHostState = snackbarHostState,
        ),
        topBar = {
            // The header for the screen, with back button
            AppTopBar(
                navigationIcon = { _ ->
                    TopBarBackButton(
                        onClick = {
                            keyboardController?.hide()
                            onBack()
                        },
                    )
                },
            )
        },
        content = { innerPadding ->
            Column(
                modifier = modifier
                    .background(AppTheme.colors.background)
                    .padding(innerPadding),
            ) {
                // Remembered so that focus tracking and focus requests survive recomposition. The
                // three focus states drive the contact searches and the middle pane switch below.
                val borrowerInteractionSource = remember { MutableInteractionSource() }
                val otherInteractionSource = remember { MutableInteractionSource() }
                val messageFieldInteractionSource = remember { MutableInteractionSource() }
                val borrowerSelectorFocused = borrowerInteractionSource.collectIsFocusedAsState()
                val otherSelectorFocused = otherInteractionSource.collectIsFocusedAsState()
                val messageFieldFocused = messageFieldInteractionSource.collectIsFocusedAsState()
                val borrowerFocusRequester = remember { FocusRequester() }
                val otherFocusRequester = remember { FocusRequester() }
                val messageFieldFocusRequester = remember { FocusRequester() }

                // Focus the first visible recipient field on entry
                LaunchedEffect(Unit) {
                    // With showSendEnabled the borrower selector is never composed, so its
                    // FocusRequester is never attached and only the other field can receive focus.
                    if (showSendEnabled) {
                        otherFocusRequester.requestFocus()
                    } else {
                        borrowerFocusRequester.requestFocus()
                    }
                }

                // Keyed on the focus flag, so this effect restarts on every focus change but
                // searches only when focus is gained, using the text typed at that moment. For
                // example, refocusing with "an" in the field searches "an", and an empty field
                // searches "".
                LaunchedEffect(borrowerSelectorFocused.value) {
                    if (borrowerSelectorFocused.value) {
                        searchBorrowerSuggestedContacts(borrowerTextState().text)
                    }
                }

                // The borrower selector exists only when showSendEnabled is false, and the effects
                // above that touch it matter only in that case.
                if (!showSendEnabled) {
                    ContactSelector(
                        stringResource(R.string.new_message_borrower_label),
                        selectedBorrowers(),
                        borrowerTextState,
                        onBorrowerTextChange,
                        { contact: ChatSuggestedContact ->
                            removeSelectedBorrowerContact(contact, borrowerSelectorFocused.value)
                            // When the selected borrower list reads as empty after a removal,
                            // focus goes back to the borrower field so the user can type a new
                            // name.
                            if (selectedBorrowers().isEmpty()) {
                                borrowerFocusRequester.requestFocus()
                            }
                        },
                        Modifier.padding(horizontal = 16.dp),
                        interactionSource = borrowerInteractionSource,
                        focusRequester = borrowerFocusRequester,
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { otherFocusRequester.requestFocus() }),
                    )
                }

                // Same pattern as the borrower search: the search runs only when the other field
                // gains focus, using that field's current text.
                LaunchedEffect(otherSelectorFocused.value) {
                    if (otherSelectorFocused.value) {
                        searchOtherSuggestedContacts(otherTextState().text)
                    }
                }

                // The label depends on the same flag that hides the borrower selector.
                val placeHolder = stringResource(
                    if (showSendEnabled) R.string.new_message_to_label else R.string.new_message_others_label
                )
                // Other recipients can be picked once a borrower is chosen and suggestions are loaded
                val otherSelectorEnabled = showSendEnabled ||
                    selectedBorrowers().isNotEmpty() && suggestedContactSearchResult() != null
                // otherSelectorEnabled evaluates && before ||. It is true whenever showSendEnabled
                // is true. Otherwise, one borrower with a null search result gives false, while
                // one borrower with an empty but non-null result gives true. The arguments after
                // the modifier are positional, so their order must match ContactSelector's
                // parameters.
                ContactSelector(
                    placeHolder,
                    selectedOthers(),
                    otherTextState,
                    { onOtherTextChange(it) },
                    { contact: ChatSuggestedContact ->
                        removeSelectedOtherContact(contact, otherSelectorFocused.value)
                    },
                    Modifier.padding(horizontal = 16.dp),
                    otherSelectorEnabled,
                    otherInteractionSource,
                    otherFocusRequester,
                    KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                    KeyboardActions(onNext = { messageFieldFocusRequester.requestFocus() }),
                )

                // The LaunchedEffect inside this branch exists only while the message field is
                // focused. Gaining focus starts it and calls onUpdateChatChannel, a change to
                // either recipient list while focused restarts it, and losing focus removes it.
                if (messageFieldFocused.value) {
                    // Look up the channel again whenever the selected recipients change
                    LaunchedEffect(selectedBorrowers(), selectedOthers()) {
                        onUpdateChatChannel()
                    }
                    // The user count lambda yields null while no channel is selected.
                    ChannelMessageList(
                        channelMessages,
                        { selectedChannel()?.users?.size },
                        attachmentNetworkingInfo,
                        Modifier.weight(1f),
                        onMessageClick = { },
                    )
                } else {
                    // The search result is passed as read, including null before any search has
                    // produced a result.
                    SuggestedContactList(
                        suggestedContactSearchResult(),
                        Modifier
                            .padding(start = 16.dp)
                            .weight(1f),
                        onContactSelected,
                    )
                }

                // Sending is enabled when either list has a recipient. For example, zero borrowers
                // and one other recipient gives true, and both lists empty gives false.
                MessageComposer(
                    messageFieldState,
                    Modifier.padding(end = 16.dp),
                    messageFieldInteractionSource,
                    messageFieldFocusRequester,
                    selectedAttachments,
                    addAttachmentToMessage,
                    removeAttachment,
                    { onMessageFieldUpdated(it) },
                    selectedBorrowers().isNotEmpty() || selectedOthers().isNotEmpty(),
                    isSending,
                    onSend,
                )
            }
        },
    )
}

/**
 * Passes the chosen contact to selectContact along with a trailing lambda. Whenever selectContact
 * invokes that lambda, it launches a coroutine that shows an error snackbar whose action calls
 * onEmailSupport.
 */
private fun onContactSuggestionSelected(
    chatNewMessageVM: ChatNewMessageViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onEmailSupport: () -> Unit,
    contact: ChatSuggestedContact,
) {
    chatNewMessageVM.selectContact(contact) { // Show snackbar to open the support email
        // The lambda is not a coroutine, so the snackbar is launched on the composition scope. Its
        // Indefinite duration keeps it visible until it is dismissed, and its close icon is turned
        // off.
        scope.launch {
            snackbarHostState.showSnackbarMessage(
                SnackbarRequest(
                    snuiSnackbarDisplayData = SnackbarContent(
                        message = context.getString(R.string.new_message_contact_error),
                        callToAction = context.getString(R.string.new_message_email_support),
                        showCloseIcon = false,
                        showLevelIcon = true,
                        snackbarLevel = SnackbarContent.SnackbarLevel.ERROR,
                        duration = SnackbarDuration.Indefinite,
                    ),
                    onClick = onEmailSupport,
                )
            )
        }
    }
}

/**
 * Hands channel creation to createChannel and routes the two outcomes: a possibly null channel
 * goes to onSendResult, and a list of error strings goes to showSendErrors.
 */
private fun sendNewMessage(
    chatNewMessageVM: ChatNewMessageViewModel,
    chatMessagingVM: ChatMessagingViewModel,
    scope: CoroutineScope,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    chatNewMessageVM.createChannel(
        onChannelCreated = {
            onSendResult(chatMessagingVM, scope, navController, it)
        }, onError = {
            showSendErrors(scope, snackbarHostState, context, it)
        },
    )
}

/**
 * Refreshes the channel users from the current recipient ids. It is called from the
 * focused-message-field effect whenever the selections change.
 */
private fun updateChatChannel(chatMessagingVM: ChatMessagingViewModel, chatNewMessageVM: ChatNewMessageViewModel) {
    // The selected ids are read at call time, so they reflect the recipients selected at that moment.
    chatMessagingVM.loadChatUsers(chatNewMessageVM.selectedIds())
}

private fun onSendResult(
    chatMessagingVM: ChatMessagingViewModel,
    scope: CoroutineScope,
    navController: NavHostController,
    channel: ChatChannel?,
) {
    // A null channel does nothing: no message is sent, no error is shown, and the user stays on
    // this screen.
    if (channel != null) {
        // setChannel must run before sendMessage so the message goes to the newly created channel.
        // The channel is marked pending and not a retry.
        chatMessagingVM.setChannel(channel, isPending = true, isRetry = false)

        // The typed message and attachments go to the new channel.
        chatMessagingVM.sendMessage()

        // Navigation is dispatched to the main thread, which NavController expects. It runs on the
        // composition scope, so it is cancelled if the screen has already left composition.
        scope.launch(Dispatchers.Main) {
            navController.navigate(
                ChatDestination.ChannelRoute.createRoute(channel.details.channelGuid)
            ) {
                // popUpTo without inclusive clears every destination above the channel list, this
                // screen included. Back from the new channel therefore returns to the channel
                // list.
                popUpTo(ChatDestination.ChannelListRoute.route)
            }
        }
    }
}

private fun showSendErrors(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    errors: List<String>,
) {
    // A single coroutine walks the errors in order, so their snackbars are requested one after
    // another with the same title. An empty list launches the coroutine but shows nothing.
    scope.launch {
        for (error in errors) {
            snackbarHostState.showSnackbarMessage(
                SnackbarRequest(
                    snuiSnackbarDisplayData = SnackbarContent(
                        header = context.getString(R.string.new_message_send_error_title),
                        message = error,
                        showLevelIcon = true,
                        snackbarLevel = SnackbarContent.SnackbarLevel.ERROR,
                        duration = SnackbarDuration.Indefinite,
                    )
                )
            )
        }
    }
}
