package app.loan.graphql

/**
 * All three fields are non-null strings. A response lacking any of them fails at `!!` in fromJson.
 */
object TitleDescriptionAdapter: Adapter<LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp
      {
    var title: String? = null
    var description: String? = null
    var guid: String? = null
    while (true) {
      // Indices 0, 1 and 2 match title, description and guid in FIELD_NAMES, so keep the two
      // aligned.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = stringAdapter.fromJson(reader, customScalarAdapters)
        2 -> guid = stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp(
      title = title!!,
      description = description!!,
      guid = guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp) {
    writer.name("title")
    stringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("guid")
    stringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  private val FIELD_NAMES: List<String> = listOf("title", "description", "guid")

  const val VERSION: Int = 8
}
