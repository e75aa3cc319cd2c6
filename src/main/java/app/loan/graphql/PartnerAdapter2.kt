/*
 * Reads and writes a holder object whose single partner key holds a nested object, possibly null,
 * that ObjectWrapperAdapter handles.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.SylaVio.SellerAgent as PartnerHolder
import app.loan.graphql.SylaVio.Partner1

object PartnerAdapter2 : Adapter<PartnerHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerHolder {
        var partner: Partner1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) opens and closes the nested object and buffers it so the adapters
                // inside can rewind. nullable() turns a JSON null into a null partner.
                0 -> partner = ObjectWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the partner key never appears, the holder is built with a null partner. toJson then
        // writes that null under partner.
        return PartnerHolder(partner)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnerHolder) {
        writer.name("partner")
        ObjectWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }

    private val RESPONSE_NAMES: List<String> = listOf("partner")
}
