/*
 * Handles the top-level Data of the fetch_new_findings mutation. fromJson reads its single
 * optional key and passes the nested object to AusFindingsAdapter through a nullable wrapper.
 * toJson hands off to toJsonFetchNewFindings to write it back.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FetchNewFindingsAdapter : Adapter<AusFetchNewFindingsForLoanMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Data {
      var fetchNewFindings: AusFetchNewFindingsForLoanMutation.Fetch_new_findings? = null

      while (true) {
        // "fetch_new_findings" is index 0, and any other result from selectName ends the loop. If
        // the key was absent, fetchNewFindings stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fetchNewFindings = Adapters.nullable(Adapters.obj(AusFindingsAdapter)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AusFetchNewFindingsForLoanMutation.Data(
          fetch_new_findings = fetchNewFindings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AusFetchNewFindingsForLoanMutation.Data,
    ) {
      toJsonFetchNewFindings(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "fetch_new_findings"
    )

    /**
     * Writes the name even when fetch_new_findings is null. Opening and closing the enclosing
     * object is left to the caller.
     */
    fun toJsonFetchNewFindings(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AusFetchNewFindingsForLoanMutation.Data,
    ) {
      writer.name("fetch_new_findings")
      Adapters.nullable(Adapters.obj(AusFindingsAdapter)).toJson(writer, customScalarAdapters, value.fetch_new_findings)
    }
  }
