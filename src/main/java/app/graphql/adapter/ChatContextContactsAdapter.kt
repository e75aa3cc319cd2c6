/*
 * Maps the data of the contacts-by-context query to and from JSON, with one optional
 * chatContextContacts object whose contents NodeListAdapter handles. fromJson scans keys until
 * selectName stops matching, and toJson writes the same single key back through the same wrapper
 * chain, so the written shape is the one fromJson reads.
 */
package app.graphql.adapter

import app.graphql.GetContactsByContextQuery.ChatContextContacts
import app.graphql.GetContactsByContextQuery.Data
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ChatContextContactsAdapter : Adapter<Data> {
   public val FIELD_NAMES: List<String> = listOf(
      "chatContextContacts"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var chatContextContacts: ChatContextContacts? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> chatContextContacts = Adapters.nullable(Adapters.nonNull(NodeListAdapter)).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // There is no !! here, so when the key is missing chatContextContacts stays null and Data is
      // still built.
      return Data(
         chatContextContacts = chatContextContacts
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("chatContextContacts")
      Adapters.nullable(Adapters.nonNull(NodeListAdapter)).toJson(writer, customScalarAdapters, value.chatContextContacts)
   }
}
