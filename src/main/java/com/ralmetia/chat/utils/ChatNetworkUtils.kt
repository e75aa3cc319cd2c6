/*
 * Wraps the chat backend behind suspend calls that move to Dispatchers.IO, run GraphQL operations
 * through the injected provider's Apollo client, and map the returned fragments into chat models.
 * The provider is the only state the class holds. Attachment upload is the longest path: it
 * decodes the local image, compresses and Base64-encodes it, posts it over REST, then queries the
 * stored attachment by the returned guid. Error handling differs by method: some report to onError
 * and return a fallback, while others let the exception reach the caller.
 */
package com.ralmetia.chat.utils

import com.apollographql.apollo3.api.Optional
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.api.ServiceProvider
import app.chat.channel.AttachmentType
import app.chat.channel.AvatarSource
import app.chat.channel.ChatAttachment
import app.chat.channel.ChatAttachmentRequest
import app.chat.channel.ChatChannel
import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatMessageDetails
import app.chat.channel.UserAvatarSource
import app.graphql.CreateChatChannelMessageMutation
import app.graphql.CreateChatChannelMutation
import app.graphql.GetChannelByChatUserGuidsQuery
import app.graphql.GetChatAttachmentByGuidQuery
import app.graphql.GetChatContextsQuery
import app.graphql.GetChatWsUrlQuery
import app.graphql.GetContactsByContextQuery
import com.ralmetia.chat.data.ChatReceivedMessage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext

class ChatNetworkUtils constructor(
    private val snServiceProvider: ServiceProvider
) {
    companion object {
        /**
         * Page size sent with every context search, so at most 50 suggestions are requested per
         * call.
         */
        private const val suggestionLimit = 50
    }

    private suspend fun getChatWslUrl(): String =
        withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.query(
                GetChatWsUrlQuery()
            ).execute()

            // A missing payload collapses to an empty string, which startChatWebhook reads as "no
            // socket available".
            response.data?.ws_server?.connection_url ?: ""
        }

    /**
     * Shared by both contact-suggestion methods; any exception is passed to onError and turned
     * into null, so callers see failure and absent data the same way.
     */
    private suspend fun getContactsByContext(
        contextGuid: String,
        contextType: String,
        onError: (Exception) -> Unit = {}
    ): GetContactsByContextQuery.Data? =
        withContext(Dispatchers.IO) {
            try {
                val response = snServiceProvider.apolloClient.query(
                    GetContactsByContextQuery(
                        contextGuid = contextGuid,
                        contextType = contextType
                    )
                ).execute()

                response.data
            } catch (e: Exception) {
                onError(e)
                null
            }
        }

    /**
     * The context type is wrapped as a present Optional and the channel is created unconfirmed;
     * network or execution errors are not caught and reach the caller.
     */
    suspend fun createChatChannel(
        chatUserGuids: List<String>,
        contextGuid: String,
        contextType: String
    ): CreateChatChannelMutation.CreateChannel? = withContext(Dispatchers.IO) {
        val response = snServiceProvider.apolloClient.mutation(
            CreateChatChannelMutation(
                chatUserGuids = chatUserGuids,
                contextGuid = contextGuid,
                contextType = Optional.present(contextType),
                confirmed = false
            )
        ).execute()

        response.data?.createChannel
    }

    /**
     * Returns null when the response carries no channel, so a null result does not by itself mean
     * the request failed.
     */
    suspend fun getChannelByChatUserGuids(chatUserGuids: List<String>): ChatChannel? =
        withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.query(
                GetChannelByChatUserGuidsQuery(chatUserGuids = chatUserGuids)
            ).execute()

            response.data?.channel?.chatChannelFragment?.let {
                it.toChannelInfo()
            }
        }

    suspend fun getSuggestedContactsForAppUser(
        contextGuid: String,
        contextType: String,
        onError: (Exception) -> Unit = {}
    ): List<AvatarSource> {
        val data = getContactsByContext(
            contextGuid = contextGuid,
            contextType = contextType,
            onError = onError
        )

        // A failed or empty contacts query gives an empty list, and null entries from the mapping
        // are dropped.
        return data?.let { it.toLoanTeams().filterNotNull() } ?: emptyList()
    }

    suspend fun getSuggestedContexts(
        search: String,
        onError: (Exception) -> Unit = {}
    ): List<AvatarSource> =
        withContext(Dispatchers.IO) {
            try {
                val response = snServiceProvider.apolloClient.query(
                    GetChatContextsQuery(
                        search = Optional.Present(search),
                        pageSize = Optional.Present(suggestionLimit)
                    )
                ).execute()

                response.data?.let { it.toTeamGroups().filterNotNull() } ?: emptyList()
            } catch (ce: CancellationException) {
                emptyList()
            } catch (e: Exception) {
                onError(e)
                emptyList()
            }
        }

    suspend fun getSuggestedOthersByContext(
        contextGuid: String,
        contextType: String,
        includePartner: Boolean = true,
        onError: (Exception) -> Unit = {}
    ): List<UserAvatarSource>? {
        val data = getContactsByContext(
            contextGuid = contextGuid,
            contextType = contextType,
            onError = onError
        )

        // Unlike the other suggestion methods, this one returns null instead of an empty list when
        // the contacts query failed or returned no data.
        return data?.let { it.toTeamMembers(includePartner) }
    }

    suspend fun sendChatMessageDirectToServer(message: ChatChannelMessage): ChatChannelMessage? =
        withContext(Dispatchers.IO) {
            val messageDetails = message.details
            // Only the guids of the attachments are sent, so each attachment must already be
            // uploaded and carry its server guid.
            val attachmentGuids = message.attachments.map { it.guid }

            val response = snServiceProvider.apolloClient.mutation(
                CreateChatChannelMessageMutation(
                    channelGuid = messageDetails.channelGuid,
                    messageGuid = messageDetails.messageGuid,
                    message = messageDetails.text,
                    attachments = Optional.Present(attachmentGuids)
                )
            ).execute()

            // The returned model is built from the server's copy of the message and tagged with
            // the original channel guid; a missing fragment yields null.
            val messageFragment = response.data?.createChannelMessage?.channelMessage?.chatMessageFragment
            messageFragment?.let {
                it.toChannelModel(messageDetails.channelGuid)
            }
        }

    suspend fun startChatWebhook(token: String?, onMessage: suspend (wsMessage: ChatReceivedMessage) -> Unit) {
        withContext(Dispatchers.IO) {
            val wsUrl = getChatWslUrl()

            // With a blank URL the method returns at once and no messages are ever delivered; a
            // null token is sent as an empty string.
            if (wsUrl.isNotBlank()) {
                val client = snServiceProvider.client
                val service = ChatServiceProvider.getOrCreateService(
                    client = client,
                    url = wsUrl,
                    token_id = token ?: ""
                )

                // Suspends for as long as the stream stays open, calling onMessage once per
                // message, in order; consumeEach cancels the channel when the loop ends or throws.
                service.receivedMessages().consumeEach { wsMessage ->
                    onMessage(wsMessage)
                }
            }
        }
    }

    /**
     * Every path returns an attachment: the uploaded server copy on success, or the input
     * unchanged when it is skipped, fails or gets no server record.
     */
    suspend fun uploadAttachment(
        attachment: ChatAttachment,
        messageDetails: ChatMessageDetails,
        context: Context,
        updateProgress: (String, Float) -> Unit,
        onError: (Exception) -> Unit
    ): ChatAttachment {
        // An already uploaded attachment, or one with no local file URL, is returned without any
        // network call.
        if (attachment.uploaded) return attachment
        val fileUrl = attachment.fileUrl ?: return attachment

        return withContext(Dispatchers.IO) {
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()

                // FILE attachments are decoded from a file path and STREAM ones through the
                // content resolver; any other type is returned unchanged before anything is
                // encoded.
                var bitMap = if (attachment.attachmentType == AttachmentType.FILE.value) {
                    BitmapFactory.decodeFile(fileUrl)
                }
                else if (attachment.attachmentType == AttachmentType.STREAM.value) {
                    val uri = context.contentResolver.openInputStream(Uri.parse(fileUrl))
                    uri.use { BitmapFactory.decodeStream(it) }
                } else return@withContext attachment

                // The format follows the declared MIME type, so "image/jpeg" compresses as JPEG
                // and "image/png" or a null type as PNG.
                val compressFormat = if (attachment.fileType?.contains("jpeg") == true) {
                    Bitmap.CompressFormat.JPEG
                } else {
                    Bitmap.CompressFormat.PNG
                }

                bitMap.compress(
                    compressFormat,
                    100,
                    byteArrayOutputStream
                )

                // Each finished stage reports 0.25 for the message's channel, namely after
                // compression, encoding, upload and lookup.
                updateProgress(messageDetails.channelGuid, .25f)

                val imageBytes = byteArrayOutputStream.toByteArray()
                val base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT)

                updateProgress(messageDetails.channelGuid, .25f)

                // The REST upload carries the whole image as a Base64 string together with the
                // channel guid and the file type, with an empty type when none is set.
                val attachmentGuid = snServiceProvider.restService.uploadChatFile(
                    ChatAttachmentRequest(
                        channelGuid = messageDetails.channelGuid,
                        imageData = base64String,
                        imageType = attachment.fileType ?: ""
                    )
                ).guid

                updateProgress(messageDetails.channelGuid, .25f)

                // A blank guid skips the lookup, so the result becomes null and the original
                // attachment is returned.
                val uploadedAttachment = if (attachmentGuid.isBlank()) null else {
                    snServiceProvider.apolloClient.query(
                        GetChatAttachmentByGuidQuery(
                            guid = attachmentGuid
                        )
                    ).execute().data?.channelMessageAttachment?.chatAttachmentFragment?.let {
                        it.toMessageModel(
                            messageGuid = messageDetails.messageGuid
                        )
                    }
                }

                // deleteLocallySavedAttachment is called only for FILE attachments and only after
                // the server returned a usable attachment, so a failed upload leaves the local
                // file in place.
                if (uploadedAttachment != null && attachment.attachmentType == AttachmentType.FILE.value) {
                    deleteLocallySavedAttachment(fileUrl)
                }

                updateProgress(messageDetails.channelGuid, .25f)

                uploadedAttachment
            } catch (e: Exception) {
                // The error goes to onError, progress is still reported once, and the null result
                // falls back to the original attachment.
                onError(e)

                updateProgress(messageDetails.channelGuid, .25f)

                null
            } ?: attachment
        }
    }
}
