/*
 * A closed set of item kinds for a screen list, so a when over ScreenItem can cover every case
 * without an else branch.
 */
package app.auth

import app.borrower.BorrowerContext

sealed class ScreenItem {

    data class Title(val title: String) : ScreenItem()

    data class PropertyCard(
        val title: String,
        val subtitle: String,
        val description: String,
        val alertCount: Int,
        val accentColor: String?,
        val guid: String,
        val guidType: String,
        val sac: String,
        var primaryAvatar: String?,
        val primaryInitials: String?,
        val secondaryAvatar: String?,
        val secondaryInitials: String?,
    ) : ScreenItem() {
        /**
         * Only title, subtitle and guid carry over. guidType "loan" maps to LOAN and
         * "user_loan_app" to LOAN_APP, while any other value falls back to USER. The result is
         * always marked active.
         */
        fun toAccount(): BorrowerContext {
            val lenderCode = guidType
            return BorrowerContext(
                title = title,
                subtitle = subtitle,
                guid = guid,
                contextType = when (lenderCode) {
                    "loan" -> BorrowerContext.ContextType.LOAN
                    "user_loan_app" -> BorrowerContext.ContextType.LOAN_APP
                    else -> BorrowerContext.ContextType.USER
                },
                isActive = true,
            )
        }
    }

    /**
     * expanded and viewList are mutable and take part in equals and hashCode, so changing them in
     * place alters how two groups compare.
     */
    data class ContextGroup(
        val title: String = "",
        val list: List<Any?> = listOf(),
        var expanded: Boolean = false, // Start collapsed by default
        var viewList: MutableList<Any?> = mutableListOf()
    ) : ScreenItem()

    data class SmallButton(
        val title: String,
        val icon: String?,
        val action: String,
        val actionIcon: String?
    ) : ScreenItem()

    data class Spacer(val space: Double) : ScreenItem()
}
