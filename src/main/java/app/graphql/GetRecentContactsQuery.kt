/*
 * Defines one GraphQL query that fetches an owner's recent contacts, along with the typed tree its
 * response is read into. GetRecentContactsQuery holds the three variables. a hands the query to
 * OwnerContactInputAdapter for writing, b supplies RecentContactsAdapter to build Data, and c, id
 * and name return fixed text, c by way of the companion QueryDocument. The nested classes follow
 * the selection set level by level: Data, then RecentContacts, then Node, then Prospect or AppUser
 * and AppUser's children. Every class has only val properties and defines equals, hashCode and
 * toString over all of its constructor properties.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.OwnerContactInputAdapter
import app.graphql.adapter.RecentContactsAdapter
import java.util.Date

/**
 * All three variables are non-null Strings, matching the ID! and String! declarations in
 * document(), so no query can be built without every one. Instances with equal variables are equal
 * and hash alike, so they can be used interchangeably as set elements or map keys.
 */
class GetRecentContactsQuery(
  val ownerGuid: String,
  val ownerType: String,
  val contactType: String
) : G_2<GetRecentContactsQuery.Data> {
  // Writes the query variables.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    // Passes the query itself as the value to serialize, along with the writer and scalar adapters
    // it was given.
    OwnerContactInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = RecentContactsAdapter.d()

  // GraphQL document of the query.
  override fun c(): String = QueryDocument.document()

  /**
   * The class is final by Kotlin default, so the is-check accepts only this exact type and the
   * comparison stays symmetric.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetRecentContactsQuery) return false

    // Any mismatch returns false at once; all three variables must match for a true result.
    if (ownerGuid != other.ownerGuid) return false
    if (ownerType != other.ownerType) return false
    if (contactType != other.contactType) return false
    return true
  }

  /**
   * Combines the same fields equals compares, in declaration order with multiplier 31. Example
   * with "a", "b", "c": 97, then 31*97+98 = 3105, then 31*3105+99 = 96354.
   */
  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = 31 * result + ownerType.hashCode()
    result = 31 * result + contactType.hashCode()
    return result
  }

  /**
   * Returns the same constant for every instance whatever its variables; it is not computed from
   * document() here.
   */
  override fun id(): String = "5bd3a97d5e040fb666611b32e269aa40bc31c683ad56fd89485bcf9f2b83e96d"

  /**
   * Matches the operation name that follows the query keyword in document().
   */
  override fun name(): String = "getRecentContacts"

  /**
   * Values are printed raw, so an empty variable shows as, for example, ownerGuid= with nothing
   * after the equals sign.
   */
  override fun toString(): String =
      "GetRecentContactsQuery(ownerGuid=$ownerGuid, ownerType=$ownerType, contactType=$contactType)"

  /**
   * Because the companion object is named, c() can call QueryDocument.document(), and Kotlin
   * callers can also reach it as GetRecentContactsQuery.document().
   */
  companion object QueryDocument {
    /**
     * Each \$ escape stops Kotlin string interpolation, so the literal variable names reach the
     * server. The three variables go to recent_contacts as owner_guid, owner_type and
     * contact_type. Snake_case fields such as first_name pair with camelCase properties such as
     * firstName in the nested classes.
     */
    fun document(): String = "query getRecentContacts(\$ownerGuid: ID!, \$ownerType: String!, \$contactType: String!) { recent_contacts(owner_guid: \$ownerGuid, owner_type: \$ownerType, contact_type: \$contactType) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { id guid recent_activity prospect { id guid first_name last_name full_name email unformatted_phone created_at } app_user { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } } } } }"
  }

  /**
   * recentContacts may be null, so callers must check it before reaching pageInfo or nodes.
   */
  class Data(
    val recentContacts: RecentContacts?
  ) : G_2.a_2 {
    /**
     * Labels the value with the document's field name recent_contacts rather than the property
     * name, as the other toString methods below also do.
     */
    override fun toString(): String = "Data(recent_contacts=$recentContacts)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (recentContacts != other.recentContacts) return false
      return true
    }

    /**
     * A null recentContacts hashes to 0.
     */
    override fun hashCode(): Int = recentContacts?.hashCode() ?: 0
  }

  /**
   * pageInfo and filteredTotal are always present, but nodes can be null as a whole and can also
   * hold null entries, so consumers must handle both levels.
   */
  class RecentContacts(
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: List<Node?>?
  ) {
    override fun toString(): String = "Recent_contacts(pageInfo=$pageInfo, filteredTotal=$filteredTotal, nodes=$nodes)"

    /**
     * nodes uses List equality, element by element in order. The same nodes in another order are
     * unequal, and so is a null list compared with an empty one.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RecentContacts) return false

      if (pageInfo != other.pageInfo) return false
      if (filteredTotal != other.filteredTotal) return false
      if (nodes != other.nodes) return false
      return true
    }

    /**
     * A null nodes adds 0 while an empty list adds 1 under the List hash contract, so those two
     * cases hash differently as well.
     */
    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      result = 31 * result + filteredTotal.hashCode()
      result = 31 * result + (nodes?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Paging state: both cursors may be null, while both has-page flags are always present.
   */
  class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val hasPreviousPage: Boolean
  ) {
    override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage, startCursor=$startCursor, endCursor=$endCursor, hasPreviousPage=$hasPreviousPage)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (hasNextPage != other.hasNextPage) return false
      if (startCursor != other.startCursor) return false
      if (endCursor != other.endCursor) return false
      if (hasPreviousPage != other.hasPreviousPage) return false
      return true
    }

    /**
     * Booleans hash to 1231 for true and 1237 for false. Example for (false, null, null, false):
     * 1237, then 38347, then 1188757, then 31*1188757+1237 = 36852704.
     */
    override fun hashCode(): Int {
      var result = hasNextPage.hashCode()
      result = 31 * result + (startCursor?.hashCode() ?: 0)
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      result = 31 * result + hasPreviousPage.hashCode()
      return result
    }
  }

  /**
   * id and guid are always present. prospect and appUser are separately nullable, so a node may
   * carry either, both or neither.
   */
  class Node(
    val id: String,
    val guid: String,
    val recentActivity: Date?,
    val prospect: Prospect?,
    val appUser: AppUser?
  ) {
    override fun toString(): String = "Node(id=$id, guid=$guid, recent_activity=$recentActivity, prospect=$prospect, app_user=$appUser)"

    /**
     * recentActivity compares with Date.equals, which compares millisecond time values.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (id != other.id) return false
      if (guid != other.guid) return false
      if (recentActivity != other.recentActivity) return false
      if (prospect != other.prospect) return false
      if (appUser != other.appUser) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (recentActivity?.hashCode() ?: 0)
      result = 31 * result + (prospect?.hashCode() ?: 0)
      result = 31 * result + (appUser?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Only id and guid are non-null; every contact detail, fullName included alongside firstName and
   * lastName, may be absent.
   */
  class Prospect(
    val id: String,
    val guid: String,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val email: String?,
    val unformattedPhone: String?,
    val createdAt: Date?
  ) {
    /**
     * Includes email and phone values verbatim, so any log of a Prospect prints them.
     */
    override fun toString(): String = "Prospect(id=$id, guid=$guid, first_name=$firstName, last_name=$lastName, full_name=$fullName, email=$email, unformatted_phone=$unformattedPhone, created_at=$createdAt)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Prospect) return false

      if (id != other.id) return false
      if (guid != other.guid) return false
      if (firstName != other.firstName) return false
      if (lastName != other.lastName) return false
      if (fullName != other.fullName) return false
      if (email != other.email) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (createdAt != other.createdAt) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (firstName?.hashCode() ?: 0)
      result = 31 * result + (lastName?.hashCode() ?: 0)
      result = 31 * result + (fullName?.hashCode() ?: 0)
      result = 31 * result + (email?.hashCode() ?: 0)
      result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
      result = 31 * result + (createdAt?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Holds nullable scalars, four nullable nested objects and a nullable list of nullable
   * UserLoanApp entries. allowLoanAppAccess is a Boolean?, so null is a distinct third state apart
   * from false.
   */
  class AppUser(
    val id: String,
    val guid: String,
    val firstName: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val allowLoanAppAccess: Boolean?,
    val lastActivityAt: Date?,
    val defaultLoanGuid: String?,
    val userLoanApps: List<UserLoanApp?>?,
    val servicerProfile: ServicerProfile?,
    val loanBorrower: LoanBorrower?,
    val partner: Partner?,
    val user: User?
  ) {
    override fun toString(): String = "App_user(id=$id, guid=$guid, first_name=$firstName, last_name=$lastName, unformatted_phone=$unformattedPhone, allow_loan_app_access=$allowLoanAppAccess, last_activity_at=$lastActivityAt, default_loan_guid=$defaultLoanGuid, user_loan_apps=$userLoanApps, servicer_profile=$servicerProfile, loan_borrower=$loanBorrower, partner=$partner, user=$user)"

    /**
     * Nested objects compare through their own equals, so equality reaches down to User.email;
     * userLoanApps compares element by element in order.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUser) return false

      if (id != other.id) return false
      if (guid != other.guid) return false
      if (firstName != other.firstName) return false
      if (lastName != other.lastName) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (allowLoanAppAccess != other.allowLoanAppAccess) return false
      if (lastActivityAt != other.lastActivityAt) return false
      if (defaultLoanGuid != other.defaultLoanGuid) return false
      if (userLoanApps != other.userLoanApps) return false
      if (servicerProfile != other.servicerProfile) return false
      if (loanBorrower != other.loanBorrower) return false
      if (partner != other.partner) return false
      if (user != other.user) return false
      return true
    }

    /**
     * Each null property adds 0, so an AppUser with only id and guid set hashes to
     * (31*id.hashCode()+guid.hashCode()) times 31 to the eleventh power, wrapping silently as Int
     * arithmetic does.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (firstName?.hashCode() ?: 0)
      result = 31 * result + (lastName?.hashCode() ?: 0)
      result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
      result = 31 * result + (allowLoanAppAccess?.hashCode() ?: 0)
      result = 31 * result + (lastActivityAt?.hashCode() ?: 0)
      result = 31 * result + (defaultLoanGuid?.hashCode() ?: 0)
      result = 31 * result + (userLoanApps?.hashCode() ?: 0)
      result = 31 * result + (servicerProfile?.hashCode() ?: 0)
      result = 31 * result + (loanBorrower?.hashCode() ?: 0)
      result = 31 * result + (partner?.hashCode() ?: 0)
      result = 31 * result + (user?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * totalPhases and phasesComplete are non-null Ints, while submitted, the timestamps and
   * createdAtIndex may be null; this class enforces no relation between the two phase counts.
   */
  class UserLoanApp(
    val guid: String,
    val submitted: Boolean?,
    val submittedAt: Date?,
    val createdAt: Date?,
    val createdAtIndex: Int?,
    val updatedAt: Date?,
    val totalPhases: Int,
    val phasesComplete: Int
  ) {
    override fun toString(): String = "User_loan_app(guid=$guid, submitted=$submitted, submitted_at=$submittedAt, created_at=$createdAt, created_at_index=$createdAtIndex, updated_at=$updatedAt, total_phases=$totalPhases, phases_complete=$phasesComplete)"

    /**
     * createdAtIndex compares as Int?, so null and 0 are unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserLoanApp) return false

      if (guid != other.guid) return false
      if (submitted != other.submitted) return false
      if (submittedAt != other.submittedAt) return false
      if (createdAt != other.createdAt) return false
      if (createdAtIndex != other.createdAtIndex) return false
      if (updatedAt != other.updatedAt) return false
      if (totalPhases != other.totalPhases) return false
      if (phasesComplete != other.phasesComplete) return false
      return true
    }

    /**
     * A null createdAtIndex and a createdAtIndex of 0 both add 0 here, so objects that differ only
     * in that field hash alike while staying unequal.
     */
    override fun hashCode(): Int {
      var result = guid.hashCode()
      result = 31 * result + (submitted?.hashCode() ?: 0)
      result = 31 * result + (submittedAt?.hashCode() ?: 0)
      result = 31 * result + (createdAt?.hashCode() ?: 0)
      result = 31 * result + (createdAtIndex?.hashCode() ?: 0)
      result = 31 * result + (updatedAt?.hashCode() ?: 0)
      result = 31 * result + totalPhases.hashCode()
      result = 31 * result + phasesComplete.hashCode()
      return result
    }
  }

  /**
   * Has a single field, so equality and hashing reduce to guid alone.
   */
  class ServicerProfile(
    val guid: String
  ) {
    override fun toString(): String = "Servicer_profile(guid=$guid)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false

      if (guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int = guid.hashCode()
  }

  /**
   * Every phone is nullable, so an all-null LoanBorrower is valid and hashes to 0 through each
   * step.
   */
  class LoanBorrower(
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?
  ) {
    override fun toString(): String = "Loan_borrower(home_phone=$homePhone, cell_phone=$cellPhone, work_phone=$workPhone)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanBorrower) return false

      if (homePhone != other.homePhone) return false
      if (cellPhone != other.cellPhone) return false
      if (workPhone != other.workPhone) return false
      return true
    }

    override fun hashCode(): Int {
      var result = homePhone?.hashCode() ?: 0
      result = 31 * result + (cellPhone?.hashCode() ?: 0)
      result = 31 * result + (workPhone?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Example: Partner("a", "b") hashes to 31*97+98 = 3105.
   */
  class Partner(
    val id: String,
    val guid: String
  ) {
    override fun toString(): String = "Partner(id=$id, guid=$guid)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Partner) return false

      if (id != other.id) return false
      if (guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      return result
    }
  }

  /**
   * User(null) hashes to 0, the same as Data(null), but the type check in equals keeps the two
   * unequal.
   */
  class User(
    val email: String?
  ) {
    override fun toString(): String = "User(email=$email)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (email != other.email) return false
      return true
    }

    override fun hashCode(): Int = email?.hashCode() ?: 0
  }
}
