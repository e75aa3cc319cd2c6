/*
 * Reads and writes the co_borrower object of GetVOIELoanAppDetailsQuery, which holds __typename
 * plus the fields of VOIELoanAppBorrowerFragment. Reading scans the object for __typename,
 * rewinds, and passes the whole object to ContactInfoAdapter2 for the fragment. Writing puts
 * __typename first and lets ContactInfoAdapter2 add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import app.loan.graphql.ContactInfoAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter4 : Adapter<GetVOIELoanAppDetailsQuery.Co_borrower> {

    val RESPONSE_NAMES = listOf("__typename")

    /**
     * reader.rewind requires a reader that can replay the current object, so callers must supply
     * one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery.Co_borrower {
        var _typename: String? = null
        var _voieLoanAppBorrowerFragment: app.loan.graphql.VOIELoanAppBorrowerFragment? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Read the same object again for the fragment's fields
        reader.rewind()
        // Without the rewind, the reader would sit past the fields already scanned and the
        // fragment adapter would not see them.
        _voieLoanAppBorrowerFragment = ContactInfoAdapter2.fromJson(reader, customScalarAdapters)



        // __typename is required, and !! throws NullPointerException if the response lacked it.
        return GetVOIELoanAppDetailsQuery.Co_borrower(
                __typename = _typename!!,
                vOIELoanAppBorrowerFragment = _voieLoanAppBorrowerFragment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.Co_borrower) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * The fragment gets no key of its own. Its fields are written flat into the same object, after
     * __typename.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.Co_borrower) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContactInfoAdapter2.toJson(writer, customScalarAdapters, value.vOIELoanAppBorrowerFragment)
    }
}
