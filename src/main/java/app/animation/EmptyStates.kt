/*
 * Builds the app's empty-state screens. ContactSearchState and NetworkErrorState each choose an
 * illustration and a string resource and pass them to IllustrationWithSubtitle. That composable
 * turns the subtitle into centered, tinted Text and hands it as the slot to
 * IllustrationWithContent. The base composable shows illustrationPair and then the slot in a
 * column inside a full-width box. The caller's modifier goes unchanged to that outer box.
 */
package app.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R.string as StringIds
import app.design.primaryTint
import app.design.typography

/**
 * 联系人搜索的空状态
 */
@Composable
fun ContactSearchState(
    modifier: Modifier = Modifier
) {
    IllustrationWithSubtitle(
        illustration = app.design.Illustration.ContactSearch,
        subtitle = stringResource(StringIds.contactSearchSubtitle),
        modifier = modifier
    )
}

/**
 * 带插图和内容的空状态
 */
@Composable
fun IllustrationWithContent(
    illustration: app.design.Illustration,
    modifier: Modifier = Modifier,
    subContent: @Composable () -> Unit
) {
    // The box scrolls vertically with a remembered scroll state, so content taller than the
    // available height stays reachable and its scroll position survives recomposition.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            illustrationPair(illustration)
            // The slot sits directly below the illustration in the same column, so it shares the
            // horizontal centering.
            subContent()
        }
    }
}

/**
 * 带插图和字幕的空状态
 */
@Composable
fun IllustrationWithSubtitle(
    illustration: app.design.Illustration,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    IllustrationWithContent(
        illustration = illustration,
        modifier = modifier
    ) {
        // The 16 dp top padding separates the subtitle from the illustration above it.
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 16.dp),
            color = primaryTint,
            textAlign = TextAlign.Center,
            style = typography.body1
        )
    }
}

/**
 * 网络错误的空状态
 */
@Composable
fun NetworkErrorState(modifier: Modifier = Modifier) {
    IllustrationWithSubtitle(
        illustration = app.design.Illustration.NetworkError,
        subtitle = stringResource(StringIds.networkErrorSubtitle),
        modifier = modifier
    )
}
