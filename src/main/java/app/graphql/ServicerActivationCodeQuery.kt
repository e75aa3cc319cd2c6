/*
 * Describes a GraphQL query that reads a servicer activation code under the top-level public
 * field, optionally keyed by a unique key. The class holds that one variable, hands variable
 * writing and response parsing to adapters, and returns its text from the companion object.
 * Responses nest as Data, then Public, then ServicerActivationCode, with every level nullable.
 */
package app.graphql

import app.graphql.adapter.PublicAdapter
import app.graphql.adapter.UniqueKeyInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * uniqueKey is wrapped in the library's Optional because $uniqueKey is declared as a nullable ID,
 * so leaving the variable unset can be told apart from setting it to null.
 */
class ServicerActivationCodeQuery(val uniqueKey: Optional<String?>) :
    Query<ServicerActivationCodeQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "88702ed03c4ead9f064a495f3be187bdc37e57db61bae69fdcc50e68f6f7b919"

  override fun name(): String = "servicerActivationCode"

  override fun document(): String = document

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = UniqueKeyInputAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PublicAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServicerActivationCodeQuery) return false

    if (uniqueKey != other.uniqueKey) return false

    return true
  }

  /**
   * Hashes the Optional wrapper itself, matching equals, which compares wrappers rather than the
   * unwrapped strings.
   */
  override fun hashCode(): Int = uniqueKey.hashCode()

  override fun toString(): String = "ServicerActivationCodeQuery(uniqueKey=$uniqueKey)"

  class ServicerActivationCode(val code: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerActivationCode) return false

      if (code != other.code) return false

      return true
    }

    override fun hashCode(): Int = code?.hashCode() ?: 0

    override fun toString(): String = "Servicer_activation_code(code=$code)"
  }

  /**
   * The property is named publicData while toString prints it as public, the name of the GraphQL
   * field it holds.
   */
  class Data(val publicData: Public?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (publicData != other.publicData) return false

      return true
    }

    override fun hashCode(): Int = publicData?.hashCode() ?: 0

    override fun toString(): String = "Data(public=$publicData)"
  }

  class Public(val servicerActivationCode: ServicerActivationCode?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Public) return false

      if (servicerActivationCode != other.servicerActivationCode) return false

      return true
    }

    override fun hashCode(): Int = servicerActivationCode?.hashCode() ?: 0

    override fun toString(): String = "Public(servicer_activation_code=$servicerActivationCode)"
  }

  companion object {
    /**
     * The document selects only code, so ServicerActivationCode carries that single field with no
     * fragment or __typename.
     */
    val document: String
      get() =
          "query servicerActivationCode(\$uniqueKey: ID) { public { servicer_activation_code(unique_key: \$uniqueKey) { code } } }"
  }
}
