/*
 * Converts the credit detail object of the credit status query between JSON and CreditDetail, with
 * both of its fields required. fromJson walks the object's fields by name, hands borrowerType to
 * ChipScalarAdapter and hands the creditScores array to CreditBureauScoreAdapter wrapped as a list
 * of objects. toJson writes the same two fields through the same adapters, in the same order.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery.CreditScore as CreditBureauScore
import app.graphql.GetCreditStatusQuery.CreditDetail
import app.graphql.adapter2.ChipScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import loan.model.CreditBorrowerType

internal object BorrowerCreditScoresAdapter : Adapter<CreditDetail> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditDetail {
        // Both locals start null, so the constructor step can tell when a field never appeared in
        // the JSON.
        var borrowerType: CreditBorrowerType? = null
        var creditScores: List<CreditBureauScore>? = null
        while (true) {
            // selectName returns the index of the next listed field, or -1 once the object has no
            // more fields, which ends the loop. Names not in RESPONSE_NAMES are skipped, and the
            // fields may arrive in any order.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> borrowerType = ChipScalarAdapter.fromJson(reader, customScalarAdapters)
                1 -> creditScores = CreditBureauScoreAdapter.obj().list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field was missing, its !! throws NullPointerException and no partial
        // CreditDetail is built.
        return CreditDetail(
            borrowerType = borrowerType!!,
            creditScores = creditScores!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreditDetail
    ) {
        // Only names and values are written here; the obj() wrapper that callers put around this
        // adapter supplies the enclosing object.
        writer.name("borrowerType")
        ChipScalarAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
        writer.name("creditScores")
        CreditBureauScoreAdapter.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.creditScores
        )
    }

    /**
     * The position of each name is the index matched in fromJson's when, so 0 is borrowerType and
     * 1 is creditScores; reordering this list breaks decoding.
     */
    private val RESPONSE_NAMES = listOf(
        "borrowerType",
        "creditScores"
    )
}
