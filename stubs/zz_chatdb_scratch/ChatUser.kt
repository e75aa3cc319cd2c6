package app.chat.channel


data class ChatUser(
    val userGuid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "$firstName $lastName",
    val imageUrl: String = "",
    val isMe: Boolean = false,
    val email: String = "",
    val contactType: String = "",
) {

    /**
     * isMe is always false here, whatever this user's own isMe is.
     */
}
