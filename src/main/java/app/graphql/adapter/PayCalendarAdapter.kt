/*
 * Maps a pay calendar record of MimeroPayCalendarQuery between JSON and LbaWarePayCalendar, with
 * an integer ID, a name and two boolean flags. Every field is optional. fromJson leaves absent or
 * JSON-null fields as null and has no !! that could fail on a missing key. toJson always writes
 * all four keys, using JSON null for missing values.
 */
package app.graphql.adapter

import app.graphql.MimeroPayCalendarQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PayCalendarAdapter : Adapter<MimeroPayCalendarQuery.LbaWarePayCalendar> {
    /**
     * The indices 0 to 3 match the when branches below. The JSON key payCalendarID keeps its
     * uppercase ID while the local variable spells it _payCalendarId.
     */
    private val RESPONSE_NAMES = listOf("payCalendarID", "calendarName", "isDefault", "isActive")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MimeroPayCalendarQuery.LbaWarePayCalendar {
        var _payCalendarId: Int? = null
        var _calendarName: String? = null
        var _isDefault: Boolean? = null
        var _isActive: Boolean? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
        // ends on the first index with no branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _payCalendarId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _calendarName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // isDefault and isActive use the same adapter, so only their index keeps them
                // apart; swapping their list entries would swap the flags.
                2 -> _isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> _isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: {"payCalendarID": 3, "isActive": true} gives payCalendarID 3 and isActive true,
        // with null for calendarName and isDefault.
        return MimeroPayCalendarQuery.LbaWarePayCalendar(
            payCalendarID = _payCalendarId,
            calendarName = _calendarName,
            isDefault = _isDefault,
            isActive = _isActive,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MimeroPayCalendarQuery.LbaWarePayCalendar,
    ) {
        // Null values are written as explicit JSON nulls, so the output has four keys even when
        // the parsed input had fewer.
        writer.name("payCalendarID")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.payCalendarID)
        writer.name("calendarName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.calendarName)
        writer.name("isDefault")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
        writer.name("isActive")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    }
}
