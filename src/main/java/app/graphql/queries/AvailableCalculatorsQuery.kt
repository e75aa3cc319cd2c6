/*
 * Defines the availableCalculators query, which fetches two things for one servicer profile GUID
 * in a single request: the list of available calculator names and the calculator links.
 * ServicerProfileAdapter5 writes the variables, and CalculatorLinksAdapter, wrapped by obj(),
 * reads the response into Data.
 */
package app.graphql.queries

import app.graphql.adapters.CalculatorLinksAdapter
import app.graphql.adapters.ServicerProfileAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AvailableCalculatorsQuery(val servicerProfileGuid: String) : Query<AvailableCalculatorsQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun document() = DOCUMENT
    override fun name() = OPERATION_NAME
    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ServicerProfileAdapter5.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CalculatorLinksAdapter.obj()

    data class Data(
        val available_calculators: List<String>?,
        val calc_links: List<Calc_link>?
    ): Query.Data

    /**
     * Every link field is nullable, so a link may arrive without text, url or launch flag.
     */
    data class Calc_link(
        val launch_browser: Boolean?,
        val link_text: String?,
        val url: String?
    )

        companion object {
            const val OPERATION_NAME = "availableCalculators"
            const val OPERATION_ID: String = "6ce1f5e524722c8e28cbf7cccf89848402e1ee99a06e9520eadd9b5b40e80209"
            /**
             * One required $servicerProfileGuid feeds both root fields. It is passed as
             * servicer_profile_guid to available_calculators and as guid to calc_links, so both
             * lists describe the same profile.
             */
            val DOCUMENT: String
                get() = "query availableCalculators(\$servicerProfileGuid: ID!) { available_calculators(servicer_profile_guid: \$servicerProfileGuid) calc_links(guid: \$servicerProfileGuid) { launch_browser link_text url } }"
        }
    }
