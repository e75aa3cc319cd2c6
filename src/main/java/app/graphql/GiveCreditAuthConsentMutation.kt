/*
 * Describes the giveCreditAuthConsent mutation, which sends borrower credit authorization consents
 * and reads back a success flag. The consents can be tied to a loan guid, a loan application guid
 * or both, since either may be omitted. The two guids are Apollo Optional values matching the
 * nullable ID variables, while the consent list is required. CreditConsentInputAdapter writes the
 * variables from this object, and CreditConsentAdapter parses the reply into Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.CreditConsentAdapter
import app.graphql.adapter.CreditConsentInputAdapter

/**
 * creditBorrowerConsentInputType has untyped elements, but the document requires a non-null list
 * of non-null BorrowerConsentInputType values; an empty list still satisfies that type.
 */
class GiveCreditAuthConsentMutation(
  val loanGuid: Optional<String>,
  val loanAppGuid: Optional<String>,
  val creditBorrowerConsentInputType: List<*>
) : Mutation<GiveCreditAuthConsentMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreditConsentInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreditConsentAdapter.obj()

  override fun document(): String = GiveCreditAuthConsentDocument.getDocument()

  override fun id(): String =
      "030676bb2aaf1527039df412665640227584821303eb183115457186a78b4369"

  override fun name(): String = "giveCreditAuthConsent"

  // GraphQL document sent for this mutation.
  companion object GiveCreditAuthConsentDocument {
    /**
     * The Kotlin name creditBorrowerConsentInputType is sent as the server argument
     * borrowersConsents.
     */
    fun getDocument(): String = "mutation giveCreditAuthConsent(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerConsentInputType: [BorrowerConsentInputType!]!) { creditAuthorizationConsent(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersConsents: \$creditBorrowerConsentInputType) { success } }"
  }

  override fun toString(): String =
      "GiveCreditAuthConsentMutation(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, creditBorrowerConsentInputType=$creditBorrowerConsentInputType)"

  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    // List hashing depends on element order, so the same consents in another order usually give a
    // different hash and never compare equal.
    result = 31 * result + creditBorrowerConsentInputType.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GiveCreditAuthConsentMutation) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    if (creditBorrowerConsentInputType != other.creditBorrowerConsentInputType) return false
    return true
  }

  /**
   * A null creditAuthorizationConsent means no result object came back, which differs from an
   * object with success=false.
   */
  class Data(
    val creditAuthorizationConsent: CreditAuthorizationConsentResult?
  ) : Mutation.Data {
    override fun toString(): String = "Data(creditAuthorizationConsent=$creditAuthorizationConsent)"

    override fun hashCode(): Int = creditAuthorizationConsent?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (creditAuthorizationConsent != other.creditAuthorizationConsent) return false
      return true
    }
  }

  class CreditAuthorizationConsentResult(
    val success: Boolean
  ) {
    override fun toString(): String = "CreditAuthorizationConsent(success=$success)"

    override fun hashCode(): Int = success.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreditAuthorizationConsentResult) return false
      if (success != other.success) return false
      return true
    }
  }
}
