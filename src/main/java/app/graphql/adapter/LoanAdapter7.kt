/*
 * Converts the query's top-level data between JSON and its model, which holds one optional "loan"
 * object handled by TypenameAdapter14. fromJson reads that key and builds the data. toJson writes
 * it back through the same adapter chain.
 */
package app.graphql.adapter

import app.graphql.GetSylaVioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [GetSylaVioQuery.SylaVioData]
 */
object LoanAdapter7: Adapter<GetSylaVioQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSylaVioQuery.Data {
        var loan: GetSylaVioQuery.SylaVioLoan? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the loan object into a buffer first, so the nested adapter can
                // rewind and read it again. nullable() sits outside it and turns a JSON null into
                // null.
                0 -> loan = app.graphql.adapter.TypenameAdapter14.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetSylaVioQuery.Data(
            loan = loan
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSylaVioQuery.Data) {
        writer.name("loan")
        app.graphql.adapter.TypenameAdapter14.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
    }

    private val RESPONSE_NAMES = listOf("loan")
}
