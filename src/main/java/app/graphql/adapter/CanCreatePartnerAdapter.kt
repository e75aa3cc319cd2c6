/*
 * Converts CanCreatePartnerQuery's Data between JSON and its Kotlin form. It reads and writes a
 * single can_create_partner key whose value is kept as an untyped Any.
 */
package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery.Data
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CanCreatePartnerAdapter : Adapter<Data> {
   val FIELD_NAMES: List<String> = listOf(
      "can_create_partner"
   )

   /**
    * fromJson keeps reading while selectName reports index 0 and stops on any other result.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var canCreatePartner: Any? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> canCreatePartner = Adapters.ANY.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // The !! throws a NullPointerException when the response had no can_create_partner key or it
      // was null.
      return Data(
         can_create_partner = canCreatePartner!!
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("can_create_partner")
      Adapters.ANY.toJson(writer, customScalarAdapters, value.can_create_partner)
   }
}
