/*
 * Renders a scrollable screen for one form field: a title, an annotated subtitle and an HTML body
 * shown in a WebView, stacked in a LazyColumn. The caller supplies the LazyListState, so it
 * controls and can read the scroll position. The HTML comes from passing the current body text
 * style and the field definition text through TextStyles.toHtml, and the result feeds the WebView
 * state. A gradient band is drawn over the bottom edge of the list so that content fades into the
 * theme background.
 */
package app.form2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.design.TextStyles
import app.design.ThemeAccessors
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

@Composable
fun FormField(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: AnnotatedString,
    fieldDefText: String,
    lazyListState: LazyListState,
) {
    val html = fieldDefText
    val style = ThemeAccessors.localRipple.bodyStyle()
    // Style and html are the remember keys, so toHtml runs again only when one of them changes; on
    // other recompositions the same derived value is reused.
    val allWebStyled = remember(style, html) {
        derivedStateOf { TextStyles.toHtml(style, html) }
    }
    // The WebView state is built from the current styled HTML, so a change of theme body style or
    // field text reaches the WebView through this value.
    val webContentState =
        rememberWebViewStateWithHTMLData(data = allWebStyled.value)
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        // The list fills the full height and the gradient Box below is aligned to the bottom of
        // the same parent Box, so the gradient covers the last 50dp of visible list content.
        LazyColumn(Modifier.fillMaxHeight().align(Alignment.TopCenter),
            state = lazyListState,
            content = {
                item {
                    Text(
                        title,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = ThemeAccessors.typography.primaryText(),
                        style = ThemeAccessors.localRipple.titleStyle(),
                    )
                }

                item {
                    // The subtitle has no explicit color or style, so the AnnotatedString's own
                    // spans and the default Text style decide how it looks, unlike the themed
                    // title.
                    Text(subtitle, Modifier.fillMaxWidth().padding(bottom = 16.dp, start = 16.dp, end = 16.dp))
                }

                item {
                    // The WebView uses 8dp horizontal padding rather than the 16dp used by the
                    // texts.
                    Box(Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.TopStart) {
                        WebView(state = webContentState)
                    }
                }

                item {
                }
            })
        // Fade-out gradient over the bottom edge of the list
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(
                brush =
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        ThemeAccessors.typography.background().copy(alpha = 0.5f),
                        ThemeAccessors.typography.background()
                    )
                ))
            .height(50.dp)
            .align(Alignment.BottomCenter))
    }
}
