package app.config.keys

/**
 * Keys of preferences that store sets of values.
 */
enum class PreferenceKeySet(
    override val key: String,
    override val keepAcrossSessions: Boolean = false
) : PrefEntry {
    /**
     * No entry sets keepAcrossSessions, so all use false.
     */
    SCREENSHOT_LIST("screenshot_list"),
    /**
     * The key "cached_profiles" is not the same string as the group prefix "cached_profile".
     */
    CACHED_PROFILE_KEYS("cached_profiles"),
    CONTACTS_META_KEYS("contacts_meta_keys"),
    LOANS_META_KEYS("loans_meta_keys"),
    LAST_LINKS_UPDATE_KEYS("last_links_update_keys"),
    ;
}
