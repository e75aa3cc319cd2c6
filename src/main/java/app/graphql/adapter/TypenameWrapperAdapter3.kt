/*
 * Reads and writes a Borrower of the VOIE loan-app details query as "__typename" plus a fragment
 * handled by ContactInfoAdapter2. That fragment adapter is reached through fromJson and toJson
 * rather than b and a.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import app.loan.graphql.ContactInfoAdapter2

object TypenameWrapperAdapter3: A3.b_2<GetVOIELoanAppDetailsQuery.Borrower> {
    private val RESPONSE_NAMES = listOf("__typename")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): GetVOIELoanAppDetailsQuery.Borrower {
            var typename: String? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.S()
            // This call must stay after the loop and reader.S(). Its result is stored unchanged as
            // vOIELoanAppBorrowerFragment.
            val voieLoanAppBorrowerFragment = ContactInfoAdapter2.fromJson(reader, customScalarAdapters)
            return GetVOIELoanAppDetailsQuery.Borrower(
                __typename = typename!!,
                vOIELoanAppBorrowerFragment = voieLoanAppBorrowerFragment,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: GetVOIELoanAppDetailsQuery.Borrower
        ) {
            writer.n1("__typename")
            A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
            // Unlike the field above, no key is written before this call, so whatever
            // ContactInfoAdapter2.toJson emits follows the "__typename" entry directly.
            ContactInfoAdapter2.toJson(writer, customScalarAdapters, value.vOIELoanAppBorrowerFragment)
        }
}
