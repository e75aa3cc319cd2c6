/*
 * Shows the support articles of a state passed as a lambda and asks that state to load them on
 * entry. The body chooses one of three views: a spinner while loading, an empty-state illustration
 * when no articles came, or a padded list whose rows open each article's link, built from the
 * state's base url and the article's path.
 */
package app.news.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dashboard.SupportArticle
import app.dashboard.SupportArticlesState
import app.design.ThemeAccessors
import app.forms3.debouncedClickable
import app.ui.cards.EmptyState
import app.ui2.ArrowBackAction
import app.ui2.SnuiTopAppBar
import app.util.openUrl

/**
 * The dashboard's support articles: each article's title and subtitle; a tap opens the article
 * (its path under the state's base url) in a custom tab. The articles are loaded when the screen
 * first shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun buildArticleListScreen(
    stateUi: () -> SupportArticlesState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on Unit, the load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { stateUi().loadArticles(Unit) }
    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                navigationIcon = { _ -> ArrowBackAction(onClick = onBackClick) },
                title = { Text(text = stringResource(R.string.support_articles_title)) },
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessors.colors.background)
                .padding(innerPadding),
        ) {
            val state = stateUi()
            when {
                // Loading is checked first, so an empty list during a load shows the spinner
                // rather than the empty state.
                state.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                state.articles.isEmpty() -> EmptyState(app.design.Illustration.Inquiry, modifier = Modifier.padding(16.dp)) {
                    Text(text = stringResource(R.string.support_articles_empty))
                }
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // One row per article, in the order the state lists them.
                    items(state.articles) { article ->
                        ArticleRow(article) {
                            // Trimming the slash off the base's end and the path's start joins
                            // them with exactly one: base 'a/' and path '/b' give 'a/b', as do 'a'
                            // and 'b'.
                            context.openUrl(state.baseUrl.trimEnd('/') + "/" + article.urlExtension.trimStart('/'), null, true)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ArticleRow(article: SupportArticle, onClick: () -> Unit) {
    // The whole column is the tap target, so title and subtitle open the same article.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(true, onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = article.title, color = ThemeAccessors.colors.onSurface, style = ThemeAccessors.typography.bodyStrong)
        // A blank subtitle drops its line, so the row holds the title alone without an empty gap.
        if (article.subtitle.isNotBlank()) {
            Text(text = article.subtitle, color = ThemeAccessors.colors.textSecondary, style = ThemeAccessors.typography.caption)
        }
    }
}
