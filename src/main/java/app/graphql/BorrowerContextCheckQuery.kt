/*
 * Describes a GraphQL query for Apollo that asks for the side-menu context and a loan's active
 * flag, keyed by up to three optional ids. Apollo takes the name, id and document from this object
 * and has LoanAppFilterInputAdapter write the three Optional fields as variables. It then parses
 * the reply into Data through ContextPickerAdapter. Data nests one ContextPickerContext and one
 * Loan, either of which may be null, and each class compares and hashes by all of its fields.
 */
package app.graphql

import app.graphql.adapter.ContextPickerAdapter
import app.graphql.adapter.LoanAppFilterInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Lightweight operation that fetches:
 *   - contextPickerContext (title / subtitle for the side menu)
 *   - loan.active (whether the loan is active)
 */
class BorrowerContextCheckQuery(
    val appUserGuid: Optional<String?> = Optional.Absent,
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent,
) : Query<BorrowerContextCheckQuery.Data> {
    /**
     * Query is the root type that the document's query operation runs on, so this value stays in
     * step with OPERATION_DOCUMENT.
     */
    override fun rootField() = A3.rootOf("Query")

    /**
     * Fixed operation id that Apollo can send in place of the full document text, as with
     * persisted queries; every call returns the same string.
     */
    override fun id(): String {
        return "ab0924a93b3a8142253286dda01630eb7f909e21456fe076e911e7b0b6f96041"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    /**
     * Matches the operation name after the query keyword in OPERATION_DOCUMENT.
     */
    override fun name(): String {
        return "borrowerContextCheck"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Optional.Absent, the default, marks a variable as unset, which is distinct from
        // Optional.Present(null); LoanAppFilterInputAdapter decides how each case is written to
        // JSON.
        LoanAppFilterInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps ContextPickerAdapter into the object adapter that Apollo uses to read the whole
     * response into Data.
     */
    override fun adapter(): Adapter<Data> = ContextPickerAdapter.obj()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is BorrowerContextCheckQuery) return false
        // An unset id and an id explicitly set to null are unequal Optionals, so queries that
        // differ only in that way are not equal.
        return appUserGuid == other.appUserGuid &&
            loanGuid == other.loanGuid &&
            loanAppGuid == other.loanAppGuid
    }

    override fun hashCode(): Int {
        var result = appUserGuid.hashCode()
        result = 31 * result + loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        return result
    }

    override fun toString(): String =
        "BorrowerContextCheckQuery(appUserGuid=$appUserGuid, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"

    /**
     * Both fields are nullable because the contextPickerContext and loan fields of the reply may
     * come back null.
     */
    class Data(
        val contextPickerContext: ContextPickerContext?,
        val loan: Loan?,
    ) : Query.Data {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return contextPickerContext == other.contextPickerContext &&
                loan == other.loan
        }

        override fun hashCode(): Int {
            // A null field adds 0; for example, with no context and Loan(active = true), the hash
            // is 31 * 0 + 1231 = 1231, since true hashes to 1231 on the JVM.
            var result = contextPickerContext?.hashCode() ?: 0
            result = 31 * result + (loan?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Data(contextPickerContext=$contextPickerContext, loan=$loan)"
    }

    /**
     * Each field maps to one field of the contextPickerContext selection set, including the ids
     * the server sends back, and any of them may be null.
     */
    class ContextPickerContext(
        val sideMenuTitle: String?,
        val sideMenuSubtitle: String?,
        val appUserGuid: String?,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val showSwitchLoan: Boolean?,
    ) {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is ContextPickerContext) return false
            return sideMenuTitle == other.sideMenuTitle &&
                sideMenuSubtitle == other.sideMenuSubtitle &&
                appUserGuid == other.appUserGuid &&
                loanGuid == other.loanGuid &&
                loanAppGuid == other.loanAppGuid &&
                showSwitchLoan == other.showSwitchLoan
        }

        override fun hashCode(): Int {
            var result = sideMenuTitle?.hashCode() ?: 0
            result = 31 * result + (sideMenuSubtitle?.hashCode() ?: 0)
            result = 31 * result + (appUserGuid?.hashCode() ?: 0)
            result = 31 * result + (loanGuid?.hashCode() ?: 0)
            result = 31 * result + (loanAppGuid?.hashCode() ?: 0)
            result = 31 * result + (showSwitchLoan?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ContextPickerContext(sideMenuTitle=$sideMenuTitle, sideMenuSubtitle=$sideMenuSubtitle, " +
                "appUserGuid=$appUserGuid, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, " +
                "showSwitchLoan=$showSwitchLoan)"
    }

    /**
     * Filled from loan(guid: $loanGuid), so it depends on loanGuid alone and not on the other two
     * ids.
     */
    class Loan(
        val active: Boolean?,
    ) {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is Loan) return false
            return active == other.active
        }

        /**
         * null hashes to 0, true to 1231 and false to 1237.
         */
        override fun hashCode(): Int = active?.hashCode() ?: 0

        override fun toString(): String = "Loan(active=$active)"
    }

    companion object {
        /**
         * A getter, so the string is rebuilt on each access. ${'$'} inserts a literal dollar sign,
         * which keeps GraphQL variable names out of Kotlin string templates. loanGuid feeds both
         * contextPickerContext and the guid argument of loan.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query borrowerContextCheck" +
                    "(${'$'}appUserGuid: ID, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { " +
                    "contextPickerContext(appUserGuid: ${'$'}appUserGuid, loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { " +
                    "sideMenuTitle sideMenuSubtitle appUserGuid loanGuid loanAppGuid showSwitchLoan } " +
                    "loan(guid: ${'$'}loanGuid) { active } }"
    }
}
