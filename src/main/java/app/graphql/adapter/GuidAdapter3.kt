/*
 * Converts the NexusPayTransaction object returned by CreateNexusPayTransactionMutation, which
 * carries one required string, guid. fromJson scans for the guid key, and write emits it with the
 * same StringAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTransactionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter3 : Adapter<CreateNexusPayTransactionMutation.NexusPayTransaction> {
    private val RESPONSE_NAMES = listOf("guid")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTransactionMutation.NexusPayTransaction) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNexusPayTransactionMutation.NexusPayTransaction {
      var guid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable() wrapper here, so a JSON null is not accepted as a guid
          // value.
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If guid never appears, the variable stays null and the !! below throws
      // NullPointerException instead of building an object.
      return CreateNexusPayTransactionMutation.NexusPayTransaction(
        guid = guid!!
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNexusPayTransactionMutation.NexusPayTransaction) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
