/*
 * Draws a dashboard card that switches between its normal content and a network-error state, using
 * flags and keeping no state of its own. ErrorCard puts a label/title header in the card's content
 * slot, then either the caller's body or NetworkErrorContent, and fills the footer slot with
 * CardFooterButton. The showError flag controls three things: which title string is shown, whether
 * the retry block replaces the body, and whether the footer is hidden.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.Illustration
import app.forms3.testTagged
import app.ui.cards.CardFooter
import app.ui.cards.LabelTitle
import app.ui.cards.SNUICard
import app.ui.cards.EmptyState as IllustrationMessage
import app.ui3.SnuiButtons
import app.util.normalizeKey

/**
 * Callers must set isLoading and showError themselves, for example after onReload starts a new
 * request. Both flags may be true at once: the header then gets loading=true and the error title,
 * while the body and the footer are both hidden.
 */
@Composable
fun ErrorCard(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    showError: Boolean = false,
    title: String,
    errorTitle: String,
    label: String,
    footerText: String,
    showFooter: Boolean = true,
    onFooterClick: () -> Unit,
    onReload: () -> Unit,
    body: @Composable ColumnScope.() -> Unit
) {
    SNUICard(
        modifier = modifier,
        content = {
            LabelTitle(
                modifier = Modifier.padding(16.dp),
                loading = isLoading,
                label = {
                    Text(text = label)
                },
                title = {
                    Text(
                        text = if (showError) errorTitle else title
                    )
                }
            )
            if (showError) {
                // In the error state the body lambda is never invoked, so nothing inside it is
                // composed until showError becomes false again.
                NetworkErrorContent(
                    modifier = Modifier.padding(16.dp),
                    onReload = onReload
                )
            } else {
                body()
            }
            Spacer(modifier = Modifier.weight(1f))
        },
        footer = {
            if (!isLoading && !showError && showFooter) {
                // The footer appears only when isLoading=false, showError=false and
                // showFooter=true, so turning any one of them around removes it. The test tag is
                // built from label through normalizeKey, so two cards with the same label get the
                // same tag.
                CardFooterButton(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .testTagged("${label.normalizeKey()}_card:footer_btn_id"),
                    text = footerText,
                    onClick = onFooterClick
                )
            }
        },
    )
}

@Composable
fun CardFooterButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    CardFooter(
        modifier = modifier,
    ) {
        // The button is centred in the footer. Its trailing arrow has a null content description,
        // so accessibility services treat it as decorative.
        SnuiButtons.OutlinedTextButton(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            content = { Text(text = text) },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            },
            onClick = onClick
        )
    }
}

@Composable
private fun NetworkErrorContent(
    modifier: Modifier = Modifier,
    onReload: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IllustrationMessage(
            illustration = Illustration.NetworkError,
            message = {
                Text(
                    text = "Failed to\nlisten to you"
                )
            }
        )

        Spacer(modifier = Modifier.height(32.dp))

        SnuiButtons.Button(
            modifier = Modifier.fillMaxWidth(),
            buttonText = { Text(text = "Retry") },
            onClick = onReload
        )
    }
}
