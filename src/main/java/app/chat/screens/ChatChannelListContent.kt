/*
 * Renders the chat's channel list from the state flows of a ChatViewContract and sends user
 * actions back to it. The search field's focus, read through a shared interaction source, is
 * pushed to the view model and also picks which paged flow feeds the list, so focusing the field
 * swaps the list's source in the same composition. Rows, the pencil action and the disclaimer's
 * accept call out through navController or the view model. Apart from the remembered interaction
 * source, nothing is kept here.
 */
package app.chat.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import app.R
import app.chat.ChatViewContract
import app.chat.channel.ChatChannel
import app.chat.disclaimer.DisclaimerDialog
import app.chat.navigation.ChatRoute
import app.design.Illustration
import app.design.ThemeAccessors
import app.design.secondaryTint
import app.forms3.debouncedClickable
import app.ui.cards.EmptyState
import app.ui2.AvatarStack
import app.ui2.BottomNavBar
import app.ui2.BottomNavItem
import app.ui2.SnuiTopAppBar
import app.ui2.TextFieldState
import app.ui2.snuiIconButton

/**
 * The chat's start screen: the user's channels, newest first, with a search field over them, the
 * new message action and the app's bottom navigation. While the search field has focus the list
 * is the view model's search result; otherwise every channel. A tap opens the channel. The chat
 * disclaimer shows over the list until the user accepts it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatChannelListContent(
    modifier: Modifier = Modifier,
    viewModel: ChatViewContract,
    bottomNavList: List<BottomNavItem>,
    listState: LazyListState,
    navController: NavHostController,
) {
    val textState by viewModel.textState.collectAsState()
    val searchResults by viewModel.messagesFlow.collectAsState()
    val disclaimerViewed by viewModel.disclaimerViewed.collectAsState()
    val unreadCount by viewModel.channelsFlow.collectAsState(0)
    // Remembered so that one instance outlives recompositions; the same instance goes to the
    // search field below, and a fresh one on each pass would report no focus.
    val searchInteractionSource = remember { MutableInteractionSource() }
    val searchFocused by searchInteractionSource.collectIsFocusedAsState()
    // Keyed on the focus flag, so the view model hears every change, gaining and losing focus
    // alike, and also the initial false of the first composition.
    LaunchedEffect(searchFocused) { viewModel.setInputFocused(searchFocused) }

    // Picks the source on each composition: with focus, searchResults (the current value of
    // messagesFlow, itself a paged flow); without focus, the full channel flow. The paging items
    // follow the chosen flow, so losing focus brings the full list back.
    val channels = (if (searchFocused) searchResults else viewModel.chatMessagesFlow_).collectAsLazyPagingItems()

    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                title = { Text(text = stringResource(R.string.chat_channels_title)) },
                actions = { _ ->
                    // Marks every channel read; shown while any is unread.
                    if (unreadCount > 0) {
                        snuiIconButton(type = ThemeAccessors.localSizes.mailOpen, onClick = { viewModel.loadChannels() })
                    }
                    snuiIconButton(
                        type = ThemeAccessors.localSizes.pencil,
                        onClick = { navController.navigate(ChatRoute.NewMessageRoute.route) },
                    )
                },
            )
        },
        bottomBar = { BottomNavBar(bottomNavList) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessors.colors.background)
                .padding(innerPadding),
        ) {
            // Each edit goes to onTextChanged and the shown text comes back through textState, so
            // the field only shows what the view model holds.
            TextFieldState(
                textState = textState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = stringResource(R.string.chat_search_placeholder),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                interactionSource = searchInteractionSource,
                onValueChange = viewModel::onTextChanged,
            )
            // Zero items covers a user without channels, a focused search with no match and a
            // source whose first page has not arrived yet; all three show the same empty state.
            if (channels.itemCount == 0) {
                EmptyState(Illustration.StartConversation, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(text = stringResource(R.string.chat_no_channels))
                }
            } else {
                // weight(1f) gives the list the height left under the search field inside the
                // Column.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A null item is a paging placeholder and draws nothing; reading
                    // channels[index] also tells the pager which index is on screen, which is how
                    // further pages get loaded.
                    items(count = channels.itemCount) { index ->
                        val channel = channels[index] ?: return@items
                        ChannelRow(channel) {
                            // The route is built from the channel's guid alone, not from its
                            // position in the list.
                            navController.navigate(ChatRoute.ChannelRoute.createRoute(channel.details.channelGuid))
                        }
                    }
                }
            }
        }
        // Composed after the Column so it sits over the list; acceptDisclaimer is its only exit
        // here, and it stays until disclaimerViewed reads true.
        if (!disclaimerViewed) {
            DisclaimerDialog(onDismissRequest = { viewModel.acceptDisclaimer() })
        }
    }
}

@Composable
private fun ChannelRow(channel: ChatChannel, onClick: () -> Unit) {
    val details = channel.details
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(true, onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.padding(end = 16.dp)) {
            // Filters out the signed-in user, so a channel with one other member shows a single
            // avatar and the user never sees their own.
            AvatarStack(avatarStates = channel.users.filter { !it.isMe }.map { it.toAvatar() })
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Unread channels set the name in bodyStrong rather than body2; name and preview are
            // each cut to one line with an ellipsis.
            Text(
                text = details.displayName,
                color = ThemeAccessors.colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = if (details.unread) ThemeAccessors.typography.bodyStrong else ThemeAccessors.typography.body2,
            )
            Text(
                text = details.previewText,
                color = ThemeAccessors.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = ThemeAccessors.typography.caption,
            )
        }
        // Without unread the row has no trailing element, and the weighted text column takes the
        // rest of the width.
        if (details.unread) {
            Box(modifier = Modifier.padding(start = 8.dp).size(8.dp).background(secondaryTint, CircleShape))
        }
    }
}
