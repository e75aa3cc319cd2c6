/*
 * Reads and writes a report fragment made of a report ID and its employers list, handing each
 * employer object to EmployerAdapter through a list adapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReportEmployersAdapter : Adapter<VoieReportFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VoieReportFragment {
        // Both locals stay null until their key is read; the !! checks after the loop make each
        // one required, so a response lacking reportId or employers throws.
        var _reportId: String? = null
        var _employers_EmployerAdapter: List<VoieReportFragment.Employer>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _reportId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // toJson builds the same list-of-objects adapter with the same true flag, so both
                // directions handle employers alike.
                1 -> _employers_EmployerAdapter =
                    Adapters.list(Adapters.obj(EmployerAdapter, true))
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return VoieReportFragment(
            reportId = _reportId!!,
            employers = _employers_EmployerAdapter!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VoieReportFragment
    ) {
        writer.name("reportId")
        Adapters.StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.reportId
        )
        writer.name("employers")
        Adapters.list(Adapters.obj(EmployerAdapter, true))
            .toJson(writer, customScalarAdapters, value.employers)
    }


    /**
     * The when branches in fromJson match on these index positions.
     */
    private val RESPONSE_NAMES = listOf(
        "reportId",
        "employers",
    )

    internal const val VERSION = 8

}
