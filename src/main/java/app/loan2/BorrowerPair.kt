/*
 * Models one borrower pair on a loan: the borrower and an optional co-borrower. It is built from a
 * JSON object or from a GraphQL pair fragment, and toMap writes it back with the same snake_case
 * keys that fromJson reads.
 */
package app.loan2

import app.loan.graphql.BorrowerPairFragment
import app.util.getConverted
import app.util.getInt
import app.util.getString2
import org.json.JSONObject

data class BorrowerPair(
  val index: Int,
  val pairId: String?,
  val borrower: LoanBorrower?,
  val coBorrower: LoanBorrower?
) {

  fun toMap() = mapOf(
    "index" to index,
    "pair_id" to pairId,
    "borrower" to borrower?.toMap(),
    "coborrower" to coBorrower?.toMap()
  )

  /** The pair's borrower, shown first in the loan's party rows. */
  fun primaryBorrower(): LoanBorrower? = borrower

  /** The pair's co-borrower, shown second; null when the pair has none. */
  fun secondaryBorrower(): LoanBorrower? = coBorrower

  companion object {
    /**
     * These function values wrap the private builders so callers can pass them wherever a
     * converter lambda is expected, such as to map.
     */
    val FROM_PAIR: (BorrowerPairFragment) -> BorrowerPair = { fromPair(it) }
    val FROM_JSON: (JSONObject) -> BorrowerPair = { fromJson(it) }

    /**
     * A missing "index" becomes 0, the default passed to getInt here; each party is converted with
     * LoanBorrower.jsonConverter.
     */
    private fun fromJson(jsonObject: JSONObject) = BorrowerPair(
      index = jsonObject.getInt("index", 0),
      pairId = jsonObject.getString2("pair_id"),
      borrower = jsonObject.getConverted("borrower", LoanBorrower.jsonConverter),
      coBorrower = jsonObject.getConverted("coborrower", LoanBorrower.jsonConverter)
    )

    /**
     * Each side is converted only when both the party and its loanBorrowerFragment are non-null;
     * otherwise that side of the pair stays null.
     */
    private fun fromPair(pair: BorrowerPairFragment) = BorrowerPair(
      index = pair.pairIndex,
      pairId = pair.pairId,
      borrower = pair.borrower?.loanBorrowerFragment?.let(LoanBorrower.dtoConverter),
      coBorrower = pair.coBorrower?.loanBorrowerFragment?.let(LoanBorrower.dtoConverter)
    )
  }
}
