/*
 * Maps the dashboard detail object of BorrowerDashboardQuery. Its only field, content, is a
 * nullable list whose items are each handled by MetadataTypenameAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentAdapter : Adapter<BorrowerDashboardQuery.DashboardDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("content")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.DashboardDetail) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuery.DashboardDetail {
        var _content: List<BorrowerDashboardQuery.Content>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is buffered so MetadataTypenameAdapter can rewind over it. A
                // missing key or a JSON null leaves content null.
                0 -> _content = Adapters.nullable(Adapters.list(Adapters.obj(MetadataTypenameAdapter, true))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BorrowerDashboardQuery.DashboardDetail(
            content = _content
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.DashboardDetail) {
        writer.name("content")
        // Null entries are dropped before writing, so [a, null, b] goes out as two objects. A null
        // list is written as JSON null.
        Adapters.nullable(Adapters.list(Adapters.obj(MetadataTypenameAdapter, true))).toJson(writer, customScalarAdapters, value.content?.filterNotNull())

        
    }

}
