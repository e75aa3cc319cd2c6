/*
 * Writes the single required docFolderGuid variable of RemoveLoanDocFolderMutation as a name/value
 * pair. Reading the type back is not supported, and fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object DocFolderInputAdapter : Adapter<RemoveLoanDocFolderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation) {
    // The name is written before its value, as JsonWriter requires inside an object.
    writer.name("docFolderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.docFolderGuid)
  }
}
