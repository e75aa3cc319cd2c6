/*
 * Reading walks the open data object with selectName and hands the lbaWareNetPay value to
 * PayrollDataAdapter. Writing emits the same key through the same nested adapter, so both
 * directions share one shape.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Handles the data of MimeroNetPayQuery, which has one nullable field, lbaWareNetPay.
 */
object LbaWareNetPayAdapter : Adapter<MimeroNetPayQuery.Data> {

    /**
     * The when in fromJson relies on lbaWareNetPay sitting at index 0 here.
     */
    val RESPONSE_NAMES = listOf("lbaWareNetPay")

    /**
     * Leaves lbaWareNetPay null when the key is absent or holds JSON null. There is no required
     * field, so no non-null check follows the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroNetPayQuery.Data {
        var _lbaWareNetPay: MimeroNetPayQuery.LbaWareNetPay? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _lbaWareNetPay = PayrollDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MimeroNetPayQuery.Data(
                lbaWareNetPay = _lbaWareNetPay
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroNetPayQuery.Data) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes a key/value pair only; the surrounding object braces come from whoever calls toJson.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroNetPayQuery.Data) {
        writer.name("lbaWareNetPay")
        PayrollDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWareNetPay)
    }
}
