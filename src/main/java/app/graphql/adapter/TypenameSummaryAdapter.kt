/*
 * Converts a contact from GetHermesContactQuery by splitting one JSON object into its __typename
 * and a HermesContactFragment. fromJson scans for __typename, rewinds, and passes the whole object
 * to ContactFragmentAdapter. toJson writes __typename and then lets that adapter add the
 * fragment's keys to the same object, so the caller opens and closes the object around both.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.ContactFragmentAdapter
import app.loan.graphql.HermesContactFragment

/**
 * Adapter for [GetHermesContactQuery.HermesContact].
 *
 * @see GetHermesContactQuery.HermesContact
 */
object TypenameSummaryAdapter : Adapter<GetHermesContactQuery.HermesContact> {
    private val RESPONSE_NAMES = listOf("__typename")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactQuery.HermesContact {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind lets ContactFragmentAdapter read every key of the object, including any that
        // came before __typename.
        reader.rewind()
        val hermesContactFragment: HermesContactFragment = ContactFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A contact without __typename fails here with NullPointerException.
        return GetHermesContactQuery.HermesContact(
            __typename = typename!!,
            hermesContactFragment = hermesContactFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactQuery.HermesContact) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContactFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
    }
}
