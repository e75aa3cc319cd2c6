package app.preview

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The PDF at [url] under [title], in the viewer of [openPdfDialog], on a sheet with a shadow when
 * [hasShadow] is set; its toolbar offers the share actions when [showShareButton] is set. The
 * viewer's toolbar always has its close action, which runs [onClose]; [showCloseButton] is kept
 * for the callers that ask for it.
 */
@Composable
fun PdfViewerScreen(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
    showShareButton: Boolean = false,
    hasShadow: Boolean = false,
    showCloseButton: Boolean = true,
    onClose: () -> Unit,
) {
    Surface(modifier = modifier, elevation = if (hasShadow) 8.dp else 0.dp) {
        openPdfDialog(
            title = title,
            url = url,
            isLoading = showShareButton,
            onExit = onClose,
        )
    }
}
