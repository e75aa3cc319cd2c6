/*
 * Maps the data of the servicer loan milestones query to and from JSON, holding one optional
 * servicer_profile object that OrganizationAdapter reads and writes. fromJson loops over keys,
 * taking index 0 as servicer_profile and stopping on any other selectName result. toJson emits
 * that single key.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery.Data
import app.graphql.ServicerLoanMilestonesQuery.Servicer_profile
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ServicerProfileAdapter2 : Adapter<Data> {
   public val FIELD_NAMES: List<String> = listOf(
      "servicer_profile"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var servicerProfile: Servicer_profile? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> servicerProfile = Adapters.nullable(Adapters.nonNull(OrganizationAdapter)).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // A missing servicer_profile gives a Data with a null profile instead of an error.
      return Data(
         servicer_profile = servicerProfile
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("servicer_profile")
      Adapters.nullable(Adapters.nonNull(OrganizationAdapter)).toJson(writer, customScalarAdapters, value.servicer_profile)
   }
}
