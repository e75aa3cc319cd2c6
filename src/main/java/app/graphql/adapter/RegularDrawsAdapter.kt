/*
 * Maps the LbaWareDraws object of MimeroDrawsQuery to and from JSON, with one nullable field,
 * regularDraws, whose body TypenameFragmentAdapter3 handles.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegularDrawsAdapter : Adapter<MimeroDrawsQuery.LbaWareDraws> {
    private val RESPONSE_NAMES = listOf("regularDraws")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroDrawsQuery.LbaWareDraws) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroDrawsQuery.LbaWareDraws {
      var regularDraws: MimeroDrawsQuery.RegularDraws? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the regularDraws object before handing it to
          // TypenameFragmentAdapter3, and a JSON null skips that adapter and yields a null field.
          0 -> regularDraws = TypenameFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key also leaves regularDraws null, so the result cannot tell absence apart from
      // an explicit null.
      return MimeroDrawsQuery.LbaWareDraws(
        regularDraws = regularDraws
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroDrawsQuery.LbaWareDraws) {
      writer.name("regularDraws")
      TypenameFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.regularDraws)
    }
  }
