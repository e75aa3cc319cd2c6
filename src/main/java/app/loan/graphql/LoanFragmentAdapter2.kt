/*
 * Maps AusFindingLite to and from JSON one field at a time: fromJson fills five typed locals by
 * name and then builds the value, while toJson writes the same names in a fixed order. Each field
 * has its own adapter. Three come from a local scalar package, and the date adapter is looked up
 * by scalar type in the CustomScalarAdapters passed in. guid, provider and submissionAt are
 * required; riskAssessment and loanType accept null.
 */
package app.loan.graphql

import app.graphql.adapter2.CodeScalarAdapter
import app.graphql.adapter2.KeyScalarAdapter
import app.graphql.adapter2.LoanIdValueAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import loan.model.DateTimeScalars
import loan.model.LoanTypeEnum
import loan.model.ProviderType
import loan.model.RiskAssessment
import java.util.Date

object LoanFragmentAdapter2 : Adapter<AusFindingLite> {
    /**
     * The positions in this list select the branches in fromJson, so the two must change together.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf("guid", "provider", "riskAssessment", "loanType", "submissionAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingLite {
        var AusFindingLite_guid: String? = null
        var AusFindingLite_provider: ProviderType? = null
        var AusFindingLite_riskAssessment: RiskAssessment? = null
        var AusFindingLite_loanType: LoanTypeEnum? = null
        var AusFindingLite_submissionAt: Date? = null

        loop@ while (true) {
            when (reader.selectName(LoanFragmentAdapter2.RESPONSE_NAMES)) {
                0 -> AusFindingLite_guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> AusFindingLite_provider = CodeScalarAdapter.fromJson(reader, customScalarAdapters)
                // nullable() wraps the key adapter so that a JSON null yields null instead of
                // reaching the inner adapter; the same wrapping is used when writing.
                2 -> AusFindingLite_riskAssessment = KeyScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> AusFindingLite_loanType = LoanIdValueAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The date adapter is fetched from the scalar registry for DateTimeScalars.type on
                // every call, so both reading and writing depend on an adapter being registered
                // for that type.
                4 -> AusFindingLite_submissionAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response that lacks guid, provider or submissionAt reaches a !! with a null local and
        // throws a NullPointerException here.
        return AusFindingLite(
            guid = AusFindingLite_guid!!,
            provider = AusFindingLite_provider!!,
            riskAssessment = AusFindingLite_riskAssessment,
            loanType = AusFindingLite_loanType,
            submissionAt = AusFindingLite_submissionAt!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingLite) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("provider")
        CodeScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
        writer.name("riskAssessment")
        KeyScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.riskAssessment)
        writer.name("loanType")
        LoanIdValueAdapter.nullable().toJson(writer, customScalarAdapters, value.loanType)
        writer.name("submissionAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.submissionAt)
    }
}
