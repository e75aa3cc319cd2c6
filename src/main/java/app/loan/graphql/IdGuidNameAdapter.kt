/*
 * Reads and writes LoanAppSylaVio.AppUser. id and guid go through A3.d_2.a and are required, while
 * name goes through A3.d_2.i and is allowed to stay null.
 */
package app.loan.graphql

public object IdGuidNameAdapter : A3.b_2<LoanAppSylaVio.AppUser> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanAppSylaVio.AppUser {
    var id: String? = null
    var guid: String? = null
    var name: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> name = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and guid use !!, so a response lacking either throws NullPointerException. name passes
    // through unchanged, so a missing name gives an AppUser whose name is null.
    return LoanAppSylaVio.AppUser(
      id = id!!,
      guid = guid!!,
      name = name
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanAppSylaVio.AppUser
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("name")
    A3.d_2.i.a(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "name"
  )
}
