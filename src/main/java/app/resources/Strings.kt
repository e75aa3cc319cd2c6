package app.resources

import app.R

/** String resource ids of chat's retry sheet (TryAgainScreen). */
object Strings {
    val errorMessage: Int get() = R.string.unexpected_error_try_again
    val tryAgain: Int get() = R.string.chat_try_again
}
