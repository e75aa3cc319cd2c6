/*
 * Reads and writes a services-screen node as JSON holding only the required servicer_read boolean.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery.Node
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ServicerReadAdapter : Adapter<Node> {
   val FIELD_NAMES: List<String> = listOf(
      "servicer_read"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
      // The value starts as null so a missing key can be detected after the loop.
      var servicerRead: Boolean? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> servicerRead = Adapters.BOOLEAN.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // The !! makes a response without servicer_read, or with it null, fail with a
      // NullPointerException instead of producing a Node.
      return Node(
         servicer_read = servicerRead!!
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
      writer.name("servicer_read")
      Adapters.BOOLEAN.toJson(writer, customScalarAdapters, value.servicer_read)
   }
}
