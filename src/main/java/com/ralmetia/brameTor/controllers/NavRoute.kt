package com.ralmetia.brameTor.controllers

import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Each route string is the pattern matched by the navigation graph. Objects whose pattern has
 * placeholders offer buildRoute to produce a concrete path.
 */
sealed class NavRoute(
    val route: String,
) {
    /**
     * Route for the Entrance screen.
     * Uses LoanKey parameters for loan identification.
     */
    data object Entrance :
        NavRoute("dual_aus_entrance/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
        /**
         * Builds a concrete path under the "dual_aus_entrance" prefix from the given loan, to be
         * matched against the pattern above.
         */
        fun buildRoute(loan: LoanKey) =
            LoanNavigation.buildLoanRoute("dual_aus_entrance", loan)
    }

    /**
     * Route for the BrameTor Main screen.
     */
    data object Main : NavRoute("dual_aus_main")

    /**
     * Route for the screen that runs BrameTor.
     */
    data object RunBrameTorScreen : NavRoute("run_dual_aus")

    /**
     * Route for the BrameTor Results screen.
     */
    data object BrameTorResultsScreen : NavRoute("dual_aus_results")

    /**
     * Route for the AUS Comparison screen.
     */
    data object BrameTorComparisonScreen : NavRoute("dual_aus_comparison")

    /**
     * Route for the PDF Viewer screen inside of Dual AUS Module
     * Displays a PDF from a provided URL
     */
    data object PDFViewer : NavRoute("dual_aus_pdfviewer/{url}?title={title}") {
        fun buildRoute(title: String?, url: String): String {
            val encodedURL = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
            val titleQuery = title?.let {
                "?title=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()).replace("+", "%20")
            } ?: ""
            return "dual_aus_pdfviewer/${encodedURL}$titleQuery"
        }
    }


    /**
     * Route for the AUS Comparable Category screen.
     */
    data object AUSComparableCategoryScreen : NavRoute("aus_comparable_category")

    /**
     * Route for the AUS Additional Findings screen.
     */
    data object AUSAdditionalFindingsScreen : NavRoute("aus_additional_findings")
}
