/*
 * Reads and writes a PageInfo of TMPaginatedLoanAppsQuery, which combines __typename with details
 * parsed by PageInfoDetailsAdapter. fromJson first loops over the names to capture __typename,
 * then rewinds and lets PageInfoDetailsAdapter read the same fields again.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.TMPaginatedLoanAppsQuery.PageInfo
import app.loan.graphql.PageInfoDetailsAdapter

object TypenameInfoAdapter : Adapter<PageInfo> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // PageInfoDetailsAdapter needs the reader at the object's start, which the rewind
        // provides. Otherwise it would see only the fields left after the name loop. typename!!
        // below throws NullPointerException when __typename is absent.
        val pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)
        return PageInfo(
            __typename = typename!!,
            pageInfoDetails = pageInfoDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No separate object is opened for the details, so their fields sit beside __typename in
        // one JSON object.
        PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
