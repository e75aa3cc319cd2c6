/*
 * Maps an employer object holding only grossMonthlyIncome to GetServicesScreenQuery.Employer and
 * back, using the built-in Double adapter for the number.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GrossMonthlyIncomeAdapter : Adapter<GetServicesScreenQuery.Employer> {
  private val RESPONSE_KEYS = listOf(
    "grossMonthlyIncome",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetServicesScreenQuery.Employer {
    var grossMonthlyIncome: Double? = null
    // Only index 0 is handled; any other result from selectName ends the loop.
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> grossMonthlyIncome = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is required. For {"grossMonthlyIncome": 4200.5} this builds Employer(4200.5), but
    // if the key never appears the !! throws NullPointerException.
    return GetServicesScreenQuery.Employer(
      grossMonthlyIncome = grossMonthlyIncome!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicesScreenQuery.Employer
  ) {
    writer.name("grossMonthlyIncome")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.grossMonthlyIncome)
  }
}
