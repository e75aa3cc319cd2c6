/*
 * Reads and writes a seller agent as its __typename plus the fields PartnerAdapter3 handles, all
 * held in one flat JSON object. fromJson reads __typename, rewinds, and passes the whole object to
 * PartnerAdapter3. toJson writes __typename and then lets PartnerAdapter3 add its fields to the
 * same open object.
 */
package app.loan.graphql

import app.loan.graphql.FullLoanFragment.SellerAgent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedNodeAdapter : Adapter<SellerAgent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SellerAgent {
        var typename__: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val string = typename__
        // The fragment's fields sit on the same object, so read it again from the start
        reader.rewind()
        val loanPartnerFragment = PartnerAdapter3.fromJson(reader, customScalarAdapters)
        // If __typename never appeared, !! throws here, but only after PartnerAdapter3 has already
        // read the object.
        return SellerAgent(string!!, loanPartnerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SellerAgent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PartnerAdapter3.toJson(writer, customScalarAdapters, value.loanPartnerFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
