/*
 * Models the obLockRate GraphQL mutation, which sends rate and price lock parameters for a loan.
 * The seven constructor values become the mutation variables and are written by
 * PriceLockInputAdapter. The document folds six of them into a priceLockParams input object and
 * passes pull_loan as a separate pullLoan argument. ObLockRateAdapter parses the reply into Data,
 * whose optional Ob_lock_rate carries the success flag, the lock details and an optional Error
 * read through the obError fragment.
 */
package app.graphql

import app.graphql.adapter.ObLockRateAdapter
import app.graphql.adapter.PriceLockInputAdapter
import app.loan.graphql.ObError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.ObLockedStatus

class ObLockRateMutation(
  val search_id: String,
  val product_id: String,
  val loan_guid: String,
  val rate: Double,
  val price: Double,
  val lock_period: Int,
  val pull_loan: Optional<Boolean?>,
) : Mutation<ObLockRateMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PriceLockInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ObLockRateAdapter.obj()

  override fun document() = DOCUMENT

  override fun id() = "7d76d480c8084a1b1e20669e0ecc71099a54960049cebede31d1df17399afaf2"

  override fun name() = "obLockRate"

  override fun toString(): String {
    return "ObLockRateMutation(search_id=$search_id, product_id=$product_id, loan_guid=$loan_guid, rate=$rate, price=" +
        "$price, lock_period=$lock_period, pull_loan=$pull_loan)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ObLockRateMutation) {
      return false
    }
    if (search_id != other.search_id) {
      return false
    }
    if (product_id != other.product_id) {
      return false
    }
    if (loan_guid != other.loan_guid) {
      return false
    }
    // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from
    // -0.0, which matches the Double.hashCode used below.
    if (rate.compareTo(other.rate) != 0) {
      return false
    }
    if (price.compareTo(other.price) != 0) {
      return false
    }
    if (lock_period != other.lock_period) {
      return false
    }
    if (pull_loan != other.pull_loan) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Hashes all seven fields in declaration order with factor 31, including the Optional in
    // pull_loan.
    return ((((((((((search_id.hashCode() * 31 + product_id.hashCode()) * 31) + loan_guid.hashCode()) * 31) +
        rate.hashCode()) * 31) + price.hashCode()) * 31) + lock_period.hashCode()) * 31) + pull_loan.hashCode()
  }

  /**
   * The result field is nullable; a null ob_lock_rate hashes to 0.
   */
  class Data(val ob_lock_rate: Ob_lock_rate?) : A3.B_2.a_2 {
    override fun toString(): String {
      return "Data(ob_lock_rate=$ob_lock_rate)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) {
        return false
      }
      if (ob_lock_rate != other.ob_lock_rate) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return ob_lock_rate?.hashCode() ?: 0
    }
  }

  /**
   * Only success is guaranteed; the lock fields and error may each be null, and every null adds 0
   * to hashCode.
   */
  class Ob_lock_rate(
    val success: Boolean,
    val lock_period: Int?,
    val lock_status: ObLockedStatus?,
    val lock_expiration_date: Date?,
    val error: Error?,
  ) {
    override fun toString(): String {
      return "Ob_lock_rate(success=$success, lock_period=$lock_period, lock_status=$lock_status, " +
          "lock_expiration_date=$lock_expiration_date, error=$error)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Ob_lock_rate) {
        return false
      }
      if (success != other.success) {
        return false
      }
      if (lock_period != other.lock_period) {
        return false
      }
      if (lock_status != other.lock_status) {
        return false
      }
      // Date equality compares the instant in milliseconds, so two dates built separately for the
      // same moment match.
      if (lock_expiration_date != other.lock_expiration_date) {
        return false
      }
      if (error != other.error) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return ((((success.hashCode() * 31 + (lock_period?.hashCode() ?: 0)) * 31 + (lock_status?.hashCode() ?: 0)) *
          31 + (lock_expiration_date?.hashCode() ?: 0)) * 31) + (error?.hashCode() ?: 0)
    }
  }

  /**
   * Wraps the ObActionableError returned in the reply: __typename from the selection plus the
   * message, label and type fields read through the obError fragment.
   */
  class Error(
    val __typename: String,
    val obError: ObError,
  ) {
    override fun toString(): String {
      return "Error(__typename=$__typename, obError=$obError)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (obError != other.obError) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + obError.hashCode()
    }
  }

  companion object {
    val DOCUMENT: String
      get() =
        """mutation obLockRate(${'$'}search_id: ID!, ${'$'}product_id: ID!, ${'$'}loan_guid: ID!, ${'$'}rate: Float!, ${'$'}price: Float!, ${'$'}lock_period: Int!, ${'$'}pull_loan: Boolean) { ob_lock_rate(priceLockParams: { searchId: ${'$'}search_id productId: ${'$'}product_id loanGuid: ${'$'}loan_guid rate: ${'$'}rate price: ${'$'}price lockPeriod: ${'$'}lock_period } , pullLoan: ${'$'}pull_loan) { success lock_period lock_status lock_expiration_date error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"""
  }
}
