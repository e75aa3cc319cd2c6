package app.ui.res

import app.R

/**
 * The ids of the texts that the ui components show by name (values/ui-kit_strings.xml).
 */
object StringResources {
    /** The notification badge's text above 99. */
    val Explore_Badge_ListenerOverflowCount: Int = R.string.ui_kit_badge_overflow_count
    /** The count badge's text at 1000 and above. */
    val Badge_CountOverflow: Int = R.string.ui_kit_badge_count_overflow
    /** The credit borrower card's role and authorization labels (app.report.BorrowerCardSection; money_cycle_strings.xml). */
    val BORROWER: Int = R.string.money_status_borrower
    val CO_BORROWER: Int = R.string.money_status_co_borrower
    val AUTHORIZED: Int = R.string.money_status_authorized
    val PENDING: Int = R.string.money_status_pending
    val NONE: Int = R.string.money_status_none
    /** The doc upload list's default title and its add button (app.compose.state.DocsScreen; docscreen_strings.xml). */
    val documents: Int = R.string.docscreen_documents
    val add_document: Int = R.string.docscreen_add_document

    /** The text of [id] with [formatArgs] (app.aus.findings.AusStatusView). */
    @androidx.compose.runtime.Composable
    fun getString(id: Int, vararg formatArgs: Any): String =
        androidx.compose.ui.res.stringResource(id, *formatArgs)
}
