package app.feed

import android.util.Xml
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import retrofit2.Converter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The response converters of LoanApi's RSS feeds (getBlogRss, getNewsFeedRss): each <item> of the
 * RSS becomes a FeedItem, read with the platform's XmlPullParser: its title, link (the body, which
 * RssFeedFragment opens), description (the subtitle), author, enclosure (image, or video by its
 * type) and pubDate.
 */
object RssFeeds {
    val articles = Converter<ResponseBody, ArticlesFeed> { ArticlesFeed(items(it, FeedType.ARTICLE)) }
    val news = Converter<ResponseBody, NewsFeed> { NewsFeed(items(it, FeedType.NEWS)) }

    private fun items(body: ResponseBody, type: FeedType): List<FeedItem> = body.use {
        val parser = Xml.newPullParser()
        parser.setInput(it.charStream())
        val items = mutableListOf<FeedItem>()
        var item: MutableMap<String, String>? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val fields = item
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == "item" && fields != null) {
                items += FeedItem(type, fields["title"], fields["link"], fields["author"] ?: fields["dc:creator"], fields["description"],
                    fields["image"], fields["video"], fields["pubDate"]?.let { date -> runCatching { synchronized(RFC_822) { RFC_822.parse(date)?.time } }.getOrNull() })
                item = null
            } else if (parser.eventType == XmlPullParser.START_TAG) {
                when {
                    parser.name == "item" -> item = mutableMapOf()
                    fields == null -> Unit
                    parser.name == "enclosure" -> fields[if (parser.getAttributeValue(null, "type").orEmpty().startsWith("video")) "video" else "image"] =
                        parser.getAttributeValue(null, "url").orEmpty()
                    else -> fields[parser.name] = parser.nextText().trim()
                }
            }
        }
        items
    }

    private val RFC_822 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
}
