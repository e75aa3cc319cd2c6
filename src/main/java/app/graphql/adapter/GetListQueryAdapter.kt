/*
 * Wraps TypenameAdapter9 in a buffered object adapter inside a list adapter, so each array element
 * in both directions is handed to it. This object only handles the getListQuery key around that
 * list.
 */
package app.graphql.adapter

import app.graphql.AusFindingsQuery.AusFinding
import app.graphql.AusFindingsQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/** Response of AusFindingsQuery: the getListQuery findings, each buffered for TypenameAdapter9. */
object GetListQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("getListQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var findings: List<AusFinding>? = null
    // The loop runs while the next name is getListQuery and stops on anything else. If the key
    // never appears, findings stays null and the !! below throws.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      findings = TypenameAdapter9.obj(true).list().fromJson(reader, customScalarAdapters)
    }
    return Data(findings!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("getListQuery")
    TypenameAdapter9.obj(true).list().toJson(writer, customScalarAdapters, value.getListQuery)
  }
}
