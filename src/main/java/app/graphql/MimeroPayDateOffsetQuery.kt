/*
 * Describes the MimeroPayDateOffset query, which asks for the pay date that matches a pay calendar
 * id and an offset. PayCalendarOffsetInputAdapter writes both constructor values as the required
 * Int variables, and PayCalendarOffsetAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.PayCalendarOffsetAdapter
import app.graphql.adapter.PayCalendarOffsetInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MimeroPayDateOffsetQuery(
  val payCalendarId: Int,
  val offset: Int,
) : Query<MimeroPayDateOffsetQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "70ddefffa889eec19dd8a08c2d534dae124fe491f2df6e7f56c4291d611da04f"

  override fun name(): String = "MimeroPayDateOffset"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    PayCalendarOffsetInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PayCalendarOffsetAdapter.obj()

  override fun document(): String = document

  /**
   * Both lbaWarePayCalendarOffset and its payDate are nullable, so a reply may carry no date at
   * all. payDate is kept as a String and is not parsed into a date type.
   */
  data class Data(
    val lbaWarePayCalendarOffset: LbaWarePayCalendarOffset?,
  ) : Query.Data

  data class LbaWarePayCalendarOffset(
    val payDate: String?,
  )

  companion object {
    val document: String
      get() = "query MimeroPayDateOffset(\$payCalendarId: Int!, \$offset: Int!) { lbaWarePayCalendarOffset(payCalendarId: \$payCalendarId, offset: \$offset) { payDate } }"
  }
}
