/*
 * Reads and writes a disclosures package that carries a single, possibly null field,
 * disclosurePackageLoanGuid. b loops until reader.X0 gives anything other than 0, then builds
 * DisclosuresPackage. a emits the field under the same name.
 */
package app.loan.graphql

object DisclosurePackageAdapter : A3.b_2<LoanDetailsDisclosuresFragment.DisclosuresPackage> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanDetailsDisclosuresFragment.DisclosuresPackage {
    var disclosurePackageLoanGuid: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> disclosurePackageLoanGuid = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a response lacking the field still produces a package with a null
    // guid.
    return LoanDetailsDisclosuresFragment.DisclosuresPackage(
      disclosurePackageLoanGuid = disclosurePackageLoanGuid
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDetailsDisclosuresFragment.DisclosuresPackage
  ) {
    writer.n1("disclosurePackageLoanGuid")
    A3.d_2.i.a(writer, customScalarAdapters, value.disclosurePackageLoanGuid)
  }

  private val RESPONSE_NAMES = listOf<String>(
    "disclosurePackageLoanGuid"
  )
}
