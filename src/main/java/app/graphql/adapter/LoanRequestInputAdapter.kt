/*
 * Writes the variables of the Nexus Pay task creation mutation as JSON fields; reading them back
 * is not supported. The required name, amount, three GUIDs and two allowed flags are written on
 * every call. description, amountDetails, emailRecipients and templateId are written only when the
 * caller set them.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTaskMutation
import app.graphql.adapter2.AmountNameInputAdapter
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanRequestInputAdapter : Adapter<CreateNexusPayTaskMutation> {
   /**
    * Mutation variables are only sent, never parsed, so any attempt to decode this type throws.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      = throw IllegalStateException("Input type used in output position")

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTaskMutation) {
      writer.name("name")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.name)
      // An Optional.Absent value skips both the name and the value, so the key is left out of the
      // request entirely rather than sent as null.
      if (value.description is Optional.Present) {
         writer.name("description")
         Adapters.present(Adapters.NULLABLE_STRING).toJson(writer, customScalarAdapters, value.description)
      }
      writer.name("amount")
      Adapters.DOUBLE.toJson(writer, customScalarAdapters, value.amount)
      if (value.amountDetails is Optional.Present) {
         writer.name("amountDetails")
         // Each entry of the list is written through AmountNameInputAdapter.
         Adapters.present(Adapters.nullable(Adapters.list(Adapters.nonNull(AmountNameInputAdapter)))).toJson(writer, customScalarAdapters, value.amountDetails)
      }
      if (value.emailRecipients is Optional.Present) {
         writer.name("emailRecipients")
         Adapters.present(Adapters.nullable(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, value.emailRecipients)
      }
      // The three GUIDs are plain required strings, written whatever the optional fields held.
      writer.name("loanGuid")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.loanGuid)
      writer.name("borrowerGuid")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.borrowerGuid)
      writer.name("merchantGuid")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.merchantGuid)
      if (value.templateId is Optional.Present) {
         writer.name("templateId")
         Adapters.present(Adapters.NULLABLE_STRING).toJson(writer, customScalarAdapters, value.templateId)
      }
      // Both boolean flags are required and written on every call, after all the optional keys.
      writer.name("creditAllowed")
      Adapters.BOOLEAN.toJson(writer, customScalarAdapters, value.creditAllowed)
      writer.name("achAllowed")
      Adapters.BOOLEAN.toJson(writer, customScalarAdapters, value.achAllowed)
   }
}
