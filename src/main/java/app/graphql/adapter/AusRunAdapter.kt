/*
 * Converts the response data of AusRunMutation between JSON and its Data object, which holds one
 * nullable field, ausRun. fromJson checks the object's keys against NAMES and hands the ausRun
 * value to RequestAdapter, wrapped with obj() and nullable(), so a JSON null yields null. toJson
 * writes the same key through the same wrapped adapter.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AusRunAdapter : Adapter<AusRunMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRunMutation.Data {
        var ausRun: AusRunMutation.AusRun? = null

        while (true) {
            // Only index 0 fills a field, and any other result ends the loop, so a missing ausRun
            // key leaves the field null.
            when (reader.selectName(NAMES)) {
                0 -> ausRun = RequestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AusRunMutation.Data(
            ausRun = ausRun,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRunMutation.Data) {
        writer.name("ausRun")
        RequestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ausRun)
    }

    private val NAMES: List<String> = listOf("ausRun")
}
