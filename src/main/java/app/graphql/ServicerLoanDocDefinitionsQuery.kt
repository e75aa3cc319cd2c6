/*
 * Fetches a servicer profile by its required guid together with its effective loan document
 * definitions. ServicerProfileInputAdapter writes the servicerProfileGuid variable, and
 * ServicerProfileAdapter reads the reply into Data, Servicer_profile, EffectiveLoanDocDefinitions
 * and Node. Each definition's id, name and description are reached through the
 * paginatedServicerLoanDocDefinitionFragment held by a Node.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.ServicerProfileAdapter
import app.graphql.adapter.ServicerProfileInputAdapter
import app.loan.graphql.PaginatedServicerLoanDocDefinitionFragment

data class ServicerLoanDocDefinitionsQuery(
    val servicerProfileGuid: String,
) : G_2<ServicerLoanDocDefinitionsQuery.Data> {
    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        ServicerProfileInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = d_2.d(ServicerProfileAdapter, false)

    // The GraphQL document sent to the server.
    override fun c(): String = QueryDocument.queryText()

    override fun id(): String = "9572b382f42c32fda201e3d05cdf34f4df26cd5313f4d59f6fb34fd560a4232d"

    override fun name(): String = "servicerLoanDocDefinitions"

    data class Data(
        val servicer_profile: Servicer_profile?,
    ) : G_2.a_2

    /**
     * id and guid are non-null once a profile is returned, but effectiveLoanDocDefinitions may
     * still be null.
     */
    data class Servicer_profile(
        val id: String,
        val guid: String,
        val effectiveLoanDocDefinitions: EffectiveLoanDocDefinitions?,
    )

    /**
     * filteredTotal is a non-null count read separately from nodes, so it is not derived from the
     * list size; nodes and each entry may be null.
     */
    data class EffectiveLoanDocDefinitions(
        val filteredTotal: Int,
        val nodes: List<Node?>?,
    )

    data class Node(
        val __typename: String,
        val paginatedServicerLoanDocDefinitionFragment: PaginatedServicerLoanDocDefinitionFragment,
    )

    companion object QueryDocument {
        /**
         * The fragment is declared on LoanDocDefinition and appended after the query text so the
         * ...paginatedServicerLoanDocDefinitionFragment spread inside nodes resolves in the same
         * document.
         */
        fun queryText(): String = "query servicerLoanDocDefinitions(\$servicerProfileGuid: ID!) { servicer_profile(guid: \$servicerProfileGuid) { id guid effectiveLoanDocDefinitions { filteredTotal nodes { __typename ...paginatedServicerLoanDocDefinitionFragment } } } }  fragment paginatedServicerLoanDocDefinitionFragment on LoanDocDefinition { id name description }"
    }
}
