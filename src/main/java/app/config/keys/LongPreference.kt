/*
 * Lists the long-valued settings, each keyed by a stored string. No entry overrides either
 * constructor default, so every entry has default 0 and keepAcrossSessions false.
 */
package app.config.keys

enum class LongPreference(
    override val key: String,
    val defaultValue: Long = 0,
    override val keepAcrossSessions: Boolean = false,
) : PrefEntry {
    /**
     * Keys mix camelCase and snake_case, so the stored name must be read from key and cannot be
     * derived from the constant name. For example, LAST_PROFILE_UPDATE is stored under lastUpdate.
     */
    UNSEEN_MESSAGES_TIME(key = "unseenMessagesTime"),
    LAST_CHECKED_MSGS(key = "last_checked_msgs"),
    LAST_PROFILE_UPDATE(key = "lastUpdate"),
    LAST_GLOSSARY_UPDATE(key = "last_glossary_update"),
    LAST_NEWS_UPDATE(key = "last_news_update"),
    LAST_ARTICLES_UPDATE(key = "last_articles_update"),
    LAST_RECOMMENDATIONS_UPDATE(key = "last_recommendations_update"),
    LAST_LOANS_UPDATE(key = "last_loan_list_update"),
    LAST_LOAN_APPS_UPDATE(key = "last_loan_apps_list_update"),
    LAST_LOAN_FILTERS_UPDATE(key = "last_loan_filters_update"),
    LAST_APP_USER_LOAN_UPDATE(key = "last_app_user_loan_update"),
    LAST_LOAN_STATUS_UPDATE(key = "last_loan_status_update"),
    LAST_CONTACTS_UPDATE(key = "last_contacts_update"),
    LAST_SEGMENT_SCHEMA_RETRIEVAL(key = "last_segment_schema_retrieval"),
    SEGMENT_SCHEMA_EXPIRATION_TIME(key = "segment_schema_expiration_time"),
    ;
}
