package com.ralmetia.chat.utils

import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatTypingIndicator

/**
 * Send methods report success as a Boolean. ChatRepository treats false as a cue to send directly
 * to the server.
 */
interface ChatEventApi {
    @Va.a_2
    fun receivedMessages(): Yc.q_2<ChatReceivedMessage>

    /**
     * Parameters:
     * [message] the message being sent through.
     * @return true if the message was sent successfully, otherwise false.
     */
    @Va.b_2
    fun trySend(message: ChatSentMessage): Boolean

    @Va.a_2
    fun typingIndicators(): Yc.q_2<ChatTypingIndicator>

    /**
     * Parameters:
     * [indicator] the typing indicator to send.
     * @return true if the indicator was sent successfully, otherwise false.
     */
    @Va.b_2
    fun trySendTyping(indicator: ChatTypingIndicator): Boolean
}
