/*
 * Converts rate lock data between JSON and LoanFragment2. guid and id are required strings. The
 * rate, APR, payment and price are nullable numbers, status is nullable text, the period is a
 * nullable integer, and the two dates are DateTime custom scalars. The Date adapter is not fixed
 * here but is fetched from customScalarAdapters by DateTimeScalars.type on each use, so both dates
 * are parsed and formatted by whatever the client registered for that scalar. toJson writes all
 * ten keys back in RESPONSE_NAMES order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.DateTimeScalars

object RateLockAdapter : Adapter<LoanFragment2> {
  /**
   * Each when branch below matches the position of its name here. Reordering this list without
   * renumbering the branches would store values in the wrong variables.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "id",
    "rate",
    "rate_lock_apr",
    "rate_lock_expiration_date",
    "rate_lock_p_and_i_pmt",
    "rate_lock_period",
    "rate_lock_price",
    "rate_lock_request_date",
    "status"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment2 {
    var guid: String? = null
    var id: String? = null
    var rate: Double? = null
    var rateLockApr: Double? = null
    var rateLockExpirationDate: Date? = null
    var rateLockPAndIPmt: Double? = null
    var rateLockPeriod: Int? = null
    var rateLockPrice: Double? = null
    var rateLockRequestDate: Date? = null
    var status: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> rateLockApr = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // nullable() returns null on a JSON null before the Date adapter runs, so that adapter
        // parses only real values.
        4 -> rateLockExpirationDate = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader,
            customScalarAdapters)
        5 -> rateLockPAndIPmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> rateLockPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> rateLockPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> rateLockRequestDate = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader,
            customScalarAdapters)
        9 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid!! and id!! throw a NullPointerException if either key was missing. For example,
    // {"guid": "g", "rate": 6.5} fails on id.
    return LoanFragment2(
      guid = guid!!,
      id = id!!,
      rate = rate,
      rate_lock_apr = rateLockApr,
      rate_lock_expiration_date = rateLockExpirationDate,
      rate_lock_p_and_i_pmt = rateLockPAndIPmt,
      rate_lock_period = rateLockPeriod,
      rate_lock_price = rateLockPrice,
      rate_lock_request_date = rateLockRequestDate,
      status = status
    )
  }

  /**
   * Writes pairs into an object the caller has already begun. Null fields are written as JSON null
   * rather than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment2) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("rate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    writer.name("rate_lock_apr")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate_lock_apr)
    writer.name("rate_lock_expiration_date")
    // Uses the same lookup as fromJson, so dates written here can be read back by the same
    // adapter.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
        customScalarAdapters, value.rate_lock_expiration_date)
    writer.name("rate_lock_p_and_i_pmt")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate_lock_p_and_i_pmt)
    writer.name("rate_lock_period")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.rate_lock_period)
    writer.name("rate_lock_price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate_lock_price)
    writer.name("rate_lock_request_date")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
        customScalarAdapters, value.rate_lock_request_date)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
