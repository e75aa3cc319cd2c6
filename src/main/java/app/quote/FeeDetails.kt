/*
 * Holds the fee items parsed from a JSON object's "fees" array, each read by FeeItem.PARSER, and
 * gives them out by index and count.
 */
package app.quote

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

class FeeDetails(
    private val fees: List<FeeItem>
){
    companion object {
        /**
         * Passing null throws a NullPointerException at the !! rather than returning an empty
         * FeeDetails.
         */
        val PARSER: Function1<JSONObject?, FeeDetails> = { it -> fromJson(it!!) }

        private fun fromJson(it: JSONObject) =
            FeeDetails(it.getMappedList("fees", FeeItem.PARSER))

        val FEE_LIST_PARSER = JsonBodyUtils.jsonResponseConverter(PARSER)
    }

    /**
     * Valid indexes run from 0 to getFeeCount() - 1; any other index throws
     * IndexOutOfBoundsException.
     */
    fun getFee(index: Int): FeeItem = fees[index]

    fun getFeeCount(): Int = fees.size

}
