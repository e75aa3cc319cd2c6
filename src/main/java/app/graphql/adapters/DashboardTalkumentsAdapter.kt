/*
 * Maps the data of TalkumentsUrlQuery, whose one required field, dashboardTalkuments, is an object
 * handled by UrlAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.TalkumentsUrlQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DashboardTalkumentsAdapter : Adapter<TalkumentsUrlQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dashboardTalkuments")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalkumentsUrlQuery.Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalkumentsUrlQuery.Data {
        var _dashboardTalkuments: TalkumentsUrlQuery.DashboardTalkuments? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No buffering flag is passed here, since UrlAdapter reads its object in a single
                // pass without rewinding.
                0 -> _dashboardTalkuments = Adapters.obj(UrlAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If dashboardTalkuments never appears the !! throws, so the returned field is never null.
        return TalkumentsUrlQuery.Data(
            dashboardTalkuments = _dashboardTalkuments!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalkumentsUrlQuery.Data) {
        writer.name("dashboardTalkuments")
        Adapters.obj(UrlAdapter).toJson(writer, customScalarAdapters, value.dashboardTalkuments)

        
    }

}
