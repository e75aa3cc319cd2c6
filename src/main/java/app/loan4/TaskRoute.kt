/*
 * Defines the task area's navigation destinations as a sealed set of objects. Each object holds a
 * route pattern with placeholders, and most also have a buildRoute that produces a concrete route
 * to navigate to. Loan-based builders delegate to LoanNavigation.buildLoanRoute with a prefix
 * equal to the pattern's first segment, so a pattern and its builder must be changed together.
 * toString returns a short name instead of the data object default.
 */
package app.loan4

import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import app.tasks.model.ActivityEntry
import android.net.Uri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class TaskRoute(val route: String) {
    companion object {
        /**
         * The guid is inserted without encoding into a relative API path, not a full URL.
         */
        fun documentUrl(guid: String) = "/app_api/v1/view_doc/loan_doc/$guid"
    }
    
    data object EntranceRoute : TaskRoute("TaskEntrance") {
        override fun toString(): String = "Entrance"
    }

    data object TaskListRoute : TaskRoute("TaskTaskList") {
        override fun toString(): String = "TaskList"
    }

    /**
     * The NavLoanTypeKey, NavLoanGuid and NavLoanID placeholders are expected to be filled by
     * buildLoanRoute from the LoanKey.
     */
    data object AppraisalRoute : TaskRoute("TaskAppraisal/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
        fun buildRoute(loanID: LoanKey) = LoanNavigation.buildLoanRoute("TaskAppraisal", loanID)
        override fun toString(): String = "Appraisal"
    }

    data object PDFViewerRoute :
        TaskRoute("TaskPDFViewer/{urlExtension}?taskGuid={taskGuid}&title={title}") {
        /**
         * Encoding keeps characters such as '/' inside the single {urlExtension} segment. taskGuid
         * goes in as it is, title is encoded, and a null one becomes the text "null".
         */
        fun buildRoute(urlExtension: String, taskGuid: String? = null, title: String? = null): String = "TaskPDFViewer/${URLEncoder.encode(urlExtension, StandardCharsets.UTF_8.toString())}?taskGuid=${taskGuid}&title=${title?.let { Uri.encode(it) }}"
        override fun toString(): String = "PDFViewer"
    }

    /**
     * The task guid is its own path segment ahead of the loan part. The review flag is appended
     * with '&' after the NavLoanID query in the pattern. It is true only for a CreditReport task,
     * so any other task type builds the route with false.
     */
    data object RunCreditRoute : TaskRoute("RunCredit/{LOAN_TASK_GUID}/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}&IS_REVIEW_CREDIT_LOAN_TASK={IS_REVIEW_CREDIT_LOAN_TASK}") {
        fun buildRoute(task: ActivityEntry, loanID: LoanKey) =
            LoanNavigation.buildLoanRoute("RunCredit/${task.taskGuid}", loanID) + "&IS_REVIEW_CREDIT_LOAN_TASK=${task.type == ActivityEntry.Type.CreditReport}"

        override fun toString(): String = "RunCredit"
    }

    data object LoanAppEmbeddedRoute :
        TaskRoute("TaskLoanAppEmbedded/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
        fun buildRoute(loanID: LoanKey) = LoanNavigation.buildLoanRoute("TaskLoanAppEmbedded", loanID)
        override fun toString(): String = "LoanAppEmbedded"
    }

    data object LoanAppLO1003Route :
        TaskRoute("TaskLoanAppLO1003/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
        fun buildRoute(loanID: LoanKey) = LoanNavigation.buildLoanRoute("TaskLoanAppLO1003", loanID)
        override fun toString(): String = "LoanAppLO1003"
    }

    /**
     * There is no builder here, so callers have to substitute the taskGuid segment themselves.
     */
    data object NavigateToTaskRoute : TaskRoute("TaskNavigateToTask/{taskGuid}") {
        override fun toString(): String = "NavigateToTask"
    }

    /**
     * The order guid is used as the only path segment, and buildRoute does not encode it.
     */
    data object VOARoute : TaskRoute("TaskVOA/{orderGuid}") {
        fun buildRoute(task: ActivityEntry) = "TaskVOA/${task.orderGuid}"
        override fun toString(): String = "VOA"
    }


}
