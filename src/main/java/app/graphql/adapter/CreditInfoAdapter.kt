/*
 * Converts the credit-status query's top-level data object between JSON and
 * GetCreditStatusQuery.Data. fromJson accepts the three known fields in any order and hands each
 * one to a nested adapter wrapped by obj(), plus list() for the reports array. It builds Data only
 * after the object has been read to its end. toJson writes the same three fields in a fixed order
 * through the same nested adapters, so a new field must be added in both directions.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CreditInfoAdapter : Adapter<GetCreditStatusQuery.Data> {
  /**
   * The position of each name in this list is the number that selectName returns, and the when
   * branches in fromJson match on that number.
   */
  private val RESPONSE_NAMES = listOf("creditTypes", "creditState", "creditReports")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.Data {
    var creditTypes: GetCreditStatusQuery.CreditTypes? = null
    var creditState: GetCreditStatusQuery.CreditState? = null
    var creditReports: List<GetCreditStatusQuery.CreditReport>? = null

    // Names that are not in the list are skipped. The loop ends when selectName returns an index
    // that no branch below handles.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> creditTypes = CreditCheckAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> creditState = AuthorizationStateAdapter3.obj().fromJson(reader, customScalarAdapters)
        2 -> creditReports = CreditScoreAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // All three fields are required. A response that lacks any of them fails here with a
    // NullPointerException from !!.
    return GetCreditStatusQuery.Data(creditTypes = creditTypes!!, creditState = creditState!!, creditReports = creditReports!!)
  }

  /**
   * Writes only name/value pairs. Opening and closing the object is left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.Data) {    writer.name("creditTypes")
    CreditCheckAdapter.obj().toJson(writer, customScalarAdapters, value.creditTypes)
    writer.name("creditState")
    AuthorizationStateAdapter3.obj().toJson(writer, customScalarAdapters, value.creditState)
    writer.name("creditReports")
    CreditScoreAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditReports)
  }
}
