/*
 * Converts the voa_order_form object of OrderVoaFormQuery to and from JSON. It reads an optional
 * name, an optional list of structure objects, an optional values object and a required fields
 * list, each through its own nested adapter. Writing mirrors reading but first drops null list
 * entries, because the nested list adapters take only non-null items.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StructureFieldAdapter : Adapter<OrderVoaFormQuery.Voa_order_form> {

    /**
     * Indices 0 to 3 of this list match the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("name", "structure", "values", "fields")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Voa_order_form {
        var _name: String? = null
        var _structure: kotlin.collections.List<OrderVoaFormQuery.Structure?>? = null
        var _values: OrderVoaFormQuery.Values? = null
        var _fields: kotlin.collections.List<OrderVoaFormQuery.Field?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list may be null, but its items are read as non-null objects.
                1 -> _structure = InstructionsFieldsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> _values = ContactInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // fields is read with obj(true), the buffered object form, for each item. The list
                // has no nullable wrapper, unlike structure.
                3 -> _fields = FormFieldAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // fields!! throws NullPointerException if the key was never read; the other three fields
        // may stay null.
        return OrderVoaFormQuery.Voa_order_form(
                name = _name,
                structure = _structure,
                values = _values,
                fields = _fields!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Voa_order_form) {
        write(writer, customScalarAdapters, value)
    }

    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Voa_order_form) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("structure")
        // filterNotNull drops null entries. A model list [a, null, b] is written as [a, b], so a
        // later read yields two items.
        InstructionsFieldsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.structure?.filterNotNull())
        writer.name("values")
        ContactInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values)
        writer.name("fields")
        // fields gets the same filtering. The list itself is non-null, so no safe call is needed
        // before filterNotNull.
        FormFieldAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.fields.filterNotNull())
    }
}
