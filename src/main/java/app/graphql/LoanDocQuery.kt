/*
 * Describes the loanDoc query, which fetches one document by guid and exposes its fields through
 * LoanDocFragment. GuidInputAdapter9, imported as GuidInputAdapter, writes the guid variable, and
 * DocumentAdapter parses the reply into Data.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.DocumentAdapter
import app.graphql.adapter.GuidInputAdapter9 as GuidInputAdapter
import app.loan.graphql.LoanDocFragment

/**
 * guid is typed String? because the document declares $guid: ID without the ! used by the other
 * operations here, so the variable may be null.
 */
data class LoanDocQuery(val guid: D_2<String?>) : G_2<LoanDocQuery.Data> {
    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        GuidInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = DocumentAdapter.d()

    // GraphQL document text.
    override fun c(): String = QUERY_DOCUMENT

    override fun id(): String = "f2a134be984578e337c7517fc7be1fd6f96b77bd60db654fe37683f6754a30ff"

    override fun name(): String = "loanDoc"


    /**
     * document is nullable, so a guid that matches nothing can yield Data(null).
     */
    data class Data(val document: Document?) : G_2.a_2

    data class Document(val __typename: String, val loanDocFragment: LoanDocFragment)


    companion object {
        val QUERY_DOCUMENT: String
            get() = "query loanDoc(\$guid: ID) { document(guid: \$guid) { __typename ...LoanDocFragment } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }"
    }


}
