/*
 * Writes the one variable of ActivityFeedSettingsQuery, servicerGuid, as a JSON string; parsing is
 * refused.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerInputAdapter2 : Adapter<ActivityFeedSettingsQuery> {

    /**
     * Always throws IllegalStateException, so only toJson may be used.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * StringAdapter is non-nullable, so servicerGuid is always written as a string. The caller
     * supplies the enclosing object.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery) {
        writer.name("servicerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    }
}
