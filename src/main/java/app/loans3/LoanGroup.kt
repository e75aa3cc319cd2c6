/*
 * Groups loan types under a string key and a label resource; fromKey returns the matching group,
 * or null for null or unknown keys.
 */
package app.loans3

import app.resources.ResourceIds

enum class LoanGroup(val key:String, val label: Int, private val loanTypes: List<LoanType>){

    LOANS("loans",ResourceIds.loansLabel,listOf(LoanType.LOAN,LoanType.REMOTE_LOAN)),
    LOAN_APPS("loan_apps",ResourceIds.loanAppsLabel,listOf(LoanType.LOAN_APP));

    companion object {
        fun fromKey(key: String?): LoanGroup? = values().find { it.key == key };
    }

}
