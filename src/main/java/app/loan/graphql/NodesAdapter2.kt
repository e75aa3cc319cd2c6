/*
 * Reads and writes BottomSheetLoanFragment.AppraisalHistories, whose only field is a nodes list of
 * objects handled by ServicerReadAdapter3. The adapter chain obj().nullable().list().nullable()
 * accepts a JSON null for the whole list and null entries inside it.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodesAdapter2 : Adapter<BottomSheetLoanFragment.AppraisalHistories> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BottomSheetLoanFragment.AppraisalHistories {
        var nodes: List<BottomSheetLoanFragment.Node?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nodes = ServicerReadAdapter3.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Null entries are dropped on read, so [a, null, b] becomes [a, b]. An absent or null
        // nodes field stays null rather than causing a failure.
        return BottomSheetLoanFragment.AppraisalHistories(
            nodes?.filterNotNull()
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BottomSheetLoanFragment.AppraisalHistories
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BottomSheetLoanFragment.AppraisalHistories
    ) {
        writer.name("nodes")
        // The list is written as stored, so any null entries in value.nodes come out as JSON
        // nulls.
        ServicerReadAdapter3.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.nodes
        )
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "nodes"
    )

    const val VERSION = 8
}
