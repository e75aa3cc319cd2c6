/*
 * States of sending a letter: idle, succeeded, or failed with an optional message.
 */
package com.ralmetia.pdf

sealed class SendState {
    object Idle : SendState()
    object Success: SendState()
    data class SendLetterError (val error: String?): SendState()
}
