package app.loan.graphql

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.JsonReader
import app.api.JsonWriter

object ReportEmployersAdapter : Adapter<ReportEmployersData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ReportEmployersData {
        var _reportId: String? = null
        var _employers_EmployerAdapter: List<Employer>? = null
        while (true) {
            // selectName returns the position of the field name in RESPONSE_NAMES, so these branch
            // numbers must follow that list's order. Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _reportId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _employers_EmployerAdapter =
                    Adapters.list(Adapters.fragment(EmployerAdapter, true))
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If reportId or employers never appeared, `!!` throws a NullPointerException instead of
        // building partial data.
        return ReportEmployersData(
            reportId = _reportId!!,
            employers = _employers_EmployerAdapter!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReportEmployersData
    ) {
        writer.name("reportId")
        Adapters.stringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.reportId
        )
        writer.name("employers")
        Adapters.list(Adapters.fragment(EmployerAdapter, true))
            .toJson(writer, customScalarAdapters, value.employers)
    }


    /**
     * The order here defines the indices matched in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "reportId",
        "employers",
    )

    internal const val VERSION = 8

}
