/*
 * Writes the three required string variables of GetRecentContactsQuery (ownerGuid, ownerType and
 * contactType) and never reads them back.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OwnerContactInputAdapter : Adapter<GetRecentContactsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery {
        // Reading is refused because these values only serve as request variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery) {
        // None of the three values is optional, so all three keys are written on every call, in
        // this fixed order.
        writer.name("ownerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
        writer.name("ownerType")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerType)
        writer.name("contactType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contactType)
    }
}
