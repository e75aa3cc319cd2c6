/*
 * Converts the FeatureSetting object of TeamMemberFeatureFlagsQuery: ten required Booleans.
 * fromJson matches each JSON name to its index in RESPONSE_NAMES and stores the flag in a matching
 * local. It builds the model only after the loop, checking every flag with !!. toJson writes the
 * ten names back in list order. Names and properties correspond one to one, except that the JSON
 * key loan_overview_tab_enabled is held in sylaVioTabEnabled.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The team member's feature flags; every flag is required.
 */
object FeatureFlagsAdapter5 : Adapter<TeamMemberFeatureFlagsQuery.FeatureSetting> {
    /**
     * Each name's position is its branch in fromJson, from unified_share_flow_enabled at 0 to
     * generic_doc_uploads_enabled at 9. Adding a flag means a new name, a new local, a new branch,
     * a constructor argument and a write in toJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "unified_share_flow_enabled",
        "sn_watermark_enabled",
        "allow_partner_cobranding",
        "loan_overview_tab_enabled",
        "enable_credit_liabilities",
        "order_credit_enabled_for_loan",
        "order_credit_enabled_for_loan_app",
        "update_mobile_credit_view",
        "partners_enabled",
        "generic_doc_uploads_enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.FeatureSetting {
        var unifiedShareFlowEnabled: Boolean? = null
        var snWatermarkEnabled: Boolean? = null
        var allowPartnerCobranding: Boolean? = null
        // Holds loan_overview_tab_enabled, index 3, under a different property name.
        var sylaVioTabEnabled: Boolean? = null
        var enableCreditLiabilities: Boolean? = null
        var orderCreditEnabledForLoan: Boolean? = null
        var orderCreditEnabledForLoanApp: Boolean? = null
        var updateMobileCreditView: Boolean? = null
        var partnersEnabled: Boolean? = null
        var genericDocUploadsEnabled: Boolean? = null
        // Each index has its own branch, so keys can be matched in any order. A result outside
        // 0..9 ends the loop, and any key not seen by then leaves its local null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> unifiedShareFlowEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> snWatermarkEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> allowPartnerCobranding = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Index 3 is loan_overview_tab_enabled, and toJson writes sylaVioTabEnabled back
                // under that same key, so a round trip keeps the JSON name.
                3 -> sylaVioTabEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> enableCreditLiabilities = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> orderCreditEnabledForLoan = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> orderCreditEnabledForLoanApp = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> updateMobileCreditView = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> partnersEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> genericDocUploadsEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Named arguments are evaluated top to bottom, so when several flags are missing, the
        // first !! in this list throws; for example, that is unifiedShareFlowEnabled if it is
        // among them.
        return TeamMemberFeatureFlagsQuery.FeatureSetting(
            unifiedShareFlowEnabled = unifiedShareFlowEnabled!!,
            snWatermarkEnabled = snWatermarkEnabled!!,
            allowPartnerCobranding = allowPartnerCobranding!!,
            sylaVioTabEnabled = sylaVioTabEnabled!!,
            enableCreditLiabilities = enableCreditLiabilities!!,
            orderCreditEnabledForLoan = orderCreditEnabledForLoan!!,
            orderCreditEnabledForLoanApp = orderCreditEnabledForLoanApp!!,
            updateMobileCreditView = updateMobileCreditView!!,
            partnersEnabled = partnersEnabled!!,
            genericDocUploadsEnabled = genericDocUploadsEnabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.FeatureSetting) {
        // Every flag is written on each call, in RESPONSE_NAMES order. The keys here are literals
        // and have to be kept in step with that list by hand.
        writer.name("unified_share_flow_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.unifiedShareFlowEnabled)
        writer.name("sn_watermark_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.snWatermarkEnabled)
        writer.name("allow_partner_cobranding")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPartnerCobranding)
        writer.name("loan_overview_tab_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.sylaVioTabEnabled)
        writer.name("enable_credit_liabilities")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enableCreditLiabilities)
        writer.name("order_credit_enabled_for_loan")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoan)
        writer.name("order_credit_enabled_for_loan_app")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoanApp)
        writer.name("update_mobile_credit_view")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.updateMobileCreditView)
        writer.name("partners_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.partnersEnabled)
        writer.name("generic_doc_uploads_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.genericDocUploadsEnabled)
    }
}
