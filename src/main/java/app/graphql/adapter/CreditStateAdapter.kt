/*
 * Reads and writes the top-level data of ExtraLoanAppDataQuery: creditState, user_loan_app and
 * latestFinding, each handled by its own object adapter. Only creditState is required; the other
 * two may be absent or null.
 */
package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditStateAdapter : Adapter<ExtraLoanAppDataQuery.Data> {
    private val RESPONSE_NAMES = listOf<String>(
      "creditState",
      "user_loan_app",
      "latestFinding",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.Data {
      var creditState: ExtraLoanAppDataQuery.CreditState? = null
      // The Kotlin name is userLoanApp, while the JSON name stays user_loan_app in both
      // directions.
      var userLoanApp: ExtraLoanAppDataQuery.UserLoanApp? = null
      var latestFinding: ExtraLoanAppDataQuery.LatestFinding? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> creditState = StateAdapter2.obj().fromJson(reader, customScalarAdapters)
          1 -> userLoanApp = CreditReportsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> latestFinding = SubmissionAtAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no creditState, !! throws NullPointerException, so the whole data
      // object fails to parse instead of carrying a null credit state.
      return ExtraLoanAppDataQuery.Data(
          creditState = creditState!!,
          userLoanApp = userLoanApp,
          latestFinding = latestFinding
      )
    }

    /**
     * Field order and adapters mirror fromJson, so data written here reads back through this same
     * adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.Data) {
        writer.name("creditState")
        StateAdapter2.obj().toJson(writer, customScalarAdapters, value.creditState)
        writer.name("user_loan_app")
        CreditReportsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
        writer.name("latestFinding")
        SubmissionAtAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    }
}
