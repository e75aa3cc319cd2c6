/*
 * Article feed that wraps a list of feed items; its type defaults to ARTICLE.
 */
package app.feed

data class ArticlesFeed(
    override val items: List<FeedItem>,
    override val type: FeedType = FeedType.ARTICLE
) : Feed
