/*
 * Maps the dashboardTalkuments object of TalkumentsUrlQuery, which carries a single required url
 * string.
 */
package app.graphql.adapters

import app.graphql.queries.TalkumentsUrlQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlAdapter : Adapter<TalkumentsUrlQuery.DashboardTalkuments> {
    private val RESPONSE_NAMES: List<String> = listOf("url")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalkumentsUrlQuery.DashboardTalkuments) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalkumentsUrlQuery.DashboardTalkuments {
        var _url: String? = null
        // The object is read in one pass with no rewind, which matches DashboardTalkumentsAdapter
        // not buffering it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing url makes the !! throw a NullPointerException rather than return an object
        // without one.
        return TalkumentsUrlQuery.DashboardTalkuments(
            url = _url!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalkumentsUrlQuery.DashboardTalkuments) {
        writer.name("url")
        // The url is written with the non-null string adapter, so it always goes out as a string.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)

        
    }

}
