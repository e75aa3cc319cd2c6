/*
 * Describes the MimeroPayCalendar query, which takes no arguments and requests every
 * lbaWarePayCalendar entry with its id, name, default flag and active flag. Because there are no
 * variables, serializeVariables writes nothing. LbaWarePayCalendarAdapter parses the reply into
 * Data.
 */
package app.graphql

import app.graphql.adapter.LbaWarePayCalendarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MimeroPayCalendarQuery : Query<MimeroPayCalendarQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "1fad4196242a9b248a4582122d3070877459f8ff71b8170e13a3d055ab2934b7"

  override fun name(): String = "MimeroPayCalendar"

  // This query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = LbaWarePayCalendarAdapter.obj()

  override fun document(): String = document

  /**
   * The class has no properties to compare, so any two instances of exactly this class are equal.
   * hashCode returns one value shared by all of them, which keeps the equals/hashCode contract.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java ==
      MimeroPayCalendarQuery::class.java

  override fun hashCode(): Int = MimeroPayCalendarQuery::class.hashCode()

  data class Data(
    val lbaWarePayCalendar: List<LbaWarePayCalendar>?,
  ) : Query.Data

  data class LbaWarePayCalendar(
    val payCalendarID: Int?,
    val calendarName: String?,
    val isDefault: Boolean?,
    val isActive: Boolean?,
  )

  companion object {
    val document: String
      get() = "query MimeroPayCalendar { lbaWarePayCalendar { payCalendarID calendarName isDefault isActive } }"
  }
}
