/*
 * Reads and writes the credit report object of GetCreditStatusQuery. fromJson walks the object's
 * keys, matches each one by position against RESPONSE_FIELDS and sends it to a per-field adapter,
 * then builds the report. toJson writes the same six keys back in list order. The credit type goes
 * through LiabilityIdAdapter, and each creditDetails entry goes through
 * BorrowerCreditScoresAdapter.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import app.graphql.adapter2.LiabilityIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import loan.model.CreditType

internal object CreditScoreAdapter : Adapter<GetCreditStatusQuery.CreditReport> {
    /**
     * Each name's position in this list is the index that the when branches in fromJson test, so
     * reordering the list means renumbering the branches.
     */
    private val RESPONSE_FIELDS = listOf("guid", "creditType", "updatedDate", "qualifyingScore",
        "imageUrl", "creditDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CreditReport {
        var guid: String? = null
        var creditType: CreditType? = null
        var updatedDate: String? = null
        var qualifyingScore: Int? = null
        var imageUrl: String? = null
        var creditDetails: List<GetCreditStatusQuery.CreditDetail>? = null

        // The loop ends on any index outside 0..5, such as the -1 that selectName returns once the
        // object has no more names. If a key appears twice, the last value wins.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> creditType = LiabilityIdAdapter.fromJson(reader, customScalarAdapters)
                2 -> updatedDate = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> qualifyingScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Neither the array nor its entries are wrapped in nullable(), unlike
                // qualifyingScore and imageUrl.
                5 -> creditDetails = BorrowerCreditScoresAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // guid, creditType, updatedDate and creditDetails are required. If any of those keys was
        // absent, its !! throws NullPointerException here. qualifyingScore and imageUrl may stay
        // null.
        return GetCreditStatusQuery.CreditReport(
          guid = guid!!, 
          creditType = creditType!!, 
          updatedDate = updatedDate!!, 
          qualifyingScore = qualifyingScore, 
          imageUrl = imageUrl, 
          creditDetails = creditDetails!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CreditReport) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("creditType")
        LiabilityIdAdapter.toJson(writer, customScalarAdapters, value.creditType)
        writer.name("updatedDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.updatedDate)
        writer.name("qualifyingScore")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.qualifyingScore)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("creditDetails")
        BorrowerCreditScoresAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditDetails)
    }
}
