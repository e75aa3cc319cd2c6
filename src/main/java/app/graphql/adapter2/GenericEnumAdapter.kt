/*
 * Converts an AmortizationType to and from a single JSON string: writing emits rawValue, and
 * reading looks the enum up by the string it reads.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.AmortizationType

object GenericEnumAdapter : Adapter<AmortizationType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AmortizationType {
        // The !! throws NullPointerException if the reader yields null instead of a string.
        val rawValue = reader.nextString()!!
        return AmortizationType.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AmortizationType
    ) {
        writer.value(value.rawValue)
    }
}
