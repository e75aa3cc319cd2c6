/*
 * Converts the disclosure_assignment object of AssignmentQuery between JSON and
 * AssignmentQuery.Disclosure_assignment, a task with thirteen fields. fromJson collects each field
 * into a local variable as selectName names it. It hands nested objects to LoanAdapter,
 * TypeLabelStyleAdapter, TypenameOnlyAdapter and ContactAdapter, and reads the two timestamps
 * through the Date adapter registered for DateFormats.dateTimeType. It then builds the value,
 * requiring guid and completed. toJson writes all thirteen keys in the same order as
 * RESPONSE_NAMES.
 */
package app.graphql.adapters

import api.enums.DateFormats
import app.graphql.queries.AssignmentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

object TaskAdapter : Adapter<AssignmentQuery.Disclosure_assignment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AssignmentQuery.Disclosure_assignment {
        var guid: String? = null
        var name: String? = null
        var completed: Boolean? = null
        var actionType: String? = null
        var subLabel: String? = null
        var completedAt: Date? = null
        var startedAt: Date? = null
        var started: Boolean? = null
        var disclosurePackage: AssignmentQuery.Disclosure_package? = null
        var formattedVendorName: String? = null
        var userAssignments: List<AssignmentQuery.User_assignment?>? = null
        var entity: AssignmentQuery.Entity? = null
        var assignee: AssignmentQuery.Assignee? = null
        // Keys may arrive in any order. The selectName index picks the branch, and any result
        // outside 0 to 12 ends the loop, leaving unread fields null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> completed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> subLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Timestamps use whichever Date adapter customScalarAdapters holds for
                // DateFormats.dateTimeType. nullable() lets a JSON null become a null completedAt.
                5 -> completedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                6 -> startedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                7 -> started = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) makes LoanAdapter read the nested object in place without buffering,
                // and nullable() accepts a JSON null for the package.
                8 -> disclosurePackage =
                    LoanAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                9 -> formattedVendorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and its elements may be null. For example, [null, {...}] yields a
                // two-element list whose first entry is null, while a JSON null yields a null
                // list.
                10 -> userAssignments =
                    TypeLabelStyleAdapter.obj(false).nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                11 -> entity =
                    TypenameOnlyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                12 -> assignee =
                    ContactAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // guid!! and completed!! throw NullPointerException when either key was absent; every
        // other field may be null.
        return AssignmentQuery.Disclosure_assignment(
            guid = guid!!,
            name = name,
            completed = completed!!, action_type = actionType, sub_label = subLabel, completed_at = completedAt,
            started_at = startedAt, started = started, disclosure_package = disclosurePackage,
            formatted_vendor_name = formattedVendorName, user_assignments = userAssignments, entity = entity,
            assignee = assignee
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AssignmentQuery.Disclosure_assignment
    ) {
        // Inside with(writer), this is the writer, so each adapter below writes into the same
        // object after its key name.
        with(writer) {
            name("guid")
            StringAdapter.toJson(this, customScalarAdapters, value.guid)
            name("name")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.name)
            name("completed")
            BooleanAdapter.toJson(this, customScalarAdapters, value.completed)
            name("action_type")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.action_type)
            name("sub_label")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.sub_label)
            name("completed_at")
            // The same lookup as in fromJson supplies the Date adapter, and a null completed_at is
            // written as JSON null.
            customScalarAdapters.responseAdapterFor<Date>(DateFormats.dateTimeType).nullable().toJson(this, customScalarAdapters, value.completed_at)
            name("started_at")
            customScalarAdapters.responseAdapterFor<Date>(DateFormats.dateTimeType).nullable().toJson(this, customScalarAdapters, value.started_at)
            name("started")
            NullableBooleanAdapter.toJson(this, customScalarAdapters, value.started)
            name("disclosure_package")
            LoanAdapter.obj(false).nullable().toJson(this, customScalarAdapters, value.disclosure_package)
            name("formatted_vendor_name")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.formatted_vendor_name)
            name("user_assignments")
            // This wrapper chain mirrors the one in fromJson, so null elements and a null list are
            // both written as JSON null.
            TypeLabelStyleAdapter.obj(false).nullable().list().nullable()
                .toJson(this, customScalarAdapters, value.user_assignments)
            name("entity")
            TypenameOnlyAdapter.obj(false).nullable().toJson(this, customScalarAdapters, value.entity)
            name("assignee")
            ContactAdapter.obj(false).nullable().toJson(this, customScalarAdapters, value.assignee)

        }
    }

    /**
     * Each position here is the index matched in fromJson, from guid at 0 to assignee at 12.
     * Adding or moving a name requires renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "name", "completed", "action_type", "sub_label", "completed_at", "started_at", "started", "disclosure_package", "formatted_vendor_name", "user_assignments", "entity", "assignee")
}
