/*
 * Pairs a section's text and time text with a loading flag; loadingSummary is the blank
 * placeholder used while loading.
 */
package app.ui.content

data class LoanAppSummary(
    val sectionText: String,
    val timeText: String,
    val isLoading: Boolean,
) {
    override fun toString(): String {
        return "LoanAppSummary(sectionText=$sectionText, timeText=$timeText, loading=$isLoading)"
    }

    companion object {
        val loadingSummary = LoanAppSummary(sectionText = "", timeText = "", isLoading = true)
    }
}
