/*
 * Fetches the dynamic letter artifacts of one loan through Apollo's Query contract. The client
 * takes the text from document(), writes loanGuid as the only variable through serializeVariables,
 * and parses the reply with adapter() into DynamicLettersData. That data holds a list of
 * DynamicLetterArtifact rows, each optionally linked to a DynamicLetter by guid.
 */
package app.graphql

import app.graphql.adapter.DynamicLetterArtifactsAdapter
import app.graphql.adapter.LoanGuidInputAdapter6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

class DynamicLettersForLoanQuery(
        val loanGuid: String
) : Query<DynamicLettersForLoanQuery.DynamicLettersData> {
    override fun rootField() = A3.rootOf("Query")
    override fun document(): String = queryText()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanGuidInputAdapter6.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<DynamicLettersData> = DynamicLetterArtifactsAdapter.obj()

    override fun id(): String = "7631a8f5b7f9d60f9c22d9caff81309c2be2e970a3a43ee2e348cd91f0378688"

    override fun name(): String = "dynamicLettersForLoan"

    /**
     * This is not a data class, so equality is written out by hand and rests on loanGuid alone.
     * With hashCode below, two queries for the same loan compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicLettersForLoanQuery) return false
        if (loanGuid != other.loanGuid) return false

        return true
    }

    override fun hashCode(): Int = loanGuid.hashCode()

    override fun toString(): String = "DynamicLettersForLoanQuery(loanGuid=$loanGuid)"

    /**
     * A null list and an empty list are different results here, and callers have to handle both.
     */
    data class DynamicLettersData(
            val dynamicLetterArtifacts: List<DynamicLetterArtifact>?
    ) : Query.Data {
        override fun toString(): String = "Data(dynamicLetterArtifacts=$dynamicLetterArtifacts)"
    }

    /**
     * Only guid is non-null. Every other field, including the createdAt and updatedAt dates, may
     * be null, so it has to be checked before use.
     */
    data class DynamicLetterArtifact(
            val guid: String,
            val createdAt: Date?,
            val updatedAt: Date?,
            val letterName: String?,
            val letterAmount: String?,
            val imageUrl: String?,
            val borrowerFullName: String?,
            val dynamicLetter: DynamicLetter?
    )

    data class DynamicLetter(
            val guid: String
    )

    companion object {
        fun queryText(): String {
            // $loanGuid is declared as ID!, so it is required. The dollar signs are escaped so
            // that Kotlin keeps them literal instead of treating them as string templates.
            return "query dynamicLettersForLoan(\$loanGuid: ID!) { dynamicLetterArtifacts(loanGuid: \$loanGuid) { guid createdAt updatedAt letterName letterAmount imageUrl borrowerFullName dynamicLetter { guid } } }"
        }
    }
}
