package app.config.keys

/**
 * Defines groups of preferences that share a common prefix pattern.
 */
enum class PreferenceGroup(
    private val prefix: String,
    val keyValuesSet: PreferenceKeySet,
) {
    /**
     * Each prefix is paired with the PreferenceKeySet entry that holds that group's keys.
     */
    CONTACTS_META("contacts_meta", PreferenceKeySet.CONTACTS_META_KEYS),
    LOANS_META("loans_meta", PreferenceKeySet.LOANS_META_KEYS),
    CACHED_PROFILE("cached_profile", PreferenceKeySet.CACHED_PROFILE_KEYS),
    LAST_LINKS_UPDATE("last_links_update", PreferenceKeySet.LAST_LINKS_UPDATE_KEYS),
    ;

    /**
     * Builds the full key name for a given entity ID.
     * Example: CONTACTS_META.buildKey("123") -> "contacts_meta_123"
     */
    fun buildKey(key: String): String {
        // Joined with one underscore, so an empty key gives "loans_meta_" for LOANS_META.
        return "${prefix}_$key"
    }

}
