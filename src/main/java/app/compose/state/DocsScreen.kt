/*
 * Renders the document upload screen from a DocUploadScreenState. The screen is a pull-to-refresh
 * Box that shows a loading view during the first load and otherwise a LazyColumn filled by
 * buildDocsList. A bottom gradient overlay and a refresh indicator sit on top of the list. The
 * click and capture callbacks are passed through unchanged to the list items that use them. Box
 * draws its children in order, so the gradient and indicator are drawn after the list and appear
 * over it.
 */
package app.compose.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loan2.AssignmentId
import app.loan2.AssignmentStatus
import app.loan2.LoanDoc
import app.documents.Document
import app.design.surfaceBright as DividerColor
import app.design.ThemeAccessors
import app.ui3.Button as SnuiButton
import app.compose.state.LoadingContent as LoadingScreen
import app.compose.state.renderAddDocumentsSection
import app.ui.res.StringResources
import docupload.DocUploadScreenState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DocsScreen(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    screenState: DocUploadScreenState,
    refresh: () -> Unit,
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit,
    docClick: (AssignmentId) -> Unit,
    draftClick: (Document) -> Unit,
    addDocClick: () -> Unit,
) {
    // The state follows screenState.loading, and a completed pull calls refresh. The same state
    // object goes to both pullRefresh and PullRefreshIndicator, so the indicator follows the drag
    // gesture and the loading flag together.
    val refreshState = androidx.compose.material.pullrefresh.rememberPullRefreshState(
        screenState.loading,
        refresh
    )

    val docs = screenState.docs
    val drafts = screenState.drafts
    // Recomputed whenever the document or draft lists change
    val visibleDocs by remember(docs, drafts) { derivedStateOf { screenState.getAvailableDocs() } }

    Box(
        modifier = modifier
            .pullRefresh(refreshState)
            .fillMaxSize()
    ) {
        val loadingScreenModifier = Modifier
        // During the initial load the whole list is replaced by LoadingScreen. The Box still
        // carries pullRefresh, and the overlay and indicator are still drawn over it.
        if (screenState.initialLoading) {
            LoadingScreen()
        } else {
            LazyColumn(
                modifier = loadingScreenModifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // The LazyListScope is passed explicitly as this, so the non-composable builder
                // can add items, which compose later when they are laid out.
                buildDocsList(
                    screenState,
                    visibleDocs,
                    takePicture,
                    selectFile,
                    choosePhoto,
                    docClick,
                    draftClick,
                    addDocClick,
                    this
                )
            }
        }
        // Fade-out overlay at the bottom of the list
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            ThemeAccessors.colors.background.copy(alpha = 0.5f),
                            ThemeAccessors.colors.background
                        )
                    )
                )
                .height(50.dp)
                .align(Alignment.BottomCenter)
        )
        PullRefreshIndicator(
            refreshing = screenState.loading,
            state = refreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }
}

/**
 * Emits items in a fixed order. First come the title and a header block. Then there is either the
 * add-documents section, or the document cards followed by the drafts and an optional add button.
 * Last comes a 50dp spacer. The spacer matches the 50dp gradient height, so the last real item can
 * scroll clear of the fade.
 */
private fun buildDocsList(
    screenState: DocUploadScreenState,
    visibleDocs: List<LoanDoc>,
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit,
    docClick: (AssignmentId) -> Unit,
    draftClick: (Document) -> Unit,
    addDocClick: () -> Unit,
    scope: LazyListScope
) {
    with(scope) {
        item {
            // An empty name falls back to the string resource. The style is h4 when status is
            // empty and h6 otherwise, so the title is larger when there is no description.
            Text(
                text = screenState.name.ifEmpty { stringResource(StringResources.documents) },
                modifier = Modifier.padding(bottom = 2.dp).fillMaxWidth(),
                style = if (screenState.status.isEmpty())
                    ThemeAccessors.localExtras.h4 else ThemeAccessors.typography.h6
            )
        }
        item {
            // A non-empty status shows the description. Otherwise an 8dp spacer stands in for it,
            // and the spacer at the end of this block then adds another 8dp.
            if (screenState.status.isNotEmpty())
            {
                Text(
                    text = screenState.description,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)
                )
            }
            else {
                Spacer(Modifier.height(8.dp))
            }
            // subtitle is nullable, so it is rendered only when it is neither null nor empty.
            if (!screenState.subtitle.isNullOrEmpty()) {
                Text(
                    text = screenState.subtitle,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    color = ThemeAccessors.localColorScheme.subText,
                    style = ThemeAccessors.typography.body1
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        // The empty state needs all three conditions. For example, with zero docs, zero drafts and
        // canUpload false, the else branch runs instead: both item ranges have count 0 and the
        // button is skipped, so only the header and the bottom spacer show.
        if (visibleDocs.isEmpty() && screenState.drafts.isEmpty() && screenState.canUpload) {
            item {
                renderAddDocumentsSection(takePicture, selectFile, choosePhoto)
            }
        } else {
            items(
                count = visibleDocs.size,
                contentType = { null }
            ) { i ->
                val doc = visibleDocs[i]
                // Each card marks itself rejected from the assignment status, and a click reports
                // the doc's guid rather than its index.
                SampleCard(
                    Modifier.padding(bottom = 16.dp),
                    canView = doc.can_view,
                    rejected = doc.status == AssignmentStatus.REJECTED,
                    title = doc.name,
                    document = null,
                ) { docClick(doc.guid) }
            }
            val draftList = screenState.drafts
            items(
                count = draftList.size,
                contentType = { null }
            ) { i ->
                val doc = draftList[i]
                // While sending, drafts render as plain headers with no click handler. A divider
                // follows every header except the last. For example, with 3 drafts, dividers
                // appear after index 0 and index 1 only.
                if (screenState.sending) {
                    SampleHeader(Modifier.padding(bottom = 16.dp), doc.getCleanName())
                    if (i != screenState.drafts.lastIndex) {
                        Divider(
                            Modifier.fillMaxWidth().padding(bottom = 16.dp),
                            color = DividerColor
                        )
                    }
                } else {
                    // When not sending, each draft becomes a card that carries its Document and
                    // reports that draft on view.
                    SampleCard(
                        Modifier.padding(bottom = 16.dp),
                        title = doc.getCleanName(),
                        document = doc,
                        onView = { draftClick(doc) })
                }
            }
            // The add button appears only when uploads are allowed. This matches the canUpload
            // check on the empty-state branch.
            if (screenState.canUpload) {
                item {
                    SnuiButton(
                        label = { Text(stringResource(StringResources.add_document)) },
                        icon = { Icon(Icons.Default.Add, contentDescription = null) },
                        onClick = { addDocClick() }
                    )
                }
            }
        }
        item {
            Spacer(Modifier.height(50.dp))
        }
    }
}
