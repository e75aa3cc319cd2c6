/*
 * Converts LoanDocUrlQuery.Loan_doc, which holds one nullable image_url string, to and from its
 * response form.
 */
package app.graphql.adapter

import app.graphql.LoanDocUrlQuery

object ImageUrlAdapter : A3.b_2<LoanDocUrlQuery.Loan_doc> {
  private val RESPONSE_NAMES = listOf("image_url")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDocUrlQuery.Loan_doc {
    var imageUrl: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> imageUrl = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // image_url stays null when the reader never returns index 0, so a response without the field
    // still yields a Loan_doc.
    return LoanDocUrlQuery.Loan_doc(
      image_url = imageUrl
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDocUrlQuery.Loan_doc
  ) {
    writer.n1("image_url")
    A3.d_2.i.a(writer, customScalarAdapters, value.image_url)
  }
}
