/*
 * Converts VoaBorrowerFixLinkMutation.Data, whose one field, voa_send_borrower_fix_accounts_link,
 * is delegated to SuccessOnlyAdapter through d_2.d with the arguments false, 1 and null, then
 * wrapped by d_2.b. Reading leaves the field null when its index never comes back, and writing
 * always emits the name before the delegated value.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.VoaBorrowerFixLinkMutation

object SendBorrowerFixAccountsLinkAdapter :
    b_2<VoaBorrowerFixLinkMutation.Data> {

  private val RESPONSE_NAMES = listOf("voa_send_borrower_fix_accounts_link")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      VoaBorrowerFixLinkMutation.Data {
    // Nullable because the loop may end before index 0 is seen, and Data is built with whatever
    // this holds.
    var voa_send_borrower_fix_accounts_link:
        VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> voa_send_borrower_fix_accounts_link = d_2.b(
            d_2.d(SuccessOnlyAdapter, false, 1, null)
        ).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return VoaBorrowerFixLinkMutation.Data(
      voa_send_borrower_fix_accounts_link = voa_send_borrower_fix_accounts_link,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: VoaBorrowerFixLinkMutation.Data,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: VoaBorrowerFixLinkMutation.Data,
  ) {
    writer.n1("voa_send_borrower_fix_accounts_link")
    // The wrapping matches b exactly, and both calls to d_2.d must keep the same arguments.
    d_2.b(
        d_2.d(SuccessOnlyAdapter, false, 1, null)
    ).a(writer, customScalarAdapters, value.voa_send_borrower_fix_accounts_link)
  }
}
