/*
 * Converts SettingsQuery.Servicer_profile to and from JSON; it is the object that
 * ServicerProfileAdapter2 nests under servicer_profile. It holds two optional booleans and an
 * optional list of objects, each read through GuidAdapter. fromJson fills nullable locals as keys
 * arrive and builds the result with no assertions, so every field may come back null. writeFields
 * writes all three keys in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.queries.SettingsQuery

object TaskPermissionsAdapter: Adapter<`SettingsQuery`.Servicer_profile> {
    private val RESPONSE_NAMES = listOf("allow_completed_tasks_delete", "allow_loan_doc_delete", "assigned_loan_officers")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Servicer_profile) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `SettingsQuery`.Servicer_profile {
        var __allow_completed_tasks_delete: Boolean? = null
        var __allow_loan_doc_delete: Boolean? = null
        var __assigned_loan_officers: List<`SettingsQuery`.Assigned_loan_officer>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter maps JSON null to null, and since nothing is asserted
                // below, an absent key has the same effect.
                0 -> __allow_completed_tasks_delete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> __allow_loan_doc_delete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The chain reads outward from the element: obj handles each element's braces,
                // list reads the array, and nullable covers the whole array. Only the array as a
                // whole may be null, not an element inside it.
                2 -> __assigned_loan_officers = GuidAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return `SettingsQuery`.Servicer_profile(
                allow_completed_tasks_delete = __allow_completed_tasks_delete,
                allow_loan_doc_delete = __allow_loan_doc_delete,
                assigned_loan_officers = __assigned_loan_officers
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Servicer_profile) {
        writer.name("allow_completed_tasks_delete")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_completed_tasks_delete)
        writer.name("allow_loan_doc_delete")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_doc_delete)
        writer.name("assigned_loan_officers")
        GuidAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.assigned_loan_officers)
    }

}
