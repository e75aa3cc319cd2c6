/*
 * Exposes seven composable lambdas, each forwarding to the Content function of a private object,
 * so callers get ready-made content without reaching the objects. The samples share no state. Two
 * render the same string resource through stringResource, and two read strings through the current
 * Context. Two draw an icon tinted with the Color the caller passes in, and one renders
 * EditDraftContent for a freshly built Document.
 */
package app.compose.state

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.animation.EnumIconWithLabel
import app.design.AppTheme
import app.documents.Document
import app.graphql.ResourceIds
import app.ui3.SurfaceDefaults

object ComposableSamples {

    /**
     * This lambda and the next both resolve ResourceIds.sampleText, so they render identical text.
     */
    val resourceTextSample: @Composable () -> Unit = { ResourceTextSample.Content() }
    val resourceTextSampleAlt: @Composable () -> Unit = { ResourceTextSampleAlt.Content() }
    val contextStringSample: @Composable () -> Unit = { ContextStringSample.Content() }
    /**
     * The lambda's single Color argument, it, is handed on as the icon tint.
     */
    val colorTextSample: @Composable (Color) -> Unit = { ColorTextSample.Content(it) }
    val contextStringSampleAlt: @Composable () -> Unit = { ContextStringSampleAlt.Content() }
    val colorTextSampleAlt: @Composable (Color) -> Unit = { ColorTextSampleAlt.Content(it) }
    val docSample: @Composable () -> Unit = { DocSample.Content() }

    private object ResourceTextSample {
        @Composable
        fun Content() {
            Text(text = stringResource(ResourceIds.sampleText))
        }
    }

    private object ResourceTextSampleAlt {
        @Composable
        fun Content() {
            Text(text = stringResource(ResourceIds.sampleText))
        }
    }

    private object ContextStringSample {
        @Composable
        fun Content() {
            // LocalContext.current can only be read during composition, so the string lookup
            // happens inside the composable body.
            val context: Context = LocalContext.current
            val str = context.getString(ResourceIds.sampleContextText)
            Text(text = str)
        }
    }

    private object ContextStringSampleAlt {
        @Composable
        fun Content() {
            val context: Context = LocalContext.current
            val str = context.getString(ResourceIds.sampleContextTextAlt)
            Text(text = str)
        }
    }

    private object ColorTextSample {
        @Composable
        fun Content(color: Color) {
            // Only the icon resource differs from ColorTextSampleAlt; the size comes from
            // SurfaceDefaults.iconStyle() in both.
            EnumIconWithLabel(
                resId = AppTheme.icons.sample,
                tint = color,
                size = SurfaceDefaults.iconStyle().size,
            )
        }
    }

    private object ColorTextSampleAlt {
        @Composable
        fun Content(color: Color) {
            EnumIconWithLabel(
                resId = AppTheme.icons.sampleAlt,
                tint = color,
                size = SurfaceDefaults.iconStyle().size,
            )
        }
    }

    private object DocSample {
        @Composable
        fun Content() {
            // The Document is not remembered, so a new one is built on every recomposition, with
            // its name set through apply before it is passed on.
            val doc = Document().apply { name = "Sample Doc" }
            // All four callbacks are empty, so any callback EditDraftContent fires here does
            // nothing.
            EditDraftContent(
                document = doc,
                onNoOp = { },
                ignoreItemAndLabel = { _, _ -> },
                onItemIgnored = { },
                onItemIgnoredAlt = { }
            )
        }
    }

}
