/*
 * Describes the ausRun GraphQL mutation for one loan GUID: the text it sends, how its single
 * variable is written and how the reply is read back into nested nullable objects. A client gets
 * the variables through serializeVariables, which hands the whole instance to
 * LoanGuidInputAdapter5. It decodes the response through the adapter from AusRunAdapter, which
 * yields Data, then AusRun, then Request2 holding the returned guid. Equality and hashing depend
 * only on loanGuid, so two instances for the same loan count as the same key.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.AusRunAdapter
import app.graphql.adapter.LoanGuidInputAdapter5

class AusRunMutation(
  val loanGuid: String,
) : Mutation<AusRunMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  /**
   * Writes a serialized request to the given [JsonWriter].
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance rather than the bare string, so the adapter reads loanGuid from it; the
    // document declares the variable as ID!, so it must always be present.
    LoanGuidInputAdapter5.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Responsible for deserializing a server response.
   */
  override fun adapter(): Adapter<AusRunMutation.Data> = AusRunAdapter.obj()

  /**
   * The document as a [String].
   */
  override fun document(): String = document

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AusRunMutation) {
      return false
    }
    if (loanGuid != other.loanGuid) {
      return false
    }
    return true
  }

  /**
   * Kept in step with equals, which compares nothing but loanGuid.
   */
  public override fun hashCode(): Int = loanGuid.hashCode()

  override fun id(): String = "54f2efcf667bbe9888cd3f02188def97a5068bc307f1022031c46a12c2f77296"

  /**
   * @see [id]
   */
  override fun name(): String = "ausRun"

  public override fun toString(): String = "AusRunMutation(loanGuid=$loanGuid)"

  data class Data(
    val ausRun: AusRun?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (ausRun != other.ausRun) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // A null ausRun hashes to 0, so every Data with no result shares one hash value.
      var result = ausRun?.hashCode() ?: 0
      return result
    }
  }

  data class AusRun(
    val request: Request2?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AusRun) {
        return false
      }
      if (request != other.request) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = request?.hashCode() ?: 0
      return result
    }
  }

  data class Request2(
    val guid: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Request2) {
        return false
      }
      if (guid != other.guid) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = guid?.hashCode() ?: 0
      return result
    }

    /**
     * Labels the output Request rather than Request2, after the request field in the response
     * selection.
     */
    override fun toString(): String = "Request(guid=$guid)"
  }

  /**
   * document holds the exact text sent to the server, and its operation name ausRun agrees with
   * name().
   */
  companion object {
    /**
     * The query and its included fragments as a String.
     */
    public val document: String
      get() = "mutation ausRun(\$loanGuid: ID!) { ausRun(loanGuid: \$loanGuid) { request { guid } } }"
  }
}
