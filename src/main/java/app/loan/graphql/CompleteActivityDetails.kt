/*
 * Holds one activity event as a tree of immutable data classes shaped like a GraphQL query result,
 * with `__typename` fields naming the concrete types. The top-level record carries the event's
 * identity and display text, optional actor and object references, a list of actions and an
 * optional loan task. An action's argument exposes its concrete shape through one of several
 * nullable on-prefixed fields. The classes hold only values plus the equality, copy and toString
 * members that Kotlin generates for data classes.
 */
package app.loan.graphql

import java.util.Date

/**
 * `eventId`, `eventName` and `verb` are the only non-null values here, so a consumer must handle
 * every other field being absent.
 */
data class CompleteActivityDetails(
    val __typename: String,
    val eventId: String,
    val eventName: String,
    val verb: String,
    val activityActor: ActivityActor?,
    val activityObject: ActivityObject?,
    val title: String?,
    val subtitle: String?,
    val actions: List<Action?>?,
    val icon: String?,
    val onLoanTask: OnLoanTask?
) {
    /**
     * Only `action` and `action_name` are required; `argument` can be null even when an action is
     * present.
     */
    data class Action(
        val action: String,
        val action_name: String,
        val text: String?,
        val icon: String?,
        val argument: Argument?
    )

    data class ActivityActor(
        val class_name: String,
        val guid: String
    )

    data class ActivityObject(
        val class_name: String?,
        val guid: String?
    )

    /**
     * Follows the connection pattern: `edges` holds one page of results, and `pageInfo` says
     * whether another page follows and where it starts.
     */
    data class AppraisalHistories(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?
    )

    /**
     * Every on-prefixed field is nullable, and `__typename` is the non-null value that tells which
     * concrete type the argument has.
     */
    data class Argument(
        val __typename: String,
        val className: String?,
        val onUserLoanApp: OnUserLoanApp?,
        val onLoan: OnLoan?,
        val onRemoteLoan: OnRemoteLoan?,
        val onActionArgumentText: OnActionArgumentText?,
        val onLoanDoc: OnLoanDoc?,
        val onAppUser: OnAppUser?,
        val onVerificationOrder: OnVerificationOrder?,
        val onDisclosureAssignment: OnDisclosureAssignment?,
        val onAppraisal: OnAppraisal?,
        val onCreditReport: OnCreditReport?
    )

    data class DisclosurePackage(
        val loan_guid: String?,
        val loan_type: String?
    )

    /**
     * Both the list of edges and each edge's `node` are nullable, so reading a node takes two null
     * checks.
     */
    data class Edge(
        val node: Node?
    )

    data class Node(
        val appraisal_history_guid: String,
        val servicer_read: Boolean,
        val event_ts: Date?,
        val status: String?,
        val status_description: String?,
        val viewable: Boolean?,
        val image_url: String?
    )

    data class OnActionArgumentText(
        val text: String
    )

    data class OnAppUser(
        val id: String,
        val guid: String,
        val unformatted_phone: String?,
        val allow_loan_app_access: Boolean?,
        val servicer_profile: ServicerProfile?,
        val partner: Partner?,
        val user: User?
    )

    data class OnAppraisal(
        val guid: String,
        val appraisal_histories: AppraisalHistories?
    )

    data class OnCreditReport(
        val guid: String
    )

    data class OnDisclosureAssignment(
        val guid: String,
        val disclosure_package: DisclosurePackage?
    )

    data class OnLoan(
        val guid: String
    )

    data class OnLoanDoc(
        val id: String,
        val status: String?,
        val name: String?,
        val guid: String,
        val title: String?,
        val notes: String?,
        val image_url: String?,
        val borrower_completed_at: Date?,
        val can_view: Boolean?
    )

    /**
     * Only `created_at` is required; `viewed_at` and `completed_at` may each be null.
     */
    data class OnLoanTask(
        val guid: String,
        val created_at: Date,
        val viewed_at: Date?,
        val completed_at: Date?
    )

    data class OnRemoteLoan(
        val guid: String
    )

    data class OnUserLoanApp(
        val guid: String
    )

    data class OnVerificationOrder(
        val guid: String
    )

    data class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?
    )

    data class Partner(
        val id: String,
        val guid: String
    )

    data class ServicerProfile(
        val guid: String
    )

    /**
     * Both fields are nullable, so a present user may still have no email or name.
     */
    data class User(
        val email: String?,
        val full_name: String?
    )
}
