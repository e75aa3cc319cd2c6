/*
 * Writes the variables of the VOA refresh mutation as JSON. The order_guid string is written every
 * time, and the selected_accounts list of strings only when it was provided.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object OrderGuidInputAdapter2 : Adapter<RefreshVoaMutation> {
   /**
    * Decoding is unsupported and throws, since these variables only travel outward.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      = throw IllegalStateException("Input type used in output position")

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation) {
      writer.name("order_guid")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.order_guid)
      // An Absent value omits the selected_accounts key altogether instead of writing null.
      if (value.selected_accounts is Optional.Present) {
         writer.name("selected_accounts")
         Adapters.present(Adapters.nullable(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, value.selected_accounts)
      }
   }
}
