/*
 * Reads and writes MobileLoanDocUploadScreenDataQuery.Data. Its single field arrives under the
 * name mobile_loan_doc_upload_screen but is stored in the Kotlin property data. Both directions
 * build the same chain of d_2 calls around ChecklistItemAdapter.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.MobileLoanDocUploadScreenDataQuery

object MobileLoanDocUploadScreenAdapter :
    b_2<MobileLoanDocUploadScreenDataQuery.Data> {
  /**
   * writeValue repeats this literal, so the two must be changed together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("mobile_loan_doc_upload_screen")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      MobileLoanDocUploadScreenDataQuery.Data {
    var data: MobileLoanDocUploadScreenDataQuery.MobileLoanDocUploadScreen? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> data = d_2.b(d_2.d(ChecklistItemAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // data stays null when the field is absent, which Data accepts.
    return MobileLoanDocUploadScreenDataQuery.Data(
        data = data
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: MobileLoanDocUploadScreenDataQuery.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: MobileLoanDocUploadScreenDataQuery.Data,
  ) {
    writer.n1("mobile_loan_doc_upload_screen")
    d_2.b(d_2.d(ChecklistItemAdapter, false, 1, null)).a(writer, customScalarAdapters, value.data)

  }
}
