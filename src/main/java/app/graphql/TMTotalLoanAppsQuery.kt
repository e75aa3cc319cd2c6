/*
 * Defines the TMTotalLoanApps GraphQL query for Apollo, which asks only for the count of a team
 * member's loan applications that match a search and filters. Each variable defaults to
 * Optional.Absent and is serialized by SearchInputAdapter3. The response is parsed by
 * TeamMemberAdapter2 into Data, then Team_member, then User_loan_apps.
 */
package app.graphql

import app.graphql.adapter.SearchInputAdapter3
import app.graphql.adapter.TeamMemberAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The document sends pageSize as the field's first argument and searchFields as search_fields, so
 * these names differ from the server's argument names.
 */
data class TMTotalLoanAppsQuery(
  val search: Optional<String?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val filters: Optional<Any?> = Optional.Absent,
  val order: Optional<String?> = Optional.Absent,
  val searchFields: Optional<List<String?>?> = Optional.Absent,
) : Query<TMTotalLoanAppsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  override fun adapter(): Adapter<Data> = TeamMemberAdapter2.obj()

  override fun document(): String = Companion.document

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The query object itself is passed, so the adapter reads all six variables from its fields.
      SearchInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String =
        "476032c1690b8889e5d3158c5e0aa597cef04420159b4eab83ffb47c0bb71c5a"

    const val OPERATION_NAME: String = "TMTotalLoanApps"

     /**
      * Only filteredTotal is selected under team_member.user_loan_apps, so the response holds a
      * count and no loan app rows, even though paging variables are sent.
      */
     val document: String
       get() = "query TMTotalLoanApps(${"$"}search: String, ${"$"}pageSize: Int, ${"$"}after: String, ${"$"}filters: FilterUserLoanAppType, ${"$"}order: String, ${"$"}searchFields: [String!]) { team_member { user_loan_apps(search: ${"$"}search, first: ${"$"}pageSize, after: ${"$"}after, filters: ${"$"}filters, order: ${"$"}order, search_fields: ${"$"}searchFields) { filteredTotal } } }"
  }


  /**
   * team_member and user_loan_apps are both nullable. A null at either level leaves no
   * filteredTotal to read, so callers must handle that case apart from a count of zero.
   */
  data class Data(
    val team_member: Team_member?,
  ) : Query.Data


  data class Team_member(
    val user_loan_apps: User_loan_apps?,
  )


  data class User_loan_apps(
    val filteredTotal: Int,
  )
}
