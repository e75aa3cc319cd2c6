/*
 * Declares the chat store's local operations as a Room DAO: inserting lists of channels, users,
 * channel-user cross references, local settings, messages, attachments and paging keys, clearing
 * them, and reading them back once or as observed sources.
 */
package app.chat.channel

import androidx.paging.PagingSource
import androidx.room.Dao
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The chat DAO of ChatDatabase; StorageModule is its Room implementation (its SQL lives there).
 */
@Dao
interface ChatDao {

    suspend fun insertChannelUserCrossRefs(users: List<@JvmWildcard ChannelUserCrossRef>)

    fun markAllChannelsRead()

    suspend fun insertChannelLocalSettings(users: List<@JvmWildcard ChatChannelLocalSettings>)

    suspend fun insertMessages(users: List<@JvmWildcard ChatMessageDetails>)

    /**
     * Returned as a Flow, so readers collect the count rather than fetch it once.
     */
    fun getUnreadChannelCount(): Flow<Int>

    suspend fun getPagingKey(label: String): ChatPagingKey?

    fun observeChannels(): PagingSource<Int, ChatChannel>

    suspend fun deletePagingKey(key: String)

    suspend fun insertPagingKey(pagingKey: ChatPagingKey)

    suspend fun deleteAllMessages()

    suspend fun deleteDeliveredMessages(channelGuid: String)

    /**
     * The single-row reads here and below are plain blocking calls, unlike the suspend writes, and
     * return nullable results.
     */
    fun getLastFailedMessageDate(channelGuid: String): Date?

    suspend fun insertUsers(users: List<@JvmWildcard ChatUser>)

    /**
     * Paged with Int keys per channel, as observeChannels is for all channels.
     */
    fun observeMessages(channelGuid: String): PagingSource<Int, ChatChannelMessage>

    fun getDraftMessage(channelGuid: String): ChatChannelMessage?

    suspend fun deleteAllUsers()

    suspend fun deleteAllChannels()

    suspend fun insertChannels(channels: List<@JvmWildcard ChatChannelDetails>)

    fun getMessage(messageGuid: String): ChatChannelMessage?

    suspend fun deleteAllChannelUserCrossRefs()

    fun getChannel(channelGuid: String): ChatChannel?

    fun getUser(userGuid: String): ChatUser?

    suspend fun insertAttachments(attachments: List<@JvmWildcard ChatAttachment>)

    suspend fun deleteDraftMessages(channelGuid: String)

    suspend fun deleteAttachmentsForMessage(messageGuid: String)
}
