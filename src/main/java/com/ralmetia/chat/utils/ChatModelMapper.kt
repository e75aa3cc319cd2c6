/*
 * Converts GraphQL query results and fragments, plus a borrower context, into the chat app's local
 * models: channels, messages, attachments, users and avatar sources for teams and contexts.
 * Channel mapping can consult a ChatDao for the last failed send date and the stored local
 * settings, while the other mappers use only their input. Contact nodes pass through toMemberModel
 * whether they end up as a loan team, a team member or a servicer avatar. Both user mappers read
 * contactTypeFormatted. Lists of AvatarSource? hold nulls in fixed slots for entries that do not
 * apply.
 */
package com.ralmetia.chat.utils

import app.borrower.BorrowerContext
import app.chat.channel.AvatarSource
import app.chat.channel.ChatAttachment
import app.chat.channel.ChatChannel
import app.chat.channel.ChatChannelDetails
import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatDao
import app.chat.channel.ChatMessageDetails
import app.chat.channel.ChatUser
import app.chat.channel.ContextAvatarSource
import app.chat.channel.TeamAvatarSource
import app.chat.channel.UserAvatarSource
import app.graphql.ChatContextNode
import app.graphql.GetChatContextsData
import app.graphql.GetChatMessagesQuery
import app.graphql.GetContactsByContextQuery
import app.loan.graphql.ChatAttachmentFragment
import app.loan.graphql.ChatChannelFragment
import app.loan.graphql.ChatMessageFragment
import java.util.Date
import java.util.Random
import java.util.UUID
import kotlin.math.abs

// Loan Team

fun GetContactsByContextQuery.Data.toLoanTeams(): List<AvatarSource?> {
    // Set from inside the mapping lambda when a servicer contact is seen; if several servicers
    // appear, the last one wins.
    var servicer: UserAvatarSource? = null
    val teamMembers = chatContextContacts?.nodes?.mapNotNull { member ->
        if (member != null && !member.isMe && member.contactType != "partner") {
            val memberModel = member.toMemberModel()
            if (member.contactType == "servicer") {
                servicer = UserAvatarSource(user = memberModel)
            }
            memberModel
        } else null
    }

    // The team key is the servicer's stableKey plus "LoanTeam"; with no servicer a fresh random
    // UUID is used, so the key differs on every call. A null or empty member list yields no team.
    val team = if (teamMembers?.isNotEmpty() == true) TeamAvatarSource(
        team = teamMembers,
        teamGuid = (servicer?.stableKey ?: UUID.randomUUID().toString()) + "LoanTeam"
    ) else null

    // Always two slots, servicer first and team second, and either may be null.
    return listOf(servicer, team)
}

// Chat Messages

fun ChatAttachmentFragment.toMessageModel(messageGuid: String): ChatAttachment {
    // Attachments that come from the server are marked uploaded, and messageGuid links each one
    // back to the message that owns it.
    return ChatAttachment(
        guid = this.guid,
        parentMessageGuid = messageGuid,
        attachmentType = this.attachmentType,
        imageThumbnailUrl = this.imageThumbnailUrl,
        fileUrl = this.fileUrl,
        fileType = this.fileType,
        displayText = this.displayText,
        objectType = this.objectType,
        objectGuid = this.objectGuid,
        uploaded = true
    )
}

fun ChatChannelFragment.toChannelInfo(chatDao: ChatDao? = null): ChatChannel {

    // Date(0) is used when no DAO is given or no failed message is recorded, so the comparison
    // below falls back to the server's updatedAt.
    val lastFailed = chatDao?.getLastFailedMessageDate(guid) ?: Date(0)
    val last = updatedAt ?: Date(0)

    // The channel id comes from the server id when it parses as an Int; otherwise a random value
    // is drawn, so such a channel can map to a different id on each call.
    val chatUserIntId = id.toIntOrNull() ?: abs(Random().nextInt())

    // updatedAt takes the later of the server update time and the last failed send: a server time
    // of 10:00 and a failed send at 10:05 gives 10:05. localSettings come from the stored channel
    // when a DAO is present, else null.
    return ChatChannel(
        details = ChatChannelDetails(
            channelGuid = guid,
            channelId = chatUserIntId,
            displayName = displayName ?: "",
            unread = unread,
            previewText = previewText ?: "",
            updatedAt = if (last > lastFailed) last else lastFailed,
            lastFailedMessage = lastFailed,
        ),
        users = users?.map { user -> user.toUserModel() } ?: emptyList(),
        localSettings = chatDao?.getChannel(channelGuid = guid)?.localSettings
    )
}

fun ChatMessageFragment.toChannelModel(channelGuid: String): ChatChannelMessage {
    // Every mapped message counts as delivered, since it came from the server. Its attachments
    // carry this message's guid.
    return ChatChannelMessage(
        details = ChatMessageDetails(
            messageGuid = guid,
            channelGuid = channelGuid,
            fromMe = fromMe,
            name = user.name,
            date = createdAt,
            text = message,
            isSystemMessage = isSystemMessage,
            delivered = true,
        ),
        attachments = attachments?.map { it.chatAttachmentFragment.toMessageModel(messageGuid = guid) } ?: emptyList()
    )
}

/**
 * Null nodes and nodes without a message fragment are skipped, and a missing level anywhere in the
 * path yields an empty list. Each message is tagged with the channel's guid.
 */
fun GetChatMessagesQuery.Data.toChannelModels(): List<ChatChannelMessage> {
    return channel?.messages?.chatMessagePagingFragment?.nodes?.mapNotNull { message ->
        message?.chatMessageFragment?.toChannelModel(channelGuid = channel.guid)
    } ?: emptyList()
}

// Contexts

fun GetChatContextsData.toTeamGroups(): List<AvatarSource?> {
    // Each context adds two slots (the context, then its loan team entry or null), flattened into
    // one list. A context adds nothing when it has no guid, or when it has neither displayName nor
    // description, because toTeamGroup then returns null.
    return chatContexts?.nodes?.mapNotNull { context ->
        if (context?.contextGuid != null) context.toTeamGroup() else null
    }?.flatten() ?: emptyList()
}

fun ChatContextNode.toTeamGroup(): List<AvatarSource?>? {
    val guid = contextGuid ?: return null
    // The name falls back from displayName to description; when both are null the context is
    // skipped.
    val name = displayName ?: description ?: return null
    val context = ContextAvatarSource(
        appUserGuid = appUserGuid,
        contextGuid = guid,
        contextType = contextType ?: "",
        displayName = name,
        description = description ?: "",
        date = updatedAt ?: Date(0)
    )
    // Loan contexts get a second, flagged entry with the same guid and the description "Loan
    // Team".
    val loanTeamContext = if (context.isLoanContext)
        ContextAvatarSource(
            appUserGuid = context.appUserGuid,
            contextGuid = context.contextGuid,
            contextType = context.contextType,
            displayName = context.displayName,
            description = "Loan Team",
            flagged = true,
            date = context.date
        )
    else null

    return listOf(context, loanTeamContext)
}

/**
 * Builds a context avatar with an empty app user guid and the default date and flag; context types
 * other than LOAN and LOAN_APP map to an empty string.
 */
fun BorrowerContext.toParticipantModel(): ContextAvatarSource {
    return ContextAvatarSource(
        appUserGuid = "",
        contextGuid = guid,
        contextType = when (contextType) {
            BorrowerContext.ContextType.LOAN -> "loan"
            BorrowerContext.ContextType.LOAN_APP -> "loanApp"
            else -> ""
        },
        displayName = title,
        description = subtitle,
    )
}

// Context Contact

fun GetContactsByContextQuery.Data.toTeamMembers(includePartner: Boolean): List<UserAvatarSource> {

    // Partners are kept only when includePartner is true. Null nodes and the current user are
    // dropped, because toTeamMember returns null for them.
    return chatContextContacts?.nodes?.mapNotNull { user ->
        if (includePartner || user?.contactType != "partner") user?.toTeamMember() else null
    } ?: emptyList()
}

fun GetContactsByContextQuery.Node.toTeamMember(): UserAvatarSource? {
    return if (isMe) null
    else UserAvatarSource(
        user = toMemberModel(),
    )
}

/**
 * This uses the formatted contact type, as the channel-user mapping below does (the channel
 * fragment asks for no other).
 */
private fun GetContactsByContextQuery.Node.toMemberModel(): ChatUser {
    return ChatUser(
        userGuid = guid,
        firstName = firstName,
        lastName = lastName,
        imageUrl = profileImageUrl ?: "",
        isMe = isMe,
        email = email ?: "",
        contactType = contactTypeFormatted ?: "",
    )
}

/**
 * Channel users carry their first name in the name field.
 */
private fun ChatChannelFragment.User.toUserModel(): ChatUser {
    return ChatUser(
        userGuid = guid,
        firstName = name,
        lastName = lastName,
        imageUrl = profileImageUrl ?: "",
        isMe = isMe,
        email = email ?: "",
        contactType = contactTypeFormatted ?: "",
    )
}
