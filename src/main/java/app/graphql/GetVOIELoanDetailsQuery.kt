/*
 * Describes a GraphQL query that fetches the borrower and co-borrower of one loan, found by its
 * guid, with their names, email and three phone numbers. serializeVariables writes loanGuid
 * through LoanGuidInputAdapter3. The adapter from adapter() parses the reply into Data, then Loan,
 * then a Borrower and a CoBorrower that each wrap VOIELoanBorrowerFragment data. Both people share
 * one fragment definition in the document, so a field added to that fragment is requested for both
 * of them. All classes compare by value over their fields.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter4
import app.graphql.adapter.LoanGuidInputAdapter3
import app.loan.graphql.VOIELoanBorrowerFragment as VoieLoanBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is a plain String, not Optional, because the document declares $loanGuid as ID!. It is
 * the only input to equals and hashCode, so two queries for the same guid compare equal.
 */
class GetVOIELoanDetailsQuery(val loanGuid: String) : Query<GetVOIELoanDetailsQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun id(): String =
        "4c29e2044a7bbd6d562c1cea0956b2bad9bbc14226de092dbe8a0adc0fef1857"

    override fun toString(): String = "GetVOIELoanDetailsQuery(loanGuid=$loanGuid)"

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is GetVOIELoanDetailsQuery) return false
        return loanGuid == other.loanGuid
    }

    override fun hashCode(): Int = loanGuid.hashCode()

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        LoanGuidInputAdapter3.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = this)

    /**
     * obj() wraps the field adapter so that the response object is read as Data.
     */
    override fun adapter(): Adapter<Data> = LoanAdapter4.obj()

    class Data(
        val loan: Loan?
    ) : Query.Data {
        override fun toString(): String = "Data(loan=$loan)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is GetVOIELoanDetailsQuery.Data) return false
            return loan == other.loan
        }

        // loan is null whenever the response carries null for loan, and Any?.hashCode() then gives
        // 0.
        override fun hashCode(): Int = loan.hashCode()
    }

    class Loan(
        val borrower: Borrower?,
        val coBorrower: CoBorrower?
    ) {
        override fun toString(): String =
                "Loan(borrower=$borrower, co_borrower=$coBorrower)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is GetVOIELoanDetailsQuery.Loan) return false
            if (borrower != other.borrower) return false
            return coBorrower == other.coBorrower
        }

        /**
         * Computes borrower hash times 31 plus coBorrower hash. A null co-borrower contributes 0,
         * so a borrower hash of 10 with no co-borrower yields 310.
         */
        override fun hashCode(): Int {
            val i = borrower.hashCode()
            return i * 31 + coBorrower.hashCode()
        }
    }

    /**
     * Borrower and CoBorrower hold the same fields but are distinct types. Each equals rejects the
     * other type, so a Borrower never equals a CoBorrower even when both hold identical data.
     */
    class Borrower(
        val __typename: kotlin.String,
        val vOIELoanBorrowerFragment: VoieLoanBorrowerFragment
    ) {
        override fun toString(): String =
            "Borrower(__typename=$__typename, vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is GetVOIELoanDetailsQuery.Borrower) return false
            if (__typename != other.__typename) return false
            return vOIELoanBorrowerFragment == other.vOIELoanBorrowerFragment
        }

        override fun hashCode(): Int {
            val i = __typename.hashCode()
            return i * 31 + vOIELoanBorrowerFragment.hashCode()
        }
    }

    /**
     * Mirrors Borrower for the co_borrower field. Its toString label uses the snake-case response
     * name.
     */
    class CoBorrower(
        val __typename: kotlin.String,
        val vOIELoanBorrowerFragment: VoieLoanBorrowerFragment
    ) {
        override fun toString(): String =
                "Co_borrower(__typename=$__typename, vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is GetVOIELoanDetailsQuery.CoBorrower) return false
            if (__typename != other.__typename) return false
            return vOIELoanBorrowerFragment == other.vOIELoanBorrowerFragment
        }

        override fun hashCode(): Int {
            val i = __typename.hashCode()
            return i * 31 + vOIELoanBorrowerFragment.hashCode()
        }
    }

    companion object {
        /**
         * Both borrower and co_borrower spread VOIELoanBorrowerFragment, whose definition appears
         * once after the operation. Removing that definition would leave both spreads undefined.
         */
        val OPERATION_DOCUMENT: kotlin.String
            get() = "query getVOIELoanDetails(\$loanGuid: ID!) { loan(guid: \$loanGuid) { borrower { __typename ...VOIELoanBorrowerFragment } co_borrower { __typename ...VOIELoanBorrowerFragment } } }  fragment VOIELoanBorrowerFragment on LoanBorrower { first_name last_name email home_phone cell_phone work_phone }"

        /**
         * Must match the name that follows "query" in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: kotlin.String = "getVOIELoanDetails"
    }
}
