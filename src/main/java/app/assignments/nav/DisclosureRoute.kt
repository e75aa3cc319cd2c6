/*
 * Defines the routes of the disclosure flow and builds concrete route strings for them. Each
 * object holds a pattern with placeholders, and its buildUri fills that pattern in. Five of the
 * routes pack their values into DisclosureParameters, encode that as JSON and URI-escape it into a
 * single {assignment_info} segment, which DisclosureParameters.bundleType parses back. The PDF
 * viewer instead takes title and url as two separately escaped segments, and the graph entry takes
 * no arguments.
 */
package app.assignments.nav

import android.net.Uri
import app.loan2.Assignment
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * route is the pattern registered with navigation, so each buildUri result must keep its literal
 * prefix and its number of segments.
 */
sealed class DisclosureRoute(val route: String) {
    data object Entrance : DisclosureRoute("disclosure_entrance/{assignment_info}") {
        fun buildUri(
            title: String,
            subtitle: String,
            description: String?,
            guid: String,
        ): String {
            // Entrance always passes a null assignment, so only the guid identifies the assignment
            // on this path.
            val parms = DisclosureParameters(title, subtitle, description, guid, null)
            // Uri.encode escapes the braces, quotes, colons and slashes of the JSON so it stays
            // one path segment; for example, a fragment {"title":"A"} becomes
            // %7B%22title%22%3A%22A%22%7D.
            return "disclosure_entrance" + "/${Uri.encode(Json.encodeToString(parms))}"
        }
    }

    data object PDFViewer : DisclosureRoute("disclosure_pdf_viewer/{title}/{url}") {
        fun buildUri(
            title: String,
            url: String,
        ): String {
            // The title goes through Uri.encode, but the url goes through URLEncoder, which writes
            // a space as + rather than %20. Both escape slashes, so each value fills exactly one
            // segment.
            return "disclosure_pdf_viewer" + "/${Uri.encode(title)}" + "/${URLEncoder.encode(url, StandardCharsets.UTF_8.toString())}"
        }
    }

    data object DocUpload : DisclosureRoute("disclosure_doc_upload/{assignment_info}") {
        fun buildUri(
            title: String,
            subtitle: String,
            description: String?,
            guid: String,
            assignment: Assignment?,
        ): String {
            // Unlike Entrance, DocUpload forwards the assignment, which may be null.
            val parms = DisclosureParameters(title, subtitle, description, guid, assignment)
            return "disclosure_doc_upload" + "/${Uri.encode(Json.encodeToString(parms))}"
        }
    }

    data object EsignEntrance : DisclosureRoute("esign_entrance/{assignment_info}") {
        fun buildUri(
            title: String,
            subtitle: String,
            guid: String,
            assignment: Assignment,
        ): String {
            // The e-sign, review and wet-sign routes always send a null description. E-sign and
            // review require a non-null assignment, while wet-sign accepts null.
            val parms = DisclosureParameters(title, subtitle, null, guid, assignment)
            return "esign_entrance" + "/${Uri.encode(Json.encodeToString(parms))}"
        }
    }

    data object ReviewEntrance : DisclosureRoute("review_entrance/{assignment_info}") {
        fun buildUri(
            title: String,
            subtitle: String,
            guid: String,
            assignment: Assignment,
        ): String {
            val parms = DisclosureParameters(title, subtitle, null, guid, assignment)
            return "review_entrance" + "/${Uri.encode(Json.encodeToString(parms))}"
        }
    }
    data object WetSignEntrance : DisclosureRoute("wet_sign_entrance/{assignment_info}") {
        fun buildUri(
            title: String,
            subtitle: String,
            guid: String,
            assignment: Assignment?,
        ): String {
            val parms = DisclosureParameters(title, subtitle, null, guid, assignment)
            return "wet_sign_entrance" + "/${Uri.encode(Json.encodeToString(parms))}"
        }
    }

    /**
     * This is the root of the graph; it has no placeholders and therefore no buildUri.
     */
    data object GraphEntrance : DisclosureRoute("disclosures_main")
}
