/*
 * Converts an AUS finding between JSON and the AusFinding model, covering 22 fields: scalars,
 * enums, a custom date scalar, a nested object and three lists of objects. fromJson walks the
 * object once and uses the index that selectName returns into RESPONSE_NAMES to pick the adapter
 * for each field. It builds AusFinding after the loop and requires that guid, provider, status and
 * submissionAt were present. writeValue writes every field in RESPONSE_NAMES order, including null
 * ones, into the object the caller has opened.
 */
package app.loan.graphql

import app.graphql.adapter2.CodeScalarAdapter
import app.graphql.adapter2.KeyScalarAdapter
import app.graphql.adapter2.LoanIdValueAdapter
import app.graphql.adapter2.OccupancyAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.AusRequestStatus
import loan.model.DateTimeScalars
import loan.model.LoanTypeEnum
import loan.model.ProviderType
import loan.model.RiskAssessment
import app.loan.graphql.ErrorAdapter
import app.loan.graphql.LoanAnalysisAdapter
import app.loan.graphql.TypenameFragmentAdapter8 as RecommendationAdapter
import app.loan.graphql.TypenameAndFragmentAdapter

object LoanDetailsAdapter4 : Adapter<AusFinding> {
    /**
     * The position of each name is the branch number used in fromJson, so reordering, inserting or
     * removing a name means renumbering every branch to match. For example, "status" is index 17
     * and must stay paired with the OccupancyAdapter2 branch.
     */
    private val RESPONSE_NAMES = listOf("guid", "provider", "findingErrors", "riskAssessment", "loanType", "purchasePrice", "loanAmount", "loanToValueRatio", "combinedLoanToValueRatio", "highTotalLoanToValueRatio", "paymentInterestTaxInsurance", "liabilities", "frontendDebtToIncomeRatio", "backendDebtToIncomeRatio", "assetsRequired", "assetsVerified", "propertyWaiver", "status", "submissionAt", "comparableFinding", "recommendations", "documents")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AusFinding {
        // Every local starts null, so after the loop a null means the field was either absent or
        // explicitly null; the two cases are not told apart. Required fields are checked with !!
        // at construction.
        var guid: String? = null
        var provider: ProviderType? = null
        var findingErrors: List<AusFinding.FindingError>? = null
        var riskAssessment: RiskAssessment? = null
        var loanType: LoanTypeEnum? = null
        var purchasePrice: Double? = null
        var loanAmount: Double? = null
        var loanToValueRatio: Double? = null
        var combinedLoanToValueRatio: Double? = null
        var highTotalLoanToValueRatio: Double? = null
        var paymentInterestTaxInsurance: Double? = null
        var liabilities: Double? = null
        var frontendDebtToIncomeRatio: Double? = null
        var backendDebtToIncomeRatio: Double? = null
        var assetsRequired: Double? = null
        var assetsVerified: Double? = null
        var propertyWaiver: Boolean? = null
        var status: AusRequestStatus? = null
        var submissionAt: Date? = null
        var comparableFinding: AusFinding.ComparableFinding? = null
        var recommendations: List<Any>? = null
        var documents: List<Any>? = null

        // Fields may arrive in any order, and each branch stores into its own local. A name
        // repeated in the input overwrites the earlier value. Any result outside 0..21 ends the
        // loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike riskAssessment and loanType, provider goes through CodeScalarAdapter
                // without nullable(), so its value is handed straight to that adapter even when it
                // is null.
                1 -> provider = CodeScalarAdapter.fromJson(reader, customScalarAdapters)
                // Each element is read as its own object by ErrorAdapter.
                2 -> findingErrors = ErrorAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> riskAssessment = KeyScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> loanType = LoanIdValueAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The ten amounts and ratios share NullableDoubleAdapter, so a JSON null and a
                // missing key both end up as a null Double.
                5 -> purchasePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                7 -> loanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> combinedLoanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                9 -> highTotalLoanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                10 -> paymentInterestTaxInsurance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                11 -> liabilities = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                12 -> frontendDebtToIncomeRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                13 -> backendDebtToIncomeRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                14 -> assetsRequired = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                15 -> assetsVerified = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                16 -> propertyWaiver = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                17 -> status = OccupancyAdapter2.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up at runtime from the scalar adapters configured for
                // DateTimeScalars.type rather than named directly, so reading depends on what is
                // registered there.
                18 -> submissionAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                19 -> comparableFinding = LoanAnalysisAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers each list element so that its adapter can read the element
                // more than once. The list is typed List<Any> here and is cast to its element type
                // when AusFinding is built.
                20 -> recommendations = RecommendationAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                21 -> documents = TypenameAndFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Erasure leaves both list casts unchecked at runtime, hence the suppression. A missing
        // guid, provider, status or submissionAt throws NullPointerException from the !! below.
        // For example, an object lacking "submissionAt" fails here even though every other field
        // parsed.
        @Suppress("UNCHECKED_CAST")
        return AusFinding(
            guid = guid!!,
            provider = provider!!,
            findingErrors = findingErrors,
            riskAssessment = riskAssessment,
            loanType = loanType,
            purchasePrice = purchasePrice,
            loanAmount = loanAmount,
            loanToValueRatio = loanToValueRatio,
            combinedLoanToValueRatio = combinedLoanToValueRatio,
            highTotalLoanToValueRatio = highTotalLoanToValueRatio,
            paymentInterestTaxInsurance = paymentInterestTaxInsurance,
            liabilities = liabilities,
            frontendDebtToIncomeRatio = frontendDebtToIncomeRatio,
            backendDebtToIncomeRatio = backendDebtToIncomeRatio,
            assetsRequired = assetsRequired,
            assetsVerified = assetsVerified,
            propertyWaiver = propertyWaiver,
            status = status!!,
            submissionAt = submissionAt!!,
            comparableFinding = comparableFinding,
            recommendations = recommendations as List<AusFinding.Recommendation>?,
            documents = documents as List<AusFinding.Document>?,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFinding,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFinding,
    ) {
        // Every key is written even when its value is null, so an input that omitted "loanAmount"
        // comes back out with "loanAmount": null.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("provider")
        CodeScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
        writer.name("findingErrors")
        // Each field is written with the same adapter and the same obj, list and nullable wrapping
        // as its fromJson branch, so changing one side calls for the same change on the other.
        ErrorAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.findingErrors)
        writer.name("riskAssessment")
        KeyScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.riskAssessment)
        writer.name("loanType")
        LoanIdValueAdapter.nullable().toJson(writer, customScalarAdapters, value.loanType)
        writer.name("purchasePrice")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchasePrice)
        writer.name("loanAmount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
        writer.name("loanToValueRatio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanToValueRatio)
        writer.name("combinedLoanToValueRatio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanToValueRatio)
        writer.name("highTotalLoanToValueRatio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.highTotalLoanToValueRatio)
        writer.name("paymentInterestTaxInsurance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.paymentInterestTaxInsurance)
        writer.name("liabilities")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.liabilities)
        writer.name("frontendDebtToIncomeRatio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.frontendDebtToIncomeRatio)
        writer.name("backendDebtToIncomeRatio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.backendDebtToIncomeRatio)
        writer.name("assetsRequired")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsRequired)
        writer.name("assetsVerified")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsVerified)
        writer.name("propertyWaiver")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.propertyWaiver)
        writer.name("status")
        OccupancyAdapter2.toJson(writer, customScalarAdapters, value.status)
        writer.name("submissionAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.submissionAt)
        writer.name("comparableFinding")
        LoanAnalysisAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.comparableFinding)
        writer.name("recommendations")
        // The same obj(true) wrapping as in fromJson is used for these two lists.
        RecommendationAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.recommendations)
        writer.name("documents")
        TypenameAndFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.documents)
    }
}
