/*
 * Defines the getHermesContact GraphQL query. Its single required contactGuid variable is written
 * by ContactGuidInputAdapter, and HermesContactQueryAdapter parses the response into Data. Data
 * holds one optional HermesContact, which pairs the response __typename with a
 * HermesContactFragment. The operation name, fixed identifier and DOCUMENT text are what the
 * Apollo runtime sends, and equals and hashCode depend only on contactGuid.
 */
package app.graphql

import app.graphql.adapter.ContactGuidInputAdapter
import app.graphql.adapter.HermesContactQueryAdapter
import app.loan.graphql.HermesContactFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetHermesContactQuery(
  val contactGuid: String,
) : Query<GetHermesContactQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query object, so the adapter reads contactGuid from it.
    ContactGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = HermesContactQueryAdapter.obj()

  override fun document() = DOCUMENT

  override fun id() = "b97101c68afc1bfa884e82452420cdc88ca61202062d97f05ca18051580f0287"

  override fun name() = "getHermesContact"

  override fun toString(): String {
    return "GetHermesContactQuery(contactGuid=$contactGuid)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetHermesContactQuery) {
      return false
    }
    if (contactGuid != other.contactGuid) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return contactGuid.hashCode()
  }

  /**
   * Nullable, so a response whose hermesContactQuery is null still yields a Data instance, and
   * hashCode then falls back to 0.
   */
  class Data(val hermesContactQuery: HermesContact?) : Query.Data {
    override fun toString(): String {
      return "Data(hermesContactQuery=$hermesContactQuery)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) {
        return false
      }
      if (hermesContactQuery != other.hermesContactQuery) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return hermesContactQuery?.hashCode() ?: 0
    }
  }

  class HermesContact(
    val __typename: String,
    val hermesContactFragment: HermesContactFragment,
  ) {
    override fun toString(): String {
      return "HermesContactQuery(__typename=$__typename, hermesContactFragment=$hermesContactFragment)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HermesContact) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (hermesContactFragment != other.hermesContactFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // For example, hashes 5 and 7 combine to 5*31+7 = 162.
      return __typename.hashCode() * 31 + hermesContactFragment.hashCode()
    }
  }

  companion object {
    val DOCUMENT: String
      get() =
        """query getHermesContact(${'$'}contactGuid: String!) { hermesContactQuery(contactGuid: ${'$'}contactGuid) { __typename ...HermesContactFragment } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"""
  }
}
