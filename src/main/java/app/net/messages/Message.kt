package app.net.messages

/** A web socket message: a text frame or a binary frame. */
sealed class Message {
    class TextMessage(private val text: String) : Message() {
        fun getText(): String = text
    }

    class BytesMessage(private val bytes: ByteArray) : Message() {
        fun getBytes(): ByteArray = bytes
    }
}
