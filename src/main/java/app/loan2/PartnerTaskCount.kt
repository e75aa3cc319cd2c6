/*
 * Holds a completed-of-total task count and builds it either from a JSON object or from the
 * task-count part of three different loan fragments, each of which may be null. Every fragment
 * factory turns a null source or null field into 0, so a missing count reads as 0 of 0. Going out,
 * toMap and countsToMap both write the keys completed and total.
 */
package app.loan2

import app.loan.graphql.BottomSheetLoanFragment
import app.loan.graphql.FullLoanFragment
import app.loan.graphql.PaginatedLoanSnapshotFragment
import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.util.getInt
import org.json.JSONObject

data class PartnerTaskCount(
    val complete: Int,
    val total: Int
) {

    companion object {
        val jsonFactory: (JSONObject) -> PartnerTaskCount = {
            fromJson(it)
        }
        val loanFactory: (BottomSheetLoanFragment.PartnerLoanTaskCount?) -> PartnerTaskCount = {
            fromLoanCount(it)
        }
        val taskFactory: (FullLoanFragment.PartnerLoanTaskCount?) -> PartnerTaskCount = {
            fromTaskCount(it)
        }
        val responseFactory: (PaginatedLoanSnapshotFragment.PartnerLoanTaskCount?) -> PartnerTaskCount =
            {
                fromResponseCount(it)
            }

        /**
         * Must stay below jsonFactory, because companion properties initialize in declaration
         * order.
         */
        private val jsonSerializer = jsonResponseConverter(jsonFactory)
        private val countsSerializer = mapRequestConverter<PartnerTaskCount> { countsToMap(it) }

        private fun fromResponseCount(response: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount?) =
            PartnerTaskCount(
                complete = response?.complete ?: 0,
                total = response?.total ?: 0
            )

        private fun fromTaskCount(task: FullLoanFragment.PartnerLoanTaskCount?) = PartnerTaskCount(
            complete = task?.complete ?: 0,
            total = task?.total ?: 0
        )

        private fun countsToMap(it: PartnerTaskCount) = mapOf(
            "completed" to it.complete,
            "total" to it.total
        )

        private fun fromLoanCount(loan: BottomSheetLoanFragment.PartnerLoanTaskCount?) =
            PartnerTaskCount(
                complete = loan?.complete ?: 0,
                total = loan?.total ?: 0
            )

        /**
         * Passes 0 as the default to getInt for both keys.
         */
        private fun fromJson(json: JSONObject) = PartnerTaskCount(
            complete = json.getInt("complete", 0),
            total = json.getInt("total", 0)
        )
    }

    /**
     * Writes the key completed, not the key complete that fromJson reads.
     */
    fun toMap(): Map<String, Int> = mapOf(
        "completed" to complete,
        "total" to total
    )
}
