/*
 * Collects the servicer's effective loan document definitions, in response order, into
 * DocDefinition pairs of name and description.
 */
package app.mapping

import app.documents.DocDefinition
import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.ApolloResponse

object FieldValueMappers {

    fun toFieldValues(
        response: ApolloResponse<ServicerLoanDocDefinitionsQuery.Data>,
    ): List<DocDefinition> {
        val list = mutableListOf<DocDefinition>()
        // A null node is not skipped; it still adds an entry with an empty name and description,
        // and missing data yields an empty list.
        response.data?.servicer_profile?.effectiveLoanDocDefinitions?.nodes?.forEach {
            list.add(
                DocDefinition(
                    it?.paginatedServicerLoanDocDefinitionFragment?.name ?: "",
                    it?.paginatedServicerLoanDocDefinitionFragment?.description ?: ""
                )
            )
        }
        return list
    }
}
