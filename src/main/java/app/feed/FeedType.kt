/*
 * Maps feed kinds to integer ids; fromId falls back to ARTICLE for unknown ids.
 */
package app.feed

enum class FeedType(val id: Int) {
    ARTICLE(1), NEWS(2);

    companion object {
        fun fromId(i: Int) = values().find { it.id == i } ?: ARTICLE
    }
}
