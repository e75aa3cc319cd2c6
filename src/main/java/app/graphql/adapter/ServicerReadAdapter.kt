package app.graphql.adapter

import app.graphql.GetServicesScreenQuery.Node

internal object ServicerReadAdapter : Adapter<Node> {
   val FIELD_NAMES: List<String> = listOf(
      "servicer_read"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
      var servicerRead: Boolean? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            // servicer_read is read as a plain Boolean and has no nullable wrapper.
            0 -> servicerRead = Adapters.BOOLEAN.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // A missing servicer_read throws on the !! instead of defaulting to false.
      return Node(
         servicerRead = servicerRead!!
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
      writer.name("servicer_read")
      Adapters.BOOLEAN.toJson(writer, customScalarAdapters, value.servicerRead)
   }
}
