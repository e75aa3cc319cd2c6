/*
 * Converts a VOIE order from GetVOIEOrdersQuery, imported as VoieOrdersQuery, using the
 * typename-then-fragment pattern. The __typename key is read first, the reader is rewound, and
 * LoanDocFragmentAdapter builds the VoieOrderFragment from the same object. On output, both parts
 * are written into one flat object.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrdersQuery as VoieOrdersQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.LoanDocFragmentAdapter
import app.loan.graphql.VOIEOrderFragment as VoieOrderFragment

/**
 * Adapter for [VoieOrdersQuery.VoieOrder].
 *
 * @see VoieOrdersQuery.VoieOrder
 */
object TypenameStatusAdapter : Adapter<VoieOrdersQuery.VoieOrder> {
    private val RESPONSE_NAMES = listOf("__typename")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoieOrdersQuery.VoieOrder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Re-reads the current object from its beginning, so LoanDocFragmentAdapter is not limited
        // to the keys after the point where the scan stopped.
        reader.rewind()
        val fragment: VoieOrderFragment = LoanDocFragmentAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException if the object had no __typename key.
        return VoieOrdersQuery.VoieOrder(
            __typename = typename!!,
            vOIEOrderFragment = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoieOrdersQuery.VoieOrder) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanDocFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIEOrderFragment)
    }
}
