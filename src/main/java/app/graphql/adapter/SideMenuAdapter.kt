/*
 * Reads and writes the context picker context of the borrower context check query, a flat object
 * of five optional strings and one optional boolean. fromJson collects each field as it is named
 * and leaves unnamed ones null. toJson writes all six keys back in a fixed order, using JSON null
 * for missing values. No field is required, so neither direction throws for missing data.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.NullableBooleanAdapter
import A3.NullableStringAdapter
import E3.JsonReader
import E3.JsonWriter
import app.graphql.BorrowerContextCheckQuery

object SideMenuAdapter : Adapter<BorrowerContextCheckQuery.ContextPickerContext> {
    /**
     * The position of each name is the case number used in fromJson, so these six entries must
     * keep the same order as the when branches.
     */
    private val FIELD_NAMES = listOf(
        "sideMenuTitle",
        "sideMenuSubtitle",
        "appUserGuid",
        "loanGuid",
        "loanAppGuid",
        "showSwitchLoan"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BorrowerContextCheckQuery.ContextPickerContext {
        var sideMenuTitle: String? = null
        var sideMenuSubtitle: String? = null
        var appUserGuid: String? = null
        var loanGuid: String? = null
        var loanAppGuid: String? = null
        var showSwitchLoan: Boolean? = null

        // Names may arrive in any order, since each case assigns its own variable, and a name seen
        // twice keeps the later value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> sideMenuTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sideMenuSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> appUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> showSwitchLoan =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are passed by position, so they must match the constructor's parameter order.
        // Swapping, say, loanGuid and loanAppGuid would still compile, since both are String?, and
        // would silently exchange the two values.
        return BorrowerContextCheckQuery.ContextPickerContext(
            sideMenuTitle,
            sideMenuSubtitle,
            appUserGuid,
            loanGuid,
            loanAppGuid,
            showSwitchLoan
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerContextCheckQuery.ContextPickerContext
    ) {
        // Every key is written even when its value is null, so the output always has six entries.
        writer.name("sideMenuTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideMenuTitle)

        writer.name("sideMenuSubtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideMenuSubtitle)

        writer.name("appUserGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)

        writer.name("loanGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

        writer.name("loanAppGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)

        writer.name("showSwitchLoan")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showSwitchLoan)

    }
}
