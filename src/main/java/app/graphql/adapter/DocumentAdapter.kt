/*
 * Converts the LoanDocQuery data root, which holds one nullable document object, between JSON and
 * the Data model. The document is read and written through TypedLinkAdapter2 wrapped in obj(true)
 * and nullable(). writeValue writes only the key and value, so whoever calls it has already opened
 * the surrounding object.
 */
package app.graphql.adapter

import app.graphql.LoanDocQuery.Data
import app.graphql.LoanDocQuery.Document
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DocumentAdapter : Adapter<Data> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "document"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var document: Document? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The true argument selects Apollo's buffered object adapter, which reads the whole
        // document object before TypedLinkAdapter2 sees it.
        0 ->       document = TypedLinkAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return Data(
    document
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data,
  ) {
        writer.name("document")
        TypedLinkAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.document)
  }
}
