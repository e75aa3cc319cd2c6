package app.text

/**
 * Null-safe text checks for Kotlin and Java callers.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The text without the prefix where it starts with it, else the text as it is. */
    @JvmStatic
    fun stripPrefix(text: String, prefix: String): String = text.removePrefix(prefix)
}
