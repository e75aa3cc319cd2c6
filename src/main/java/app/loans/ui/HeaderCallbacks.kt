package app.loans.ui

/**
 * What a [HeaderItemDecoration] asks of its list: whether the row at a position starts a new
 * section, and the header text of that section. [SectionIndexHelper] answers for a [LoanAdapter].
 */
interface HeaderCallbacks {
    fun isNewSection(position: Int): Boolean

    fun getSectionHeader(position: Int): String
}
