/*
 * Describes the totalLoans query, which asks the loans field for filteredTotal alone, the count of
 * loans matching an optional servicer profile, filter, search text and list of search fields.
 * ProfileSearchInputAdapter writes whichever values are set as variables, and LoansAdapter parses
 * the reply into Data.
 */
package app.graphql

import app.graphql.adapter.LoansAdapter
import app.graphql.adapter.ProfileSearchInputAdapter
import loan.model.FilterLoanType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every parameter defaults to Optional.Absent, so TotalLoansQuery() with no arguments is a valid
 * query.
 */
data class TotalLoansQuery(
  val servicerProfileID: Optional<String?> = Optional.Absent,
  val filters: Optional<FilterLoanType?> = Optional.Absent,
  val search: Optional<String?> = Optional.Absent,
  val searchFields: Optional<List<String>?> = Optional.Absent,
) : Query<TotalLoansQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter must write the camelCase variable names declared in the document, and the
    // document maps those to the server's snake_case arguments.
    ProfileSearchInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoansAdapter.obj()

  companion object {
    const val OPERATION_ID: String = "c70d34017456d4ed9f9769a2c5ef0ddfff89ef20b31bc0010e374ccd1babad56"

    val OPERATION_DOCUMENT: String
      get() = "query totalLoans(\$servicerProfileID: ID, \$filters: FilterLoanType, \$search: String, \$searchFields: [String!]) { loans(servicer_profile_id: \$servicerProfileID, filters: \$filters, search: \$search, search_fields: \$searchFields) { filteredTotal } }"

    const val OPERATION_NAME: String = "totalLoans"
  }

  /**
   * loans is nullable, so a reply without it gives no count at all rather than zero.
   */
  data class Data(
    val loans: Loans?,
  ) : Query.Data

  data class Loans(
    val filteredTotal: Int,
  )
}
