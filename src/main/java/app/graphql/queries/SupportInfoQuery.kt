/*
 * Defines the SupportInfo GraphQL query, which takes no variables and fetches the current user's
 * support settings. CurrentUserAdapter reads the reply into nested Data, User and SupportSettings
 * objects that mirror the query's nesting. Either level can be null, and SupportSettings keeps
 * __typename beside the SupportInfoFragment fields.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapters.CurrentUserAdapter
import app.graphql.fragments.SupportInfoFragment

class SupportInfoQuery: G_2<SupportInfoQuery.Data> {
  /**
   * The body is empty because the query declares no variables to write.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) {
  }

  override fun b(): b_2<Data> = CurrentUserAdapter.d()

  override fun c(): String = document

  /**
   * Any instance whose runtime class is exactly SupportInfoQuery is equal to any other. This fits
   * a query with no state.
   */
  override fun equals(other: Any?) = other != null && other::class == SupportInfoQuery::class

  /**
   * The hash comes from the class object, so all instances share one hash, in step with equals.
   */
  override fun hashCode() = SupportInfoQuery::class.hashCode()

  override fun id(): String = "35affa7f35fc572e43f03ffbf9fbd110388161df45f5b6dcbad4679321c63659"

  override fun name(): String = "SupportInfo"

  class Data(
    val user: User?
  ): G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString(): String = "Data(user=$user)"
  }

  class SupportSettings(
    val __typename: String,
    val supportInfoFragment: SupportInfoFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SupportSettings) return false
      if (__typename != other.__typename) return false
      if (supportInfoFragment != other.supportInfoFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // The typename hash is multiplied by 31 and the fragment hash is added. For example, 2 and 5
      // give 67.
      var result: Int = __typename.hashCode()
      result = 31 * result + supportInfoFragment.hashCode()
      return result
    }

    override fun toString(): String = "Support_settings(__typename=$__typename, supportInfoFragment=$supportInfoFragment)"
  }

  class User(
    val supportSettings: SupportSettings?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (supportSettings != other.supportSettings) return false
      return true
    }

    /**
     * A user without support settings hashes to 0, which matches equals on two null settings.
     */
    override fun hashCode() = supportSettings?.hashCode() ?: 0

    override fun toString(): String = "User(support_settings=$supportSettings)"
  }

  companion object {
    /**
     * The fragment requests phone, email and hours_message on OrganizationSupportSetting.
     */
    val document: String
      get() = "query SupportInfo { user { support_settings { __typename ...SupportInfoFragment } } }  fragment SupportInfoFragment on OrganizationSupportSetting { phone email hours_message }"
  }
}
