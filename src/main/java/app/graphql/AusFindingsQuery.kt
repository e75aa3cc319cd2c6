/*
 * Describes the ausFindings GraphQL query for the Apollo runtime. The constructor holds the three
 * variables, serializeVariables hands them to ProviderInputAdapter2 for writing, and adapter()
 * returns the parser that builds Data from the response. Data carries the getListQuery list, and
 * each element pairs the response __typename with an AusFindingLite fragment. document(), id() and
 * name() supply the query text, a fixed identifier string and the operation name, while equals and
 * hashCode compare by variable values.
 */
package app.graphql

import app.graphql.adapter.GetListQueryAdapter
import app.graphql.adapter.ProviderInputAdapter2
import app.loan.graphql.AusFindingLite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.ProviderType

class AusFindingsQuery(
  val loanAppGuid: Optional<String?>,
  val loanGuid: Optional<String?>,
  val provider: ProviderType,
) : Query<AusFindingsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProviderInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetListQueryAdapter.obj()

  override fun document() = DOCUMENT

  override fun id() = "467b56c7b417bbdc8a17bba62e6cf69b59213304c372fc53dc907d2e7e8221b4"

  override fun name() = "ausFindings"

  override fun toString(): String {
    return "AusFindingsQuery(loanAppGuid=$loanAppGuid, loanGuid=$loanGuid, provider=$provider)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusFindingsQuery) {
      return false
    }
    if (loanAppGuid != other.loanAppGuid) {
      return false
    }
    if (loanGuid != other.loanGuid) {
      return false
    }
    if (provider != other.provider) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Combines the field hashes with factor 31 in declaration order; with hashes 1, 2 and 3 this
    // gives (1*31+2)*31+3 = 1026.
    return ((loanAppGuid.hashCode() * 31 + loanGuid.hashCode()) * 31) + provider.hashCode()
  }

  /**
   * Non-null list whose elements are compared in order through List equality.
   */
  class Data(val getListQuery: List<AusFinding>) : Query.Data {
    override fun toString(): String {
      return "Data(getListQuery=$getListQuery)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) {
        return false
      }
      if (getListQuery != other.getListQuery) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return getListQuery.hashCode()
    }
  }

  class AusFinding(
    val typename: String,
    val ausFindingLite: AusFindingLite,
  ) {
    override fun toString(): String {
      return "AusFinding(typename=$typename, ausFindingLite=$ausFindingLite)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AusFinding) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (ausFindingLite != other.ausFindingLite) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return typename.hashCode() * 31 + ausFindingLite.hashCode()
    }
  }

  companion object {
    val DOCUMENT: String
      get() =
        """query ausFindings(${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID, ${'$'}provider: ProviderEnum!) { getListQuery(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: ${'$'}provider) { __typename ...AusFindingLite } }  fragment AusFindingLite on AusFindingRecord { guid provider riskAssessment loanType submissionAt }"""
  }
}
