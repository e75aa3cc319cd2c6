/*
 * Defines a GraphQL operation that asks, in one request, for a loan's allowed credit check kinds,
 * its credit state with borrower and co-borrower authorization, and its credit reports. Both
 * identifiers are optional variables passed in the same way to all three root fields.
 * LoanInputAdapter3 writes them, and CreditInfoAdapter, wrapped by obj(), parses the response into
 * Data. Data holds CreditTypes, CreditState and a list of CreditReport, and each report holds
 * CreditDetail entries with their CreditScore list. Every class is immutable and compares by value
 * over all its fields.
 */
package app.graphql

import app.graphql.adapter.CreditInfoAdapter
import app.graphql.adapter.LoanInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.BorrowerAuthorizationState as BorrowerAuthorizationStateType
import loan.model.CreditBorrowerType
import loan.model.CreditType

/**
 * Both identifiers default to Optional.Absent; Absent and Optional.Present(null) are distinct
 * values, so two queries that differ only in that way are not equal.
 */
class GetCreditStatusQuery(
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent
) : Query<GetCreditStatusQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * A fixed id that does not vary with loanGuid or loanAppGuid.
     */
    override fun id(): String = "ba33a0cf561b6b94e595d8262d798c897d9a30f31aa1cf01be98e2e8bbd96076"

    override fun document(): String =
        queryText()

    override fun name(): String = "getCreditStatus"

    /**
     * Writing the variables is left to LoanInputAdapter3, which is handed this instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) :Unit =
        app.graphql.adapter.LoanInputAdapter3.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data>  = CreditInfoAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCreditStatusQuery) return false
        if (loanGuid != other.loanGuid) return false
        if (loanAppGuid != other.loanAppGuid) return false
        return true
    }

    /**
     * Hashes the Optional wrappers themselves, matching equals, which also compares the wrappers
     * rather than what they hold.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        return result
    }

    override fun toString(): String =
        "GetCreditStatusQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"

    companion object {
        /**
         * creditTypes, creditState and creditReports each take the same loanGuid and loanAppGuid
         * arguments, declared as nullable ID, so one pair of identifiers drives all three fields.
         * ${'$'} inserts a literal dollar sign, which a raw string cannot escape.
         */
        fun queryText(): String = """query getCreditStatus(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { creditTypes(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { softCreditCheck hardCreditCheck } creditState(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { state borrowerAuthorizationState { authorizationState } coBorrowerAuthorizationState { authorizationState } } creditReports(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { guid creditType updatedDate qualifyingScore imageUrl creditDetails { borrowerType creditScores { bureau score } } } }"""
    }

    /**
     * The enum is imported under the alias BorrowerAuthorizationStateType because this nested
     * class takes the plain name. The value may be null, and hashCode then returns 0 through
     * Kotlin's nullable hashCode extension.
     */
    class BorrowerAuthorizationState(
        val authorizationState: BorrowerAuthorizationStateType?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is BorrowerAuthorizationState) return false

            if (authorizationState != other.authorizationState) return false
            return true
        }

        override fun hashCode(): Int {
            return authorizationState.hashCode()
        }

        override fun toString(): String {
            return "BorrowerAuthorizationState(authorizationState=$authorizationState)"
        }
    }

    /**
     * Has the same shape as BorrowerAuthorizationState but is a separate type. Each equals accepts
     * only its own class, so this class never equals a BorrowerAuthorizationState that holds the
     * same value.
     */
    class CoBorrowerAuthorizationState(
        val authorizationState: BorrowerAuthorizationStateType?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CoBorrowerAuthorizationState) return false

            if (authorizationState != other.authorizationState) return false
            return true
        }

        override fun hashCode(): Int {
            return authorizationState.hashCode()
        }

        override fun toString(): String {
            return "CoBorrowerAuthorizationState(authorizationState=$authorizationState)"
        }
    }

    /**
     * creditScores uses list equality, so the same scores in a different order make two details
     * unequal.
     */
    class CreditDetail(
        val borrowerType: CreditBorrowerType,
        val creditScores: List<CreditScore>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CreditDetail) return false

            if (borrowerType != other.borrowerType) return false
            if (creditScores != other.creditScores) return false
            return true
        }

        override fun hashCode(): Int {
            var result = borrowerType.hashCode()
            result = 31 * result + creditScores.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreditDetail(borrowerType=$borrowerType, creditScores=$creditScores)"
        }
    }

    /**
     * updatedDate stays a String, so equality is textual: two spellings of the same instant
     * compare unequal.
     */
    class CreditReport(
        val guid: String,
        val creditType: CreditType,
        val updatedDate: String,
        val qualifyingScore: Int?,
        val imageUrl: String?,
        val creditDetails: List<CreditDetail>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CreditReport) return false

            if (guid != other.guid) return false
            if (creditType != other.creditType) return false
            if (updatedDate != other.updatedDate) return false
            if (qualifyingScore != other.qualifyingScore) return false
            if (imageUrl != other.imageUrl) return false
            if (creditDetails != other.creditDetails) return false
            return true
        }

        /**
         * qualifyingScore and imageUrl hash to 0 when null through Kotlin's Any?.hashCode()
         * extension, so no explicit null check is needed here.
         */
        override fun hashCode(): Int {
            var result = guid.hashCode()
            result = 31 * result + creditType.hashCode()
            result = 31 * result + updatedDate.hashCode()
            result = 31 * result + qualifyingScore.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + creditDetails.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreditReport(guid=$guid, creditType=$creditType, updatedDate=$updatedDate, qualifyingScore=$qualifyingScore, imageUrl=$imageUrl, creditDetails=$creditDetails)"
        }
    }

    class CreditScore(
        val bureau: String,
        val score: Int
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CreditScore) return false

            if (bureau != other.bureau) return false
            if (score != other.score) return false
            return true
        }

        /**
         * An Int hashes to its own value, so a score of 700 adds exactly 700 after 31 times the
         * bureau hash.
         */
        override fun hashCode(): Int {
            var result = bureau.hashCode()
            result = 31 * result + score.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreditScore(bureau=$bureau, score=$score)"
        }
    }

    /**
     * state is written as loan.model.CreditState because, inside this query, the plain name
     * CreditState resolves to this nested class. The co-borrower authorization may be null, but
     * the borrower's may not.
     */
    class CreditState(
        val state: loan.model.CreditState,
        val borrowerAuthorizationState: BorrowerAuthorizationState,
        val coBorrowerAuthorizationState: CoBorrowerAuthorizationState?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CreditState) return false

            if (state != other.state) return false
            if (borrowerAuthorizationState != other.borrowerAuthorizationState) return false
            if (coBorrowerAuthorizationState != other.coBorrowerAuthorizationState) return false
            return true
        }

        /**
         * A null coBorrowerAuthorizationState contributes 0 through the nullable hashCode
         * extension.
         */
        override fun hashCode(): Int {
            var result = state.hashCode()
            result = 31 * result + borrowerAuthorizationState.hashCode()
            result = 31 * result + coBorrowerAuthorizationState.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreditState(state=$state, borrowerAuthorizationState=$borrowerAuthorizationState, coBorrowerAuthorizationState=$coBorrowerAuthorizationState)"
        }
    }
    /**
     * Example: CreditTypes(true, true) hashes to 31 * 1231 + 1231 = 39392, and CreditTypes(true,
     * false) hashes to 31 * 1231 + 1237 = 39398, using the JVM Boolean hashes.
     */
    class CreditTypes(
        val softCreditCheck: Boolean,
        val hardCreditCheck: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CreditTypes) return false

            if (softCreditCheck != other.softCreditCheck) return false
            if (hardCreditCheck != other.hardCreditCheck) return false
            return true
        }

        override fun hashCode(): Int {
            var result = softCreditCheck.hashCode()
            result = 31 * result + hardCreditCheck.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreditTypes(softCreditCheck=$softCreditCheck, hardCreditCheck=$hardCreditCheck)"
        }
    }

    /**
     * All three parts are non-null; an empty creditReports list is a valid value and equals any
     * other empty list.
     */
    class Data(
        val creditTypes: CreditTypes,
        val creditState: CreditState,
        val creditReports: List<CreditReport>
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (creditTypes != other.creditTypes) return false
            if (creditState != other.creditState) return false
            if (creditReports != other.creditReports) return false
            return true
        }

        override fun hashCode(): Int {
            var result = creditTypes.hashCode()
            result = 31 * result + creditState.hashCode()
            result = 31 * result + creditReports.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(creditTypes=$creditTypes, creditState=$creditState, creditReports=$creditReports)"
        }
    }
}
