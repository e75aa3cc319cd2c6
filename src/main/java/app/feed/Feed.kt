/*
 * Common shape of a feed: a list of items plus one FeedType.
 */
package app.feed

interface Feed {
    val items: List<FeedItem>
    val type: FeedType
}
