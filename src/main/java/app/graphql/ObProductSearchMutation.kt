/*
 * Describes the obProductSearch mutation, which sends a loan GUID plus three optional settings and
 * reads back a search outcome. LoanUpdateInputAdapter writes the four constructor values, and the
 * document then packs them into one product_search_params input object. The reply is decoded by
 * the ProductSearchAdapter adapter into Data, then ObProductSearch, then an Error wrapping the
 * ObError fragment when the server returns an error object. Only loanGuid is required; the other
 * three are Optional, so each can be left out of the request or sent as an explicit null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.LoanUpdateInputAdapter
import app.graphql.adapter.ProductSearchAdapter
import app.loan.graphql.ObError

class ObProductSearchMutation(
  val loanGuid: String,
  val pullLoan: Optional<Boolean?>,
  val updateValues: Optional<String?>,
  val businessChannel: Optional<Int?>,
) : Mutation<ObProductSearchMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  /**
   * Writes a serialized request to the given [JsonWriter].
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands over the whole instance; the adapter reads all four properties from it, including
    // whether each Optional is present.
    LoanUpdateInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Responsible for deserializing a server response.
   */
  override fun adapter(): Adapter<ObProductSearchMutation.Data> = ProductSearchAdapter.obj()

  /**
   * The document as a [String].
   */
  override fun document(): String = document

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ObProductSearchMutation) {
      return false
    }
    if (loanGuid != other.loanGuid) {
      return false
    }
    // Optional values are compared as wrappers, so a mutation with pullLoan left out and one with
    // pullLoan set to null are unequal.
    if (pullLoan != other.pullLoan) {
      return false
    }
    if (updateValues != other.updateValues) {
      return false
    }
    if (businessChannel != other.businessChannel) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    // Folds the fields in constructor order with multiplier 31, so changing this order changes
    // hash values but not equality.
    result = 31 * result + pullLoan.hashCode()
    result = 31 * result + updateValues.hashCode()
    result = 31 * result + businessChannel.hashCode()
    return result
  }

  override fun id(): String = "0fe14b506f7ed2d1f66af4033ba96e35c8904d8a5ae65292c1c37243d9596001"

  /**
   * @see [id]
   */
  override fun name(): String = "obProductSearch"

  public override fun toString(): String = "ObProductSearchMutation(loanGuid=$loanGuid, pullLoan=$pullLoan," +
      " updateValues=$updateValues, businessChannel=$businessChannel)"

  data class Data(
    val obProductSearch: ObProductSearch?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (obProductSearch != other.obProductSearch) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = obProductSearch?.hashCode() ?: 0
      return result
    }

    /**
     * Prints the snake_case field name ob_product_search used in the document, not the Kotlin
     * property name.
     */
    override fun toString(): String = "Data(ob_product_search=$obProductSearch)"
  }

  /**
   * success is the only non-null field of the result; searchResults and customForm are kept as
   * plain strings, and error is null when no error object was returned.
   */
  data class ObProductSearch(
    val success: Boolean,
    val searchResults: String?,
    val customForm: String?,
    val missingLosFields: Boolean?,
    val error: Error?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ObProductSearch) {
        return false
      }
      if (success != other.success) {
        return false
      }
      if (searchResults != other.searchResults) {
        return false
      }
      if (customForm != other.customForm) {
        return false
      }
      if (missingLosFields != other.missingLosFields) {
        return false
      }
      if (error != other.error) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // With success = true and every other field null, true hashes to 1231 and each null adds 0,
      // giving 1231 times 31 to the fourth power, which is 1136854351.
      var result = success.hashCode()
      result = 31 * result + (searchResults?.hashCode() ?: 0)
      result = 31 * result + (customForm?.hashCode() ?: 0)
      result = 31 * result + (missingLosFields?.hashCode() ?: 0)
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Ob_product_search(success=$success, search_results=$searchResults," +
        " custom_form=$customForm, missing_los_fields=$missingLosFields, error=$error)"
  }

  /**
   * __typename comes from the selection on error, and obError holds the fields of the obError
   * fragment: message, label and type. Both are non-null whenever an Error exists.
   */
  data class Error(
    public val __typename: String,
    public val obError: ObError,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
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
      var result = __typename.hashCode()
      result = 31 * result + obError.hashCode()
      return result
    }
  }

  /**
   * The fragment text follows the operation because the error selection spreads ...obError, and
   * the server can only resolve a spread whose fragment is sent in the same document.
   */
  companion object {
    /**
     * The query and its included fragments as a String.
     */
    public val document: String
      get() = "mutation obProductSearch(\$loanGuid: ID!, \$pullLoan: Boolean, \$updateValues: String," +
          " \$businessChannel: Int) { ob_product_search(product_search_params: { loanGuid: \$loanGuid pullLoan: \$pullLoan updateValues: \$updateValues businessChannel: \$businessChannel } ) { success search_results custom_form missing_los_fields error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
  }
}
