/*
 * Reads and writes the Data of LiabilitiesQuery. Its only field is a non-null list of Liability
 * items, each handled by TypedResultAdapter wrapped as a buffered object adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.LiabilitiesQuery.Data
import app.graphql.LiabilitiesQuery.Liability

object LiabilitiesAdapter : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var liabilities: List<Liability>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The obj(true).list() chain is built the same way in toJson, so reading and
                // writing share one element format. An empty JSON array gives an empty list. A
                // missing liabilities key leaves the variable null, and liabilities!! then throws
                // NullPointerException.
                0 -> liabilities = TypedResultAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            liabilities = liabilities!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("liabilities")
        TypedResultAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.liabilities)
    }

    private val RESPONSE_NAMES = listOf("liabilities")

}
