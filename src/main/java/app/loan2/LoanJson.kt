package app.loan2

import app.loans3.LoanType
import app.util.getString2
import org.json.JSONObject

abstract class LoanJson {
    companion object {
        /**
         * Returns null when the object is null or the value under the key is null or blank.
         */
        fun find(json: JSONObject?, type: LoanType, key: String): LoanKey? =
            json?.getString2(key).takeUnless(String?::isNullOrBlank)?.let {
                LoanKey(type, it)
            }

        fun findOrEmpty(json: JSONObject?, type: LoanType, key: String): LoanKey =
            find(json, type, key) ?: LoanKey(type)
    }
}

/** [LoanJson.find] in the receiver form, as the model parsers call it (json.findLoan(type, key)). */
fun JSONObject?.findLoan(type: LoanType, key: String): LoanKey? = LoanJson.find(this, type, key)

/** [LoanJson.findOrEmpty] in the receiver form. */
fun JSONObject?.findOrEmpty(type: LoanType, key: String): LoanKey = LoanJson.findOrEmpty(this, type, key)
