package app.chat.composer

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.R
import app.animation.asyncImage
import app.chat.channel.ChatAttachment
import app.chat.channel.ChatAttachmentNetworkingInfo
import app.chat.channel.ChatChannelMessage
import app.design.ThemeAccessors
import app.design.containerHigh
import app.design.secondaryTint
import app.design.surfaceLight
import app.design.white
import app.forms3.debouncedClickable
import app.util.formatFullDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.Headers.Companion.toHeaders

/**
 * The messages of a channel, newest at the bottom: [channelMessages] is the channel's paged
 * message flow (the view model's screen state). The sender's name shows above others' messages
 * when more than two users ([userCount]) share the channel. A tap on a failed message hands its
 * guid to [onMessageClick] (the resend sheet); a tap on an attachment opens the viewer over all
 * attachments of that message at its index. [onMessagesShown] runs whenever the loaded count
 * changes, so the channel is marked read while it is open.
 */
@Composable
fun MessageList(
    channelMessages: () -> Any?,
    userCount: () -> Int?,
    attachmentNetworkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    onMessageClick: (String) -> Unit = {},
    onAttachmentClick: (Int, List<Uri>) -> Unit = { _, _ -> },
    onMessagesShown: () -> Unit = {},
) {
    @Suppress("UNCHECKED_CAST")
    val flow = channelMessages() as? Flow<PagingData<ChatChannelMessage>> ?: emptyFlow()
    val messages = flow.collectAsLazyPagingItems()
    LaunchedEffect(messages.itemCount) {
        if (messages.itemCount > 0) onMessagesShown()
    }
    val showNames = (userCount() ?: 0) > 2
    // The pager lists the newest message first; the reversed layout puts it at the bottom.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        reverseLayout = true,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(count = messages.itemCount) { index ->
            val message = messages[index] ?: return@items
            MessageRow(
                message = message,
                showName = showNames,
                networkingInfo = attachmentNetworkingInfo,
                onMessageClick = onMessageClick,
                onAttachmentClick = onAttachmentClick,
            )
        }
    }
}

@Composable
private fun MessageRow(
    message: ChatChannelMessage,
    showName: Boolean,
    networkingInfo: ChatAttachmentNetworkingInfo,
    onMessageClick: (String) -> Unit,
    onAttachmentClick: (Int, List<Uri>) -> Unit,
) {
    val details = message.details
    if (details.isSystemMessage) {
        Text(
            text = details.text,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            color = ThemeAccessors.colors.textSecondary,
            style = ThemeAccessors.typography.caption,
        )
        return
    }
    val alignment = if (details.fromMe) Alignment.End else Alignment.Start
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = alignment) {
        if (showName && !details.fromMe && details.name.isNotBlank()) {
            Text(text = details.name, color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.typography.caption)
        }
        val uris = message.attachments.mapNotNull { attachmentUri(it, networkingInfo) }
        if (uris.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                uris.forEachIndexed { index, uri ->
                    asyncImage(
                        dataUrl = uri.toString(),
                        modifier = Modifier
                            .size(96.dp)
                            .clip(ThemeAccessors.shapes.small)
                            .debouncedClickable(true) { onAttachmentClick(index, uris) },
                        headers = networkingInfo.headers.toHeaders(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        if (details.text.isNotBlank()) {
            Text(
                text = details.text,
                modifier = Modifier
                    .widthIn(max = 280.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (details.fromMe) secondaryTint else surfaceLight)
                    .debouncedClickable(details.failed) { onMessageClick(details.messageGuid) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (details.fromMe) white else ThemeAccessors.colors.onSurface,
                style = ThemeAccessors.typography.body1,
            )
        }
        Text(
            text = when {
                details.failed -> stringResource(R.string.chat_message_failed)
                !details.delivered && details.fromMe -> stringResource(R.string.chat_message_sending)
                else -> formatFullDateTime(details.date)
            },
            modifier = if (details.failed) {
                Modifier.debouncedClickable(true) { onMessageClick(details.messageGuid) }
            } else Modifier,
            color = if (details.failed) ThemeAccessors.colors.error else ThemeAccessors.colors.textSecondary,
            style = ThemeAccessors.typography.caption,
        )
    }
}

/**
 * Where an attachment's image is read from: a local file not yet uploaded by its own uri, a
 * server path under the attachment host of [networkingInfo].
 */
private fun attachmentUri(attachment: ChatAttachment, networkingInfo: ChatAttachmentNetworkingInfo): Uri? {
    val url = attachment.imageThumbnailUrl ?: attachment.fileUrl ?: return null
    return if (url.contains("://") || networkingInfo.baseUrl.isBlank()) Uri.parse(url)
    else Uri.parse(networkingInfo.baseUrl.trimEnd('/') + "/" + url.trimStart('/'))
}

/** A thin bar of the upload progress of the selected channel's attachments, from 0 to 1. */
@Composable
fun UploadProgressIndicator(
    progress: Float?,
    modifier: Modifier = Modifier,
    visible: Boolean = progress != null,
) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            LinearProgressIndicator(
                progress = progress ?: 0f,
                modifier = Modifier.fillMaxWidth(),
                color = secondaryTint,
                backgroundColor = containerHigh,
            )
        }
    }
}
