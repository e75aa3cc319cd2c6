/*
 * Describes one bank account with its balances, counts and transactions. It is built from JSON or
 * from a GraphQL VOA account, and toMap flattens it back with snake_case keys. Both builders fill
 * absent text with an empty string and absent numbers with zero, so every field except the
 * transaction list's contents has a non-null value. historyDays derives how many calendar days the
 * transactions span from their parsed dates.
 */
package app.loan2

import app.loan.graphql.VoaFields
import app.network2.jsonResponseConverter
import app.util.getDouble
import app.util.getInt
import app.util.optMapList
import app.util.parseDate
import app.util.getStringOrEmpty
import app.util.toDoubleOrZero
import app.util.toIntOrZero
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

data class VOAAccount(
  val id: String,
  val institution: String,
  val name: String,
  val type: String,
  val number: String,
  val balance: Double,
  val accountError: String?,
  val sixtyDayAverageBalance: Double,
  val availableBalance: Double,
  val nsfCount: Int,
  val owner: String,
  var transactions: List<VOAAccountTransaction>
) : Serializable {

  /**
   * The days of history that the account's transactions cover, from the oldest to the newest, both
   * days counted (one day for transactions of a single day); 0 when no transaction has a date.
   */
  val historyDays: Int
    get() {
      // Transactions whose date doesn't parse are skipped, so they neither widen nor shorten the
      // span.
      val dates = transactions.mapNotNull { parseDate(it.date) }
      if (dates.isEmpty()) return 0
      // Rounded to whole days, so a daylight-saving shift in between doesn't drop a day.
      val span = dates.maxOf { it.time } - dates.minOf { it.time }
      // E.g. transactions on the 1st and the 30th span 29 days, giving 29 + 1 = 30. A 23-hour span
      // across a clock change rounds to 1, giving 2.
      return Math.round(span.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }

  /**
   * The transactions entry holds the VOAAccountTransaction objects themselves; unlike the other
   * fields, they are not turned into maps.
   */
  fun toMap() = mapOf(
    "id" to id,
    "institution" to institution,
    "name" to name,
    "type" to type,
    "number" to number,
    "balance" to balance,
    "sixty_day_average_balance" to sixtyDayAverageBalance,
    "available_balance" to availableBalance,
    "account_error" to accountError,
    "nsf_count" to nsfCount,
    "owner" to owner,
    "transactions" to transactions
  )

  companion object {
    // FROM_JSON must be declared before ADAPTER, because companion properties initialize in
    // declaration order; otherwise jsonResponseConverter would receive null.
    val FROM_JSON: (JSONObject) -> VOAAccount = { fromJson(it) }
    val FROM_VOA_RESPONSE: (VoaFields.VoaAccount) -> VOAAccount = { fromVoaResponse(it) }
    private val ADAPTER = jsonResponseConverter(FROM_JSON)

    // Numbers fall back to the 0.0 or 0 defaults passed here. Transactions are built one by one
    // with VOAAccountTransaction.jsonFactory.
    private fun fromJson(it: JSONObject) = VOAAccount(
      id = it.getStringOrEmpty("id"),
      institution = it.getStringOrEmpty("institution"),
      name = it.getStringOrEmpty("name"),
      type = it.getStringOrEmpty("type"),
      number = it.getStringOrEmpty("number"),
      balance = it.getDouble("balance", 0.0),
      accountError = it.getStringOrEmpty("account_error"),
      sixtyDayAverageBalance = it.getDouble("sixty_day_average_balance", 0.0),
      availableBalance = it.getDouble("available_balance", 0.0),
      nsfCount = it.getInt("nsf_count", 0),
      owner = it.getStringOrEmpty("owner"),
      transactions = it.optMapList("transactions", VOAAccountTransaction.jsonFactory)
    )

    // accountError takes account_error's rawValue, or "" when it is null. Null transaction entries
    // are dropped, and a null list becomes empty.
    private fun fromVoaResponse(response: VoaFields.VoaAccount) = VOAAccount(
      id = response.id ?: "",
      institution = response.institution ?: "",
      name = response.name ?: "",
      type = response.type ?: "",
      number = response.number ?: "",
      balance = response.balance.toDoubleOrZero(),
      accountError = response.account_error?.rawValue ?: "",
      sixtyDayAverageBalance = response.sixty_day_average_balance.toDoubleOrZero(),
      availableBalance = response.available_balance.toDoubleOrZero(),
      nsfCount = response.nsf_count.toIntOrZero(),
      owner = response.owner ?: "",
      transactions = response.transactions?.filterNotNull()?.map(VOAAccountTransaction.responseFactory).orEmpty()
    )
  }
}
