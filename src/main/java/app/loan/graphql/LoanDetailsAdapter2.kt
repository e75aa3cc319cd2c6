/*
 * Converts the loan object of LoanAppUserFragment to and from JSON. fromJson collects each field
 * by its position in RESPONSE_NAMES, then builds Loan, requiring guid, both timestamps and the
 * milestone list. toJson writes the same keys in the same order. Dates go through the adapter
 * registered for DateTimeScalars.type, and nested milestone and property objects go through
 * ContactNodeAdapter and ObjectTypenameAdapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.DateTimeScalars
import java.util.Date

object LoanDetailsAdapter2 : Adapter<LoanAppUserFragment.Loan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Loan {
      var guid: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var loanMilestones: List<LoanAppUserFragment.LoanMilestone?>? = null
      var loanProperty: LoanAppUserFragment.LoanProperty? = null
      var loanAmount: Double? = null
      var active: Boolean? = null
      var loanNumber: String? = null
      while (true) {
        // Each branch index matches a position in RESPONSE_NAMES: "loan_amount" sits at index 5,
        // so branch 5 reads it. Reordering the list without changing the branches would put values
        // into the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
          2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
          // Each list element may be null, and obj(true) reads each element object in buffered
          // form.
          3 -> loanMilestones = ContactNodeAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          4 -> loanProperty = ObjectTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

        // A guid, created_at, updated_at or loan_milestones key that never appears leaves its
        // variable null, and !! then throws a NullPointerException. The other four fields may stay
        // null.
        return LoanAppUserFragment.Loan(
            guid = guid!!,
            created_at = createdAt!!,
            updated_at = updatedAt!!,
            loan_milestones = loanMilestones!!.filterNotNull(),
            loan_property = loanProperty,
            loan_amount = loanAmount,
            active = active,
            loan_number = loanNumber
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Loan) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.created_at)

        writer.name("updated_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.updated_at)

        writer.name("loan_milestones")
        ContactNodeAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.loan_milestones)

        writer.name("loan_property")
        ObjectTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_property)

        // Nullable adapters write a JSON null when the value is null, so all eight keys are
        // emitted on every call.
        writer.name("loan_amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)

        writer.name("active")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)

        writer.name("loan_number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_number)
    }

    private val RESPONSE_NAMES = listOf(
        "guid",
        "created_at",
        "updated_at",
        "loan_milestones",
        "loan_property",
        "loan_amount",
        "active",
        "loan_number"
    )
}
