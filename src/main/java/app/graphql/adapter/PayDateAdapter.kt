/*
 * Reads and writes LbaWarePayCalendarOffset as an object with one nullable string, payDate.
 * fromJson scans the object's names for payDate and skips the rest. toJson always writes the
 * payDate key, even when its value is null.
 */
package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PayDateAdapter : Adapter<LbaWarePayCalendarOffset> {
    private val RESPONSE_NAMES = listOf("payDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LbaWarePayCalendarOffset {
        var payDate: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The value is kept as the raw string. No date parsing happens here, so format
                // checks are left to whoever uses payDate.
                0 -> payDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LbaWarePayCalendarOffset(
            payDate = payDate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LbaWarePayCalendarOffset) {
        writer.name("payDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.payDate)
      }
}
