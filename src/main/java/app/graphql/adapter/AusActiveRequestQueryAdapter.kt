/*
 * Converts the root data of AusActiveRequestForLoanQuery between JSON and its Kotlin object, which
 * has one field, ausActiveRequestQuery, whose object body GuidAdapter2 handles. fromJson and write
 * both use the same obj().nullable() wrapper, so a JSON null becomes a null field and a null field
 * is written back as JSON null.
 */
package app.graphql.adapter

import app.graphql.AusActiveRequestForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AusActiveRequestQueryAdapter : Adapter<AusActiveRequestForLoanQuery.Data> {
    /**
     * fromJson handles index 0 of this list and no other, so a key added here also needs its own
     * branch in the when.
     */
    private val RESPONSE_NAMES = listOf("ausActiveRequestQuery")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery.Data) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusActiveRequestForLoanQuery.Data {
      var ausActiveRequestQuery: AusActiveRequestForLoanQuery.AusActiveRequest? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ausActiveRequestQuery = GuidAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AusActiveRequestForLoanQuery.Data(
        ausActiveRequestQuery = ausActiveRequestQuery
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery.Data) {
      writer.name("ausActiveRequestQuery")
      GuidAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.ausActiveRequestQuery)
    }
  }
