/*
 * Immutable state for the support article list in which each update returns a copy; loadArticles
 * is the load action.
 */
package app.dashboard

data class SupportArticlesState(
    val articles: List<SupportArticle>,
    val baseUrl: String,
    val loading: Boolean,
    val refreshing: Boolean = false,
    val loadArticles: (args: Unit) -> Unit,
) {
    fun withArticles(articles: List<SupportArticle>): SupportArticlesState = copy(
        articles = articles,
        loading = false,
        refreshing = false,
    )

    fun stopLoading(): SupportArticlesState = copy(
        loading = false,
        refreshing = false,
    )

    /**
     * Changes only refreshing and leaves loading as it was.
     */
    fun setRefreshing(refreshing: Boolean): SupportArticlesState = copy(
        refreshing = refreshing,
    )
}
