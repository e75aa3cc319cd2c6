/*
 * Serialises the variables of the update-liability mutation and only writes; fromJson throws an
 * IllegalStateException because the type appears only as input. toJson writes the required
 * liability object through LiabilityInputAdapter and the property address through
 * AddressInputAdapter2.
 */
package app.graphql.adapter

import app.graphql.UpdateLiabilityMutation
import app.graphql.adapter2.AddressInputAdapter2
import app.graphql.adapter2.LiabilityInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.d_2.nullable
import A3.d_2.obj
import A3.d_2.optional

object LiabilityAdapter : Adapter<UpdateLiabilityMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpdateLiabilityMutation
    ) {
        writer.name("liability")
        obj(LiabilityInputAdapter).toJson(writer, customScalarAdapters, value.liability)
        // An Optional.Absent property leaves the key out of the written object entirely, so the
        // server sees no property field at all rather than a value.
        if (value.property is Optional.Present) {
            writer.name("property")
            optional(nullable(obj(AddressInputAdapter2))).toJson(writer, customScalarAdapters, value.property)
        }
    }
}
