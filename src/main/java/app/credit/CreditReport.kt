/*
 * Models one credit report read from JSON. The companion's fromJson pulls each field by key and
 * uses Owner.parser and LoanBorrower.parser for the nested objects, while parser and adapter
 * expose that conversion to callers. Raw score strings for the three bureaus are held privately
 * for both borrower and coborrower. borrowerScores and coborrowerScores are derived from them
 * once, at construction. Equality, hashing and toString cover the raw constructor values rather
 * than the derived lists.
 */
package app.credit

import app.network2.JsonBodyUtils
import app.util.StringHelpers
import app.util.getBoolean
import app.util.getConverted
import app.util.getStringOrEmpty
import org.json.JSONObject

class CreditReport(val guid:String,
                   val message:String,
                   private val creditRefNumber:String,
                   val orderDate:String,
                   val owner:Owner?,
                   private val borrowerScoreTransunion:String,
                   private val borrowerScoreEquifax:String,
                   private val borrowerScoreExperian:String,
                   private val coborrowerScoreTransunion:String,
                   private val coborrowerScreEquifax:String,
                   private val coborrowerScoreExperian:String,
                   val viewableReport:Boolean) {

    /**
     * Names the three bureaus whose scores a report carries; TransUnion, Equifax, Experian is also
     * the order of entries in both score lists.
     */
    enum class Bureau {

        TRANSUNION, EQUIFAX, EXPERIAN;

        /**
         * Display text comes from normalizeCapitalization applied to the constant's name, so
         * anything printing a bureau gets that form instead of the upper-case constant.
         */
        override fun toString():String = with(StringHelpers) { name.normalizeCapitalization() }

    }

    /**
     * As an inner class, each BureauScore keeps a reference to the CreditReport that created it,
     * so it can only be built from an instance, as the score lists do.
     */
    inner class BureauScore(val source:Bureau, val score:String)

    // Only scores that are whole numbers are kept.
    val borrowerScores:List<BureauScore> = listOf(
            BureauScore(Bureau.TRANSUNION, borrowerScoreTransunion),
            BureauScore(Bureau.EQUIFAX, borrowerScoreEquifax),
            BureauScore(Bureau.EXPERIAN, borrowerScoreExperian))
            .filter {
                with(StringHelpers) { it.score.isInteger() }
            }

    /**
     * Built the same way as borrowerScores but from the coborrower strings; when none of them
     * passes the check the list is empty rather than null.
     */
    val coborrowerScores:List<BureauScore> = listOf(
            BureauScore(Bureau.TRANSUNION, coborrowerScoreTransunion),
            BureauScore(Bureau.EQUIFAX, coborrowerScreEquifax),
            BureauScore(Bureau.EXPERIAN, coborrowerScoreExperian))
            .filter {
                with(StringHelpers) { it.score.isInteger() }
            }

    /**
     * Compares every constructor value, including the private raw scores, so two reports whose
     * derived score lists match still differ if a filtered-out score string differs.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is CreditReport) return false

        if (guid != other.guid) return false
        if (message != other.message) return false
        if (creditRefNumber != other.creditRefNumber) return false
        if (orderDate != other.orderDate) return false
        if (owner != other.owner) return false
        if (borrowerScoreTransunion != other.borrowerScoreTransunion) return false
        if (borrowerScoreEquifax != other.borrowerScoreEquifax) return false
        if (borrowerScoreExperian != other.borrowerScoreExperian) return false
        if (coborrowerScoreTransunion != other.coborrowerScoreTransunion) return false
        if (coborrowerScreEquifax != other.coborrowerScreEquifax) return false
        if (coborrowerScoreExperian != other.coborrowerScoreExperian) return false
        if (viewableReport != other.viewableReport) return false

        return true
    }

    /**
     * Folds the same twelve values as equals with the multiply-by-31 step, keeping it consistent
     * with equals; with guid hash g and message hash m, the first two steps give 31 * g + m.
     */
    override fun hashCode():Int {
        var result = guid.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + creditRefNumber.hashCode()
        result = 31 * result + orderDate.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + borrowerScoreTransunion.hashCode()
        result = 31 * result + borrowerScoreEquifax.hashCode()
        result = 31 * result + borrowerScoreExperian.hashCode()
        result = 31 * result + coborrowerScoreTransunion.hashCode()
        result = 31 * result + coborrowerScreEquifax.hashCode()
        result = 31 * result + coborrowerScoreExperian.hashCode()
        result = 31 * result + viewableReport.hashCode()
        return result
    }

    override fun toString():String {
        return "CreditReport(guid=$guid, message=$message, creditRefNumber=$creditRefNumber, " +
               "orderDate=$orderDate, owner=$owner, borrowerScoreTransunion=$borrowerScoreTransunion, " +
               "borrowerScoreEquifax=$borrowerScoreEquifax, borrowerScoreExperian=$borrowerScoreExperian, " +
               "coborrowerScoreTransunion=$coborrowerScoreTransunion, " +
               "coborrowerScreEquifax=$coborrowerScreEquifax, " +
               "coborrowerScoreExperian=$coborrowerScoreExperian, hasViewableReport=$viewableReport)"
    }

    /**
     * Equality and hashing depend on fullName alone, so two borrowers with the same name compare
     * equal.
     */
    class LoanBorrower(val fullName:String) {

        override fun equals(other:Any?):Boolean {
            if (this === other) return true
            if (other !is LoanBorrower) return false

            if (fullName != other.fullName) return false

            return true
        }

        override fun hashCode():Int {
            return fullName.hashCode()
        }

        override fun toString():String = "LoanBorrower(fullName=$fullName)"

        companion object {

            private fun fromJson(it:JSONObject) = LoanBorrower(
                    getStringOrEmpty(it, "full_name")
            )

            /**
             * Public so Owner.fromJson can hand it to getConverted for both the borrower and
             * co-borrower keys.
             */
            val parser: (JSONObject) -> LoanBorrower = { fromJson(it) }

        }
    }

    /**
     * ownerGuid is private yet still takes part in equals and hashCode; either borrower may be
     * null.
     */
    class Owner(private val ownerGuid:String,
                val loanBorrower:LoanBorrower?,
                val loanCoBorrower:LoanBorrower?) {

        override fun equals(other:Any?):Boolean {
            if (this === other) return true
            if (other !is Owner) return false

            if (ownerGuid != other.ownerGuid) return false
            if (loanBorrower != other.loanBorrower) return false
            if (loanCoBorrower != other.loanCoBorrower) return false

            return true
        }

        override fun hashCode():Int {
            var result = ownerGuid.hashCode()
            result = 31 * result + (loanBorrower?.hashCode() ?: 0)
            result = 31 * result + (loanCoBorrower?.hashCode() ?: 0)
            return result
        }

        override fun toString():String {
            return "Owner(ownerGuid=$ownerGuid, loanBorrower=$loanBorrower, loanCoBorrower=$loanCoBorrower)"
        }

        companion object {
            private fun fromJson(it:JSONObject) = Owner(
                    getStringOrEmpty(it, "owner_guid"),
                    getConverted(it, "loan_borrower", LoanBorrower.parser),
                    getConverted(it, "loan_co_borrower", LoanBorrower.parser)
            )

            val parser: (JSONObject) -> Owner = { fromJson(it) }

        }

    }

    companion object {

        /**
         * Arguments follow the constructor's order; most are plain strings, so swapping two of
         * them would still compile and put values in the wrong fields.
         */
        private fun fromJson(it:JSONObject) = CreditReport(
                getStringOrEmpty(it, "guid"),
                getStringOrEmpty(it, "message.message"),
                getStringOrEmpty(it, "credit_ref_number"),
                getStringOrEmpty(it, "order_date"),
                getConverted(it, "owner", Owner.parser),
                getStringOrEmpty(it, "borrower_score_transunion"),
                getStringOrEmpty(it, "borrower_score_equifax"),
                getStringOrEmpty(it, "borrower_score_experian"),
                getStringOrEmpty(it, "coborrower_score_transunion"),
                getStringOrEmpty(it, "coborrower_score_equifax"),
                getStringOrEmpty(it, "coborrower_score_experian"),
                getBoolean(it, "viewable_report", false))

        /**
         * Public so CreditReportsResponse can map each list element through it, while adapter
         * wraps the same function as a response converter.
         */
        val parser: (JSONObject) -> CreditReport = { fromJson(it) }
        val adapter = JsonBodyUtils.jsonResponseConverter(parser)

    }
}
