/*
 * News feed that wraps a list of feed items; its type defaults to NEWS.
 */
package app.feed

data class NewsFeed(
    override val items: List<FeedItem>,
    override val type: FeedType = FeedType.NEWS
) : Feed
