/*
 * Converts ObLockRateMutation.Data to and from JSON. Its one field, ob_lock_rate, is an optional
 * object whose contents LockStatusResponseAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.ObLockRateMutation
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObLockRateAdapter : Adapter<ObLockRateMutation.Data> {
    private val RESPONSE_KEYS = listOf("ob_lock_rate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockRateMutation.Data {
        // This is null when the key is missing or explicitly null, and the mutation result is
        // still returned in that case.
        var obLockRate: ObLockRateMutation.Ob_lock_rate? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> obLockRate = Adapters.nullable(Adapters.obj(LockStatusResponseAdapter)).fromJson(reader, customScalarAdapters)
                else -> return ObLockRateMutation.Data(
                    ob_lock_rate = obLockRate
                )
            }
        }
    }

    /**
     * "ob_lock_rate" is written even when the value is null, producing a JSON null rather than
     * leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockRateMutation.Data) {
        writer.name("ob_lock_rate")
        Adapters.nullable(Adapters.obj(LockStatusResponseAdapter)).toJson(writer, customScalarAdapters, value.ob_lock_rate)
    }
}
