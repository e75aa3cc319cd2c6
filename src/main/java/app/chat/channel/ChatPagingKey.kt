/*
 * Pairs a label with a saved paging cursor, which may be null.
 */
package app.chat.channel

data class ChatPagingKey(
    val label: String,
    val nextKey: String?,
)
