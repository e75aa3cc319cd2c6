/*
 * Defines the navigation destinations as singleton objects, each pairing a route pattern that has
 * placeholders with, where arguments exist, a toRoute or buildRoute that fills them in to make a
 * concrete path. The companion picks between routes: resolveRoute sends an analytic event's target
 * to the contact list or the loan list, and loanRoute chooses the LO1003 or the embedded loan app.
 * LoanFilter carries the loan list's query values, compares by value and offers shared preset
 * instances. The toString overrides give short names that differ from the routes.
 */
package app.nav

import app.contacts.model.ContactId
import app.contacts.model.ContactSource
import app.contacts.model.ContactType
import app.dashboard.AnalyticEvent
import app.dashboard.DashboardMilestone
import app.dashboard.LoanId
import app.loans3.LoanGroup

/**
 * route is the pattern with {placeholders}, so each toRoute helper must build a string with the
 * same shape.
 */
sealed class NavDestination(val route: String) {

  data object MainRoute : NavDestination("LODashboardMain") {
    override fun toString(): String = "Main"
  }

  data object ContactListRoute : NavDestination("LODashboardContactList/{INITIAL_CONTACT_SOURCE}") {
    /**
     * Kotlin string templates turn a null source into the literal text "null" in the path segment.
     */
    fun toRoute(source: ContactSource?): String = "LODashboardContactList/${source?.name}"
    override fun toString(): String = "ContactList"
  }

  data object CalculatorRoute : NavDestination("LODashboardCalculator") {
    override fun toString(): String = "Calculator"
  }

  data object SupportArticlesRoute : NavDestination("LODashboardSupportArticles") {
    override fun toString(): String = "SupportArticles"
  }

  data object QuickLinksRoute : NavDestination("LODashboardQuickLinks") {
    override fun toString(): String = "QuickLinks"
  }

  data object PricingRoute : NavDestination("Pricing") {
    override fun toString(): String = "Pricing"
  }

  /**
   * The pattern has two path placeholders and four query placeholders, and buildRoute fills them
   * in the same order.
   */
  data object LoanListRoute :
    NavDestination("LODashboardLoanList/{LO_ID_OVERRIDE}/{INITIAL_LOAN_SOURCE}?SORT_KEY_OVERRIDE={SORT_KEY_OVERRIDE}&SORT_ORDER_OVERRIDE={SORT_ORDER_OVERRIDE}&SUBMITTED_OVERRIDE={SUBMITTED_OVERRIDE}&MILESTONE_ID_OVERRIDE={MILESTONE_ID_OVERRIDE}") {

    /**
     * A loan-app milestone maps to the default loan-apps filter with no milestone; any other
     * milestone filters the LOANS group by its own ID, so a milestone with id "7" yields
     * MILESTONE_ID_OVERRIDE=7.
     */
    fun toRoute(milestone: DashboardMilestone, contactID: ContactId) =
      buildRoute(
        if (milestone.isLoanApp) {
          LoanFilter.loanApps()
        } else {
          LoanFilter(LoanGroup.LOANS, milestoneID = milestone.id)
        },
          contactID
      )

    /**
     * Every value is put in the string directly, so a null filter or a null field becomes the text
     * "null"; a null filter gives LODashboardLoanList/<servicerID>/null?SORT_KEY_OVERRIDE=null and
     * so on.
     */
    fun buildRoute(filter: LoanFilter?, contactID: ContactId): String {

      // Only a servicer contact overrides the loan officer ID
      val servicerID =
        if (contactID.contactType == ContactType.SERVICER) {
          contactID.id
        } else {
          // For any contact that is not a servicer, the first path segment becomes the text
          // "null".
          null
        }

      // A SERVICER contact with id 42 and the loansByClosingDate filter gives
      // LODashboardLoanList/42/<LOANS
      // key>?SORT_KEY_OVERRIDE=effective_closing_date&SORT_ORDER_OVERRIDE=DESC&SUBMITTED_OVERRIDE=null&MILESTONE_ID_OVERRIDE=null.
      return "LODashboardLoanList/$servicerID/${filter?.loanType?.key}?SORT_KEY_OVERRIDE=${filter?.sortKey}&SORT_ORDER_OVERRIDE=${filter?.sortOrder}&SUBMITTED_OVERRIDE=${filter?.submitted}&MILESTONE_ID_OVERRIDE=${filter?.milestoneID}"
    }

    override fun toString(): String = "LoanList"
  }

  data object LoanAppEmbeddedRoute :
    NavDestination("LODashboardLoanAppEmbedded/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
    fun toRoute(loanID: LoanId): String = buildLoanRoute("LODashboardLoanAppEmbedded", loanID)
    override fun toString(): String = "LoanAppEmbedded"
  }

  data object LoanAppLo1003Route :
    NavDestination("LODashboardLoanAppLO1003/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
    fun toRoute(loanID: LoanId): String = buildLoanRoute("LODashboardLoanAppLO1003", loanID)
    override fun toString(): String = "LoanAppLO1003"
  }

  data object LoanRoute :
    NavDestination("LoanDetailsEntrance/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
    fun toRoute(loanID: LoanId): String = buildLoanRoute("LoanDetailsEntrance", loanID)
    override fun toString(): String = "Loan"
  }

  data object ContactRoute :
    NavDestination("ContactConnectedEntrance?contactType={contactType}&guid={guid}&id={id}") {
    /**
     * A null contactId turns all three query values into the text "null".
     */
    fun toRoute(contactId: ContactId?): String =
      "ContactConnectedEntrance?contactType=${contactId?.contactType?.key}&guid=${contactId?.guid}&id=${contactId?.id}"

    override fun toString(): String = "Contact"
  }

  data object EntranceRoute : NavDestination("LODashboardEntrance") {
    override fun toString(): String = "Entrance"
  }

  /**
   * The fully qualified name is needed because a plain NotificationsRoute here would resolve to
   * this nested object instead of the notifications package's route.
   */
  data object NotificationsRoute :
    NavDestination(app.notifications.NotificationsRoute.Entrance.route) {
    /**
     * Passing true returns the shared notifications entrance route, and passing false returns the
     * LODashboardNotificationsActivity route.
     */
    fun toRoute(useActivity: Boolean): String =
      if (useActivity) {
        route
      } else {
        NotificationsActivityRoute.route
      }

    override fun toString(): String = "Notifications"
  }

  data object NotificationsActivityRoute : NavDestination("LODashboardNotificationsActivity") {
    override fun toString(): String = "NotificationsActivity"
  }

  data object NewApplicationRoute : NavDestination("LODashboardNewApplication") {
    override fun toString(): String = "NewApplication"
  }

  data object ShareRoute : NavDestination("LODashboardShare?shareToPartner={shareToPartner}") {
    /**
     * With the default value this yields LODashboardShare?shareToPartner=false.
     */
    fun toRoute(shareToPartner: Boolean = false): String =
      "LODashboardShare?shareToPartner=$shareToPartner"

    override fun toString(): String = "Share"
  }

  data object TaskListRoute : NavDestination("TaskTaskList") {
    override fun toString(): String = "TaskList"
  }

  data object TaskRoute : NavDestination("TaskNavigateToTask/{taskGuid}") {
    fun toRoute(taskGuid: String): String = "TaskNavigateToTask/$taskGuid"
    override fun toString(): String = "Task"
  }

  companion object {
    /**
     * Only a ContactListRoute target goes to the contact list, and every other destination falls
     * through to the loan list. If the payload has the wrong type, as? turns it into null, so the
     * route is built with null values instead of throwing.
     */
    fun resolveRoute(analytic: AnalyticEvent, contactID: ContactId): String =
      when (analytic.target.destination) {
        ContactListRoute -> ContactListRoute.toRoute(analytic.target.payload as? ContactSource)
        else -> LoanListRoute.buildRoute(analytic.target.payload as? LoanFilter, contactID)
      }

    fun loanRoute(loan: LoanId, useLo1003: Boolean): String =
      if (useLo1003) {
        LoanAppLo1003Route.toRoute(loan)
      } else {
        LoanAppEmbeddedRoute.toRoute(loan)
      }

    /**
     * Fills the three loan placeholders that LoanAppEmbedded, LoanAppLo1003 and Loan share: a root
     * R yields R/<type key>/<guid>?NavLoanID=<id>.
     */
    fun buildLoanRoute(routeRoot: String, loanID: LoanId): String =
      "$routeRoot/${loanID.type.key}/${loanID.guid}?NavLoanID=${loanID.id}"
  }

  /**
   * A plain class whose hand-written equals, hashCode and toString cover all five fields, so two
   * filters with equal fields compare as equal.
   */
  class LoanFilter(
    val loanType: LoanGroup,
    val sortKey: String? = null,
    val sortOrder: String? = null,
    val submitted: Boolean? = null,
    val milestoneID: String? = null,
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanFilter) return false

      if (loanType != other.loanType) return false
      if (sortKey != other.sortKey) return false
      if (sortOrder != other.sortOrder) return false
      if (submitted != other.submitted) return false
      return milestoneID == other.milestoneID
    }

    /**
     * Combines the fields in declaration order with the usual multiplier of 31, and each null
     * field adds 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
      var result = loanType.hashCode()
      result = 31 * result + (sortKey?.hashCode() ?: 0)
      result = 31 * result + (sortOrder?.hashCode() ?: 0)
      result = 31 * result + (submitted?.hashCode() ?: 0)
      result = 31 * result + (milestoneID?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "LoanFilter(loanType=$loanType, sortKey=$sortKey, sortOrder=$sortOrder, submitted=$submitted, milestoneID=$milestoneID)"

    /**
     * Each preset is created once and its accessor hands back that same instance every time, which
     * is safe to share because all fields are read-only vals.
     */
    companion object {
      private val loansDefault = LoanFilter(LoanGroup.LOANS)
      private val loanAppsDefault = LoanFilter(LoanGroup.LOAN_APPS)
      /**
       * Loan apps sorted ascending by updated_at, with submitted set to false.
       */
      private val loanAppsByUpdated =
        LoanFilter(LoanGroup.LOAN_APPS, "updated_at", "ASC", submitted = false)
      private val loansByClosingDate =
        LoanFilter(LoanGroup.LOANS, "effective_closing_date", "DESC")
      private val loanAppsByCreated = LoanFilter(LoanGroup.LOAN_APPS, "created_at", "DESC")

      fun loanAppsByUpdated() = loanAppsByUpdated

      fun loansByClosingDate() = loansByClosingDate

      fun loans() = loansDefault

      fun loanApps() = loanAppsDefault

      fun loanAppsByCreated() = loanAppsByCreated
    }
  }
}
