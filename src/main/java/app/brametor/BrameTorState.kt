/*
 * Holds an immutable snapshot of loan, AUS finding and selection state, where each with-method
 * returns a changed copy instead of mutating. A new instance starts with loading true and nothing
 * selected. Both withErrorMsg and withLoanInfo set loading to false, so either one ends the
 * initial load.
 */
package app.brametor

import app.draveZa.AUSComparable as AusComparablePair
import app.draveZa.AusProvider
import app.loading.AUSFinding as AusFinding

data class BrameTorState(
    val loanGuid: String? = null,
    val loanAppGuid: String? = null,
    val loading: Boolean = true,
    val ordering: Boolean = false,
    val errorMsg: String? = null,
    val hasDu: Boolean = false,
    val hasLpa: Boolean = false,
    val latestFinding: AusFinding? = null,
    val latestDuFinding: AusFinding? = null,
    val latestLpaFinding: AusFinding? = null,
    val ausComparables: List<AusComparablePair>? = null,
    val selectedComparable: AusComparablePair? = null,
    val selectedProvider: AusProvider? = null,
) {
    fun withErrorMsg(errorMsg: String?): BrameTorState {
        // Ordering is cleared as well, so an error ends an in-progress order along with the load.
        return copy(loading = false, ordering = false, errorMsg = errorMsg)
    }

    fun withLoanInfo(
        loanGuid: String?,
        loanAppGuid: String?,
        ordering: Boolean,
        hasDu: Boolean,
        hasLpa: Boolean,
        latestFinding: AusFinding?,
        latestDuFinding: AusFinding?,
        latestLpaFinding: AusFinding?,
        ausComparables: List<AusComparablePair>?
    ): BrameTorState {
        // errorMsg and both selections are carried over unchanged, so an earlier error stays until
        // withErrorMsg(null) replaces it.
        return copy(
            loanGuid = loanGuid,
            loanAppGuid = loanAppGuid,
            loading = false,
            ordering = ordering,
            hasDu = hasDu,
            hasLpa = hasLpa,
            latestFinding = latestFinding,
            latestDuFinding = latestDuFinding,
            latestLpaFinding = latestLpaFinding,
            ausComparables = ausComparables
        )
    }

    fun withSelectedComparable(ausComparable: AusComparablePair): BrameTorState {
        // The value is stored as given and is not looked up in ausComparables.
        return copy(selectedComparable = ausComparable)
    }

    fun withSelectedProvider(ausProvider: AusProvider): BrameTorState {
        return copy(selectedProvider = ausProvider)
    }
}
