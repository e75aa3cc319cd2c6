/*
 * Describes a GraphQL query with no variables that fetches the most recent Hermes sync request,
 * reusing the SyncFragment type that the sync mutation also returns. HermesSyncRequestAdapter
 * parses the reply into Data, whose single field is nullable.
 */
package app.graphql

import app.graphql.adapter.HermesSyncRequestAdapter
import app.loan.graphql.SyncFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class HermesSyncStatusQuery : Query<HermesSyncStatusQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  // The query has no variables, so all instances compare equal.
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == this::class
  }

  /**
   * Returns the class hash, so instances that equals treats as equal also hash equally, as
   * hash-based collections require.
   */
  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables, and mostRecentRequest: true is written
   * into the query text itself.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = HermesSyncRequestAdapter.obj()

  data class Data(
    val hermesSyncRequestQuery: HermesSyncRequestQuery?
  ) : Query.Data

  data class HermesSyncRequestQuery(
    val __typename: String,
    val hermesSyncFragment: SyncFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "8a0cbfe5ce68f80b930e9c0186e6258f87f80d77475fd66c17e7e25a82859ce3"

    val OPERATION_DOCUMENT: String =
        "query hermesSyncStatus { hermesSyncRequestQuery(mostRecentRequest: true) { __typename ...HermesSyncFragment } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"

    const val OPERATION_NAME: String = "hermesSyncStatus"
  }
}
