/*
 * Wraps a java.util.Locale so that equality, hashing and printing all go through its language tag,
 * which is recomputed on each access.
 */
package locale

import java.util.Locale

class AppLocale(val locale: Locale) {
    constructor(languageTag: String) : this(ServicesState.apiService().parseLanguageTag(languageTag))

    /**
     * Two instances with distinct Locale objects but the same tag are equal, consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    val languageTag: String
        get() {
            return TypenameWrapperAdapterImpl.languageTag(locale)
        }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object
}
