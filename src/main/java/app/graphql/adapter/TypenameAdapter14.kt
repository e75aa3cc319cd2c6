/*
 * Reads and writes the loan object of the SylaVio query in two passes over the same JSON object.
 * The first pass reads only __typename; then, after a rewind, LoanAdapter2 reads the whole object
 * for the fragment. toJson writes __typename and then lets LoanAdapter2 add its fields to the same
 * object.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.StringAdapter
import E3.JsonReader
import E3.JsonWriter
import app.graphql.GetSylaVioQuery
import app.loan.graphql.LoanAdapter2

object TypenameAdapter14 : Adapter<GetSylaVioQuery.SylaVioLoan> {
    private val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetSylaVioQuery.SylaVioLoan {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Re-read the same object for the fragment's fields
        reader.rewind()
        val sylaVio = LoanAdapter2.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException, but only after
        // LoanAdapter2 has already parsed the whole object.
        return GetSylaVioQuery.SylaVioLoan(
            __typename = typename!!,
            sylaVio = sylaVio
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSylaVioQuery.SylaVioLoan
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // LoanAdapter2 writes no key of its own, so its fields land flat beside __typename in one
        // object.
        LoanAdapter2.toJson(writer, customScalarAdapters, value.sylaVio)
    }
}
