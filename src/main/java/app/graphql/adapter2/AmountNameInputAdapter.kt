/*
 * Writes an AmountDetailArgument as name/value pairs of a GraphQL input object, emitting amount
 * and name only when each is Optional.Present, and refuses to read the type back.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.Adapters
import A3.CustomScalarAdapters
import A3.Optional
import E3.JsonReader
import E3.JsonWriter
import loan.model.AmountDetailArgument

object AmountNameInputAdapter : Adapter<AmountDetailArgument> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmountDetailArgument {
        // Decoding is not supported for this input type, so every call fails here with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmountDetailArgument
    ) {
        if (value.amount is Optional.Present) {
            writer.name("amount")
            Adapters.e(Adapters.j).d(writer,customScalarAdapters, value.amount)
        }

        if (value.name is Optional.Present) {
            writer.name("name")
            Adapters.e(Adapters.i).toJson(writer,customScalarAdapters, value.name)
        }
    }
}
