/*
 * Queries a loan's prequalification flags and its dynamic letters in one request, both keyed by
 * the same loanGuid variable. OptionalLoanGuidInputAdapter writes that variable from the
 * D_2-wrapped value, and LoanDynamicLettersAdapter reads the reply into Data, Loan, DynamicLetter
 * and Artifact.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.LoanDynamicLettersAdapter
import app.graphql.adapter.OptionalLoanGuidInputAdapter
import loan.model.DynamicLetterType
import java.util.Date

data class LoanDynamicLettersQuery(
    val loanGuid: D_2<String?>,
) : G_2<LoanDynamicLettersQuery.Data> {
    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        OptionalLoanGuidInputAdapter.write(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = d_2.d(LoanDynamicLettersAdapter, false)

    // The GraphQL document sent to the server.
    override fun c(): String = QueryDocument.queryText()

    override fun id(): String = "6bdd1483c9ff075472a73469f24f2b1f3d64eea9f7473512edca15e15dcfd13a"

    override fun name(): String = "loanDynamicLetters"

    /**
     * loan and dynamicLetters are separate roots, so either can be null on its own; the list and
     * each entry in it are also nullable.
     */
    data class Data(
        val loan: Loan?,
        val dynamicLetters: List<DynamicLetter?>?,
    ) : G_2.a_2

    /**
     * allow_prequal is non-null while allow_pre_approval may be null, so only the second needs a
     * null check.
     */
    data class Loan(
        val allow_prequal: Boolean,
        val allow_pre_approval: Boolean?,
    )

    /**
     * formType is non-null, but createdAt, letterAmount and artifact may each be absent for a
     * letter.
     */
    data class DynamicLetter(
        val letterAmount: String?,
        val createdAt: Date?,
        val formType: DynamicLetterType,
        val artifact: Artifact?,
    )

    data class Artifact(
        val guid: String,
    )

    companion object QueryDocument {
        /**
         * $loanGuid is declared as ID without !, so the document accepts a null guid, and the one
         * variable is passed to both loan and dynamicLetters.
         */
        fun queryText(): String =
            "query loanDynamicLetters(\$loanGuid: ID) { loan(guid: \$loanGuid) { allow_prequal allow_pre_approval } dynamicLetters(loanGuid: \$loanGuid) { letterAmount createdAt formType artifact { guid } } }"
    }
}
