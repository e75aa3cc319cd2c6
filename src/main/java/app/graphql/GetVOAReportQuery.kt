/*
 * Describes a GraphQL query that fetches one verification order by guid together with its account
 * report. GuidInputAdapter3 writes the guid variable and QUERY_DOCUMENT supplies the text.
 * VerificationOrderAdapter parses the reply into Data, whose verification_order is nullable, so a
 * missing order arrives as null rather than as an error here.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter3
import app.graphql.adapter.VerificationOrderAdapter
import app.loan.graphql.VoaFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetVOAReportQuery(
    val guid: String
) : Query<GetVOAReportQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GuidInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = VerificationOrderAdapter.obj()

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    data class Data(
        val verification_order: Verification_order?
    ) : Query.Data

    /**
     * Fields of the voaFields fragment, such as account balances, transactions, errors and refresh
     * flags, are reached through voaFields rather than held directly in this class.
     */
    data class Verification_order(
        val __typename: String,

        val voaFields: VoaFields
    )

    companion object {
        const val OPERATION_ID: String = "ddcf934944557013f675a509d440a5d371c8f096109d0327703da881544f6da3"
        const val OPERATION_NAME: String = "getVOAReport"
        /**
         * Because this is a getter, the string is built on each access. The fragment text is
         * appended after the operation because the query spreads ...voaFields, and the ${'$'}
         * escapes produce GraphQL variable markers.
         */
        val QUERY_DOCUMENT: String
            get() = "query getVOAReport(${'$'}guid: String!) { verification_order(guid: ${'$'}guid) { __typename ...voaFields } }  fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
    }
}
