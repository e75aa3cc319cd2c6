/*
 * Converts a MerchantFragment to and from the reader and writer types. b dispatches on the index
 * reader.X0 returns for RESPONSE_NAMES and stores each value in the local at that position, and a
 * writes the same nine names in the same order. Only verificationLanguage may be absent; the other
 * eight are asserted non-null.
 */
package app.loan.graphql

object CompanyAccountAdapter : A3.b_2<MerchantFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): MerchantFragment {
    var _id: String? = null
    var _guid: String? = null
    var _createdAt: String? = null
    var _nickname: String? = null
    var _creditAllowed: Boolean? = null
    var _achAllowed: Boolean? = null
    var _splitAllowed: Boolean? = null
    var _isTest: Boolean? = null
    var _verificationLanguage: String? = null

    // Any index outside 0..8 ends the loop, and a key that arrives twice keeps its last value
    // because each branch overwrites its local.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _guid = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> _createdAt = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> _nickname = A3.d_2.a.b(reader, customScalarAdapters)
        4 -> _creditAllowed = A3.d_2.f.b(reader, customScalarAdapters)
        5 -> _achAllowed = A3.d_2.f.b(reader, customScalarAdapters)
        6 -> _splitAllowed = A3.d_2.f.b(reader, customScalarAdapters)
        7 -> _isTest = A3.d_2.f.b(reader, customScalarAdapters)
        8 -> _verificationLanguage = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException when its field never arrived or arrived as null; for
    // example, input without "isTest" ends the loop normally and then fails at _isTest!!, while a
    // missing verificationLanguage just yields null.
    return MerchantFragment(
      _id!!,
      _guid!!,
      _createdAt!!,
      _nickname!!,
      _creditAllowed!!,
      _achAllowed!!,
      _splitAllowed!!,
      _isTest!!,
      _verificationLanguage,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: MerchantFragment,
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("createdAt")
    A3.d_2.a.a(writer, customScalarAdapters, value.createdAt)
    writer.n1("nickname")
    A3.d_2.a.a(writer, customScalarAdapters, value.nickname)
    writer.n1("creditAllowed")
    A3.d_2.f.a(writer, customScalarAdapters, value.creditAllowed)
    writer.n1("achAllowed")
    A3.d_2.f.a(writer, customScalarAdapters, value.achAllowed)
    writer.n1("splitAllowed")
    A3.d_2.f.a(writer, customScalarAdapters, value.splitAllowed)
    writer.n1("isTest")
    A3.d_2.f.a(writer, customScalarAdapters, value.isTest)
    writer.n1("verificationLanguage")
    A3.d_2.i.a(writer, customScalarAdapters, value.verificationLanguage)
  }

  /**
   * A name's position here is its branch number in b, so inserting a name means renumbering every
   * later branch.
   */
  private val RESPONSE_NAMES = listOf(
    "id", "guid", "createdAt", "nickname", "creditAllowed",
    "achAllowed", "splitAllowed", "isTest", "verificationLanguage",
  )
}
