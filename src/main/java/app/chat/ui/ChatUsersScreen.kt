/*
 * Shows the members of the channel held by ChatScreenActions, and provides the row of the resend
 * sheet. The channel comes from getChannelFlow as state, and its users fill a keyed lazy list with
 * one avatar, a name and an optional e-mail each. ResendBottomSheetContent holds no state and only
 * forwards a tap to its caller.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.R
import app.animation.EnumIconWithLabel
import app.chat.ChatScreenActions
import app.chat.channel.ChatUser
import app.design.ThemeAccessors
import app.forms3.debouncedClickable
import app.ui2.ArrowBackAction
import app.ui2.AvatarStack
import app.ui2.SnuiTopAppBar

/**
 * The members of the selected channel (the members route of the chat graph): each user with
 * avatar, name and e-mail, the signed-in user marked; back pops to the channel info.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatUsersScreen(
    modifier: Modifier = Modifier,
    chatChannelVM: ChatScreenActions,
    navController: NavHostController,
) {
    // Null until the flow has a channel; the list below then falls back to an empty list and shows
    // nothing.
    val channel by chatChannelVM.getChannelFlow().collectAsState()
    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                centerTitle = true,
                navigationIcon = { _ -> ArrowBackAction(onClick = { navController.navigateUp() }) },
                title = { Text(text = stringResource(R.string.chat_members_title)) },
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessors.colors.background)
                .padding(innerPadding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keyed by userGuid so rows keep their identity when the member list changes; keys
            // must be unique in a lazy list, so two users with the same guid would throw.
            items(channel?.users.orEmpty(), key = { it.userGuid }) { user ->
                ChatUserRow(user)
            }
        }
    }
}

@Composable
private fun ChatUserRow(user: ChatUser) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // AvatarStack with a single entry, the same widget that the channel list uses for a
        // channel's members.
        AvatarStack(avatarStates = listOf(user.toAvatar()))
        Column(modifier = Modifier.padding(start = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // For the signed-in user the name is passed as the argument of chat_member_you, so the
            // resource decides where the name appears.
            Text(
                text = if (user.isMe) stringResource(R.string.chat_member_you, user.fullName) else user.fullName,
                color = ThemeAccessors.colors.onSurface,
                style = ThemeAccessors.typography.body2,
            )
            // A blank e-mail leaves the caption out rather than drawing an empty line under the
            // name.
            if (user.email.isNotBlank()) {
                Text(text = user.email, color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.typography.caption)
            }
        }
    }
}

/** The resend sheet of a failed message: one row that resends it ([onClick]). */
@Composable
fun ResendBottomSheetContent(
    onClick: () -> Unit,
) {
    // The clickable comes before the padding, so the whole row, padding included, is the hit
    // target for onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(true, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        EnumIconWithLabel(icon = ThemeAccessors.localSizes.arrowAround)
        Text(
            text = stringResource(R.string.chat_resend_message),
            modifier = Modifier.padding(start = 12.dp),
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.typography.body2,
        )
    }
}
