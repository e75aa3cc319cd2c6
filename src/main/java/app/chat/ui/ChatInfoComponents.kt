/*
 * Renders a chat-info screen for one channel: a top bar with a back action, a card of the other
 * participants, a menu of channel actions and a disclaimer dialog. renderChatInfoRoute collects
 * the channel flow from ChatScreenActions into Compose state and passes it to renderChatInfoScreen
 * as a lambda, which reads it again at each use. Menu clicks go back through private helpers that
 * call NavHostController or pass ChatScreenActions a flag derived from the channel value at click
 * time.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.R
import app.chat.ChatScreenActions
import app.chat.channel.ChatChannel
import app.chat.channel.ChatUser
import app.chat.disclaimer.DisclaimerDialog
import app.chat.navigation.ChatRoute
import app.animation.EnumIconWithLabel as SnuiIcon
import app.design.IconType
import app.design.ThemeAccessors
import app.design.secondaryTint as ContentPrimary
import app.forms3.debouncedClickable as snuiClickable
import app.ui2.ArrowBackAction as SnuiBackButton
import app.ui2.AvatarStack
import app.ui2.SlotCardContent
import app.ui2.SnuiTopAppBar

// Card listing the channel's participants; nothing is shown for a missing or empty list.
@Composable
private fun renderUserCards(modifier: Modifier = Modifier, users: List<ChatUser>?, onClick: () -> Unit) {
    // Returns before any remember call, so while users is null or empty no card and no remembered
    // state exist; past this check users is smart-cast to non-null.
    if (users.isNullOrEmpty()) {
        return
    }
    // Everyone except the current user.
    val filteredUsers by remember(users) { derivedStateOf { users.filter { !it.isMe } } }
    // Keyed on users, so the names are joined again only when a different list arrives; for users
    // Ann (isMe), Bo and Cy the title is "Bo, Cy".
    val displayTitle by remember(users) { derivedStateOf { filteredUsers.joinToString(", ") { user -> user.fullName } } }
    // Built from the same filtered list as the title, so avatars appear in the same order as the
    // names.
    val userList by remember(users) { derivedStateOf { filteredUsers.map { it.toAvatar() } } }
    SlotCardContent(
        false,
        true,
        true,
        onClick = onClick,
        modifier = modifier,
    ) {
        AvatarStack(
            avatarStates = userList,
        )
        // Cut to one line with an ellipsis, so a long participant list does not grow the card.
        Text(
            text = displayTitle,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ContentPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeAccessors.typography.body2
        )
    }
}

// Menu of channel actions. The mute item is only shown when showMuteNotifications is set.
@Composable
private fun renderContextMenuItems(modifier: Modifier = Modifier, isMuted: Boolean, isMe: Boolean, onMuteNotificationsClick: () -> Unit, showMuteNotifications: Boolean, onUpdateReadStatus: () -> Unit, onViewDisclaimerClick: () -> Unit, onLeaveConversationClick: () -> Unit) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = ThemeAccessors.shapes.medium,
        elevation = ThemeAccessors.localShapes.Shadow1
    ) {
        Column {
            // For the mute item, isMuted true shows the unmute string and false shows the mute
            // string.
            if (showMuteNotifications) {
                renderMenuItem(
                    icon = IconType.Bell,
                    label = stringResource(if (isMuted) R.string.unmute_notifications else R.string.mute_notifications),
                    onClick = onMuteNotificationsClick
                )
            }
            // Icon and label both follow isMe: true gives MailOpen with mark_as_read, false gives
            // Mail with mark_as_unread.
            renderMenuItem(
                icon = if (isMe) IconType.MailOpen else IconType.Mail,
                label = stringResource(if (isMe) R.string.mark_as_read else R.string.mark_as_unread),
                onClick = onUpdateReadStatus
            )
            // Only reports the click; whether the dialog shows is left to the caller's state.
            renderMenuItem(
                icon = IconType.Clipboard,
                label = stringResource(R.string.view_disclaimer),
                onClick = onViewDisclaimerClick
            )
        }
    }
}

// Single clickable row with an icon and a text label.
@Composable
private fun renderMenuItem(modifier: Modifier = Modifier, icon: IconType, label: String, onClick: () -> Unit) {
    // The clickable modifier comes before padding, so the 20 dp by 16 dp padding is part of the
    // tap area.
    Row(
        modifier = modifier
            .snuiClickable(true, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .fillMaxWidth()
    ) {
        SnuiIcon(icon)
        // Starts 12 dp after the icon.
        Text(
            text = label,
            modifier = Modifier.padding(start = 12.dp),
            color = ContentPrimary,
            style = ThemeAccessors.typography.body2
        )
    }
}

/**
 * Lays out the screen from a channel supplier and callbacks, and owns the one piece of local
 * state, the disclaimer flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderChatInfoScreen(modifier: Modifier = Modifier, channel: () -> ChatChannel?, onBack: () -> Unit, onGroupContactClick: () -> Unit, onMuteNotificationsClick: () -> Unit, isMuted: Boolean, onUpdateReadStatus: () -> Unit, onLeaveConversationClick: () -> Unit) {
    // Remembered across recompositions and false at first composition, so the dialog stays hidden
    // until the menu item sets it.
    val (showDisclaimer, setShowDisclaimer) = remember {
        mutableStateOf(false)
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                centerTitle = true,
                navigationIcon = { _ ->
                    SnuiBackButton(onClick = { onBack() })
                },
                title = {
                    Text(text = stringResource(R.string.chat_info_title))
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessors.colors.background)
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // channel() is called at each use; a null channel gives null users, so the card is
            // left out.
            renderUserCards(
                users = channel()?.users,
                onClick = onGroupContactClick
            )
            // True only when unread is exactly true; a null channel, null details or null unread
            // give false.
            val isMe: Boolean = channel()?.details?.unread == true
            // The menu's isMuted follows localSettings.muted with the same null-gives-false rule,
            // while showMuteNotifications takes this function's own isMuted parameter.
            renderContextMenuItems(
                isMuted = channel()?.localSettings?.muted == true,
                isMe = isMe,
                onMuteNotificationsClick = onMuteNotificationsClick,
                showMuteNotifications = isMuted,
                onUpdateReadStatus = onUpdateReadStatus,
                onViewDisclaimerClick = { setShowDisclaimer(true) },
                onLeaveConversationClick = onLeaveConversationClick
            )
        }
        // Dismissing sets the flag back to false, which removes the dialog on the next
        // recomposition.
        if (showDisclaimer) {
            DisclaimerDialog(
                onDismissRequest = { setShowDisclaimer(false) }
            )
        }
    }
}

@Composable
fun renderChatInfoRoute(modifier: Modifier = Modifier, chatChannelVM: ChatScreenActions, navController: NavHostController) {
    // collectAsState with no initial value subscribes to a StateFlow, so each new channel triggers
    // recomposition here.
    val channel by chatChannelVM.getChannelFlow().collectAsState()
    // A plain call, not observed state, so it is read again only when this composable recomposes.
    val isMuted = chatChannelVM.isChatMuted()
    // The lambdas read the delegated channel state when invoked, so clicks act on the latest
    // collected value.
    return renderChatInfoScreen(
        modifier = modifier,
        channel = { channel },
        onBack = { navigateUp(navController) },
        onGroupContactClick = { navigateToRoute(navController) },
        onMuteNotificationsClick = { toggleNotifications(channel, chatChannelVM) },
        isMuted = isMuted,
        onUpdateReadStatus = { updateReadStatus(channel, chatChannelVM) },
        onLeaveConversationClick = { doNothing() }
    )
}

private fun navigateUp(navController: NavHostController) {
    navController.navigateUp()
}

private fun navigateToRoute(navController: NavHostController) {
    // Pushes the members route onto the back stack.
    navController.navigate(ChatRoute.MembersRoute.route)
}

private fun toggleNotifications(channel: ChatChannel?, chatChannelVM: ChatScreenActions) {
    // True only when muted is exactly false: muted false passes true, while muted true or any null
    // along the chain passes false.
    val mutedahh = (channel?.localSettings?.muted == false)

    chatChannelVM.fetchChannelInfo(mutedahh)
}

private fun updateReadStatus(channel: ChatChannel?, chatChannelVM: ChatScreenActions) {
    // True only when unread is exactly false; unread true or any null on the chain gives
    // markUnread false.
    val readahh = (channel?.details?.unread == false)

    // Asks for an immediate refresh, without retry and without silencing errors.
    chatChannelVM.refreshChannel(
        markUnread = readahh,
        refreshNow = true,
        silentErrors = false,
        retry = false
    )
}

private fun doNothing() {
}
