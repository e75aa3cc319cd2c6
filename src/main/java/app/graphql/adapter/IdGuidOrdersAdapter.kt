/*
 * Maps a loan application object with id, guid and a list of verification orders to and from
 * GetVerificationOrderReportJsonQuery.UserLoanApp. fromJson collects the three fields in whatever
 * order the JSON gives them, then builds the object. toJson writes them back in a fixed order with
 * the same adapter chain, so a written value parses back the same way.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdGuidOrdersAdapter : Adapter<GetVerificationOrderReportJsonQuery.UserLoanApp> {

    /**
     * Indices here match the when branches below: 0 is id, 1 is guid and 2 is verification_orders.
     * Reordering this list without the branches would store values in the wrong variables.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetVerificationOrderReportJsonQuery.UserLoanApp {
        var id: String? = null
        var guid: String? = null
        var verificationOrders: List<GetVerificationOrderReportJsonQuery.VerificationOrder?>? =
            null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each order object before TypenameAdapter11 reads it. The
                // list and each entry may both be null, so null, [] and [null, {...}] all parse.
                2 -> verificationOrders = TypenameAdapter11.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id and guid are required: if either key is absent, !! throws NullPointerException. A
        // missing verification_orders key just leaves the list null, the same as an explicit null.
        return GetVerificationOrderReportJsonQuery.UserLoanApp(
            id = id!!,
            guid = guid!!,
            verificationOrders = verificationOrders
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetVerificationOrderReportJsonQuery.UserLoanApp
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("verification_orders")
        TypenameAdapter11.obj(true).nullable().list().nullable().toJson(
            writer,
            customScalarAdapters, value.verificationOrders
        )
    }
}
