/*
 * Converts one top partner object to TopPartner and back. Reading scans the object once for
 * __typename, rewinds, then lets ConnectedUserFragmentAdapter read the whole object again, so the
 * reader must support rewind. Writing emits __typename followed by the fragment fields.
 */
package app.graphql.adapters

import app.graphql.fragments.TopPartnerFragment
import app.graphql.fragments.ConnectedUserFragmentAdapter
import app.graphql.queries.LODashboardQuery.TopPartner
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * TopPartner is __typename plus the TopPartnerFragment fields, merged into one flat JSON
 * object.
 */
object TypenameAndFragmentAdapter : Adapter<TopPartner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopPartner {
        var typename: String? = null
        var topPartnerFragment: TopPartnerFragment? = null

        // Every key except __typename is skipped in this first pass; the fragment adapter reads
        // them after the rewind.
        val RESPONSE_NAMES = listOf("__typename")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        topPartnerFragment = ConnectedUserFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes typename!! throw, so the whole top partner fails to parse.
        return TopPartner(
            __typename = typename!!,
            topPartnerFragment = topPartnerFragment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopPartner) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopPartner) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment fields follow __typename in the same object, producing the shape fromJson
        // expects.
        ConnectedUserFragmentAdapter.toJson(writer, customScalarAdapters, value.topPartnerFragment)
    }
}
