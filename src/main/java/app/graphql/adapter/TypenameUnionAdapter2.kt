/*
 * Converts the partners field of PartnersQuery, combining its __typename with a paged-partner
 * fragment read by RowsPageAdapter. The first pass over the object only picks out __typename, and
 * after the rewind RowsPageAdapter reads the same fields again. When writing, RowsPageAdapter adds
 * its keys to the object that already holds __typename, so no nested object is created.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import app.loan.graphql.RowsPageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameUnionAdapter2 : Adapter<PartnersQuery.Partners> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PartnersQuery.Partners {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        // If __typename was absent, nothing throws until the !! in the constructor call, by which
        // time the fragment has already been parsed.
        val pagedPartnerFragment = RowsPageAdapter.fromJson(reader, customScalarAdapters)
        return PartnersQuery.Partners(
            __typename = __typename!!,
            pagedPartnerFragment = pagedPartnerFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PartnersQuery.Partners,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        RowsPageAdapter.toJson(writer, customScalarAdapters, value.pagedPartnerFragment)
    }
}
