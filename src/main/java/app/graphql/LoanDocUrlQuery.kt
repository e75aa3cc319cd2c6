/*
 * Defines a GraphQL query that fetches only the image_url of a loan document chosen by guid. a()
 * writes guid as the variable and b() supplies the adapter that builds Data.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.GuidInputAdapter
import app.graphql.adapter.LoanDocAdapter

data class LoanDocUrlQuery(val guid: String) : G_2<LoanDocUrlQuery.Data> {
    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) = GuidInputAdapter.toJson(
        writer,
        customScalarAdapters,
        this
    )

    // Operation document.
    override fun c(): String = document

    override fun name(): String = "loanDocUrl"

    override fun id(): String =
        "3f79e63d2f2b708155e28b3b4f4331d3a72824059da32792b828fff587dd3eaa"

    // Adapter that reads the response into Data.
    override fun b(): b_2<Data> =
        LoanDocAdapter.d()

    /**
     * Both loan_doc and its image_url are nullable, so callers need to handle a missing document
     * and a missing URL separately.
     */
    data class Data(val loan_doc: Loan_doc?) : G_2.a_2
    data class Loan_doc(val image_url: String?)

    companion object {
        fun queryText(): String = document

        /**
         * Selects image_url alone, so Loan_doc needs another field before the document can request
         * more.
         */
        private const val document: String =
            "query loanDocUrl(\$guid: ID!) { loan_doc(guid: \$guid) { image_url } }"
    }
}
