package app.compose.state

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.drafts.DraftViewModel
import app.ui3.SNUITextButton
import components.LoanAppRow
import components.LoanAppScreen

/**
 * The doc upload flow's first screen. It loads the documents of [guids] into [viewModel] (with
 * [message] as the document type that the query asks for), lists the loan documents, whose tap
 * hands the document's guid to [onDocumentClick], and the drafts picked for upload, and submits the
 * drafts. [onFinished] gets true once every draft was sent, and false when the screen is left.
 */
@Composable
fun DocUploadContent(
    guids: List<String>,
    title: String,
    subtitle: String,
    message: String,
    viewModel: DraftViewModel,
    onFinished: (Boolean) -> Unit,
    onDocumentClick: (String) -> Unit,
) {
    val state by viewModel.state.collectAsState()

    LaunchedEffect(guids) {
        viewModel.shareDocuments(guids, title, subtitle, message, showLoading = true)
    }
    LaunchedEffect(state.sentSuccessfully) {
        if (state.sentSuccessfully) onFinished(true)
    }
    BackHandler { onFinished(false) }

    LoanAppScreen(title = state.name.ifEmpty { title }, onBack = { onFinished(false) }) {
        if (subtitle.isNotEmpty()) Text(subtitle)
        LazyColumn(Modifier.weight(1f)) {
            items(state.getAvailableDocs()) { doc ->
                LoanAppRow(doc.name, doc.status.key) { onDocumentClick(doc.guid) }
            }
            items(state.drafts) { draft ->
                LoanAppRow(draft.getCleanName())
            }
        }
        state.error?.let { Text(it) }
        if (state.canSubmit) {
            SNUITextButton(
                text = { Text(stringResource(R.string.bgraph_submit_documents)) },
                enabled = state.drafts.isNotEmpty(),
                loading = state.sending,
                onClick = {
                    viewModel.reloadDrafts {
                        viewModel.shareDocuments(guids, title, subtitle, message)
                    }
                }
            )
        }
    }
}
