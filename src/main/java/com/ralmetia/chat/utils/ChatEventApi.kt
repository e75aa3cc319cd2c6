package com.ralmetia.chat.utils

import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatTypingIndicator
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Send methods report success as a Boolean. ChatRepository treats false as a cue to send directly
 * to the server.
 */
interface ChatEventApi {
    @Receive
    fun receivedMessages(): ReceiveChannel<ChatReceivedMessage>

    /**
     * Parameters:
     * [message] the message being sent through.
     * @return true if the message was sent successfully, otherwise false.
     */
    @Send
    fun trySend(message: ChatSentMessage): Boolean

    @Receive
    fun typingIndicators(): ReceiveChannel<ChatTypingIndicator>

    /**
     * Parameters:
     * [indicator] the typing indicator to send.
     * @return true if the indicator was sent successfully, otherwise false.
     */
    @Send
    fun trySendTyping(indicator: ChatTypingIndicator): Boolean
}
