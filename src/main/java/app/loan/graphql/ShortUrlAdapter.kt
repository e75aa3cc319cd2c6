/*
 * Maps ServicerActivationCode to and from the keys short_url and id; the Kotlin property shortUrl
 * uses the key short_url in FIELDS and in a.
 */
package app.loan.graphql

import app.loan.graphql.PartnerFragment.ServicerActivationCode

object ShortUrlAdapter : A3.b_2<ServicerActivationCode> {
  override fun b(
    reader: E3.f_2,
    customScalarAdapters: A3.o_2,
  ): ServicerActivationCode {
    var shortUrl: String? = null
    var id: String? = null

    while (true) {
      when (reader.X0(FIELDS)) {
        0 -> shortUrl = A3.d_2.i.b(reader, customScalarAdapters)
        1 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // shortUrl may stay null, but id is required: if its key never appears, id!! throws
    // NullPointerException.
    return ServicerActivationCode(
      shortUrl,
      id!!,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: ServicerActivationCode,
  ) {
    writer.n1("short_url")
    A3.d_2.i.a(writer, customScalarAdapters, value.shortUrl)
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
  }

  private val FIELDS = listOf("short_url", "id")
}
