/*
 * Reads and writes the Data of the VOIE order-form query, whose one field verificationBorrower is
 * required. TypenameAndDetailsAdapter handles the nested object inside obj(true), which buffers
 * it. Unlike most neighbouring adapters there is no nullable() wrapper here, so the value must be
 * an object.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrderFormDataQuery.Data
import app.graphql.GetVOIEOrderFormDataQuery.VerificationBorrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object VerificationBorrowerAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("verificationBorrower")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var verificationBorrower: VerificationBorrower? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> verificationBorrower = TypenameAndDetailsAdapter.obj(true).fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // If the key is missing, verificationBorrower!! throws NullPointerException.
        return Data(
                verificationBorrower = verificationBorrower!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("verificationBorrower")
        // When writing, obj(true) wraps the inner adapter's fields in an object under this key.
        TypenameAndDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.verificationBorrower)
    }
}
