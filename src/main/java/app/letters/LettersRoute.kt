package app.letters

import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Navigation routes for the Letters/VOA flow.
 * The entrance route carries the loan key (NavLoanTypeKey, NavLoanGuid, NavLoanID) as arguments.
 */
sealed class LettersRoute(val route: String) {
    data object NewLettersScreen : LettersRoute("LettersMain")
    data object Entrance : LettersRoute(
        "LettersEntrance/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}"
    ) {
        fun entranceRoute(loan: LoanKey): String {
            return LoanNavigation.buildLoanRoute("LettersEntrance", loan)
        }
    }

    data object LettersPDFViewer : LettersRoute("LettersPDF/{url}") {
        /**
         * The whole PDF address is percent-encoded so its slashes stay inside the single {url}
         * segment; ".pdf" is appended to url.
         */
        fun pdfRoute(baseUrl: String, url: String): String = "LettersPDF/${URLEncoder.encode("$baseUrl/letters/artifact_pdf/$url.pdf",StandardCharsets.UTF_8.toString())}"
    }
}
