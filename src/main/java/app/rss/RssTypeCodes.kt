/*
 * Room type converters that map a FeedType to its integer id and back; an unknown code falls back
 * to ARTICLE.
 */
package app.rss

import androidx.room.TypeConverter
import app.feed.FeedType

@Suppress("unused")
abstract class RssTypeCodes {

    companion object {

        @JvmStatic
        @TypeConverter
        fun toCode(rssType: FeedType): Int {
            return rssType.id
        }


        @JvmStatic
        @TypeConverter
        fun fromCode(code: Int) = FeedType.values().find { it.id == code } ?: FeedType.ARTICLE
    }

}
