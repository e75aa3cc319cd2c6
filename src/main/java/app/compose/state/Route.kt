/*
 * Sealed set of navigation routes, each holding a path pattern with a placeholder that its
 * buildPath fills. The upload route packs all of its parameters into JSON so that a single path
 * segment carries them.
 */
package app.compose.state

import android.net.Uri
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

sealed class Route(
    val path: String,
) {
    object PdfViewerRoute : Route("pdf_viewer/{guid}") {
        fun buildPath(guid: String) = "pdf_viewer/$guid"
    }

    object DocUploadRoute : Route("doc_upload/{guids}") {
        fun buildPath(
            guids: List<String>,
            title: String = "",
            subtitle: String = "",
            type: String = "",
        ): String {
            val params =
                DocUploadParameters(
                    title = title,
                    subtitle = subtitle,
                    type = type,
                    guids = guids,
                )

            // URI encoding turns slashes and braces in the JSON into escapes, so they cannot split
            // the path.
            return "doc_upload/" + Uri.encode(Json.encodeToString(params))
        }
    }
}
