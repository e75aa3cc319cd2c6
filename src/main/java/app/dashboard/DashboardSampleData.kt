/*
 * Defines fixed task card states built from five private ActivityEntry samples. Each state passes
 * a task list plus two hand-set counts, which fill unresolvedLoanTasksCount and
 * urgentLoanTasksCount in that order and need not match the list. Variants come from copy, so one
 * base task can appear several times with the same guid.
 */
package app.dashboard

import java.math.BigDecimal
import app.tasks.model.ActivityEntry

/**
 * Has no instance members; every sample is read through the companion.
 */
abstract class DashboardSampleData {
    companion object {
        /**
         * The base tasks stay private, and only the card states built from them are public. Each
         * task reuses its guid string as its loanId.
         */
        private val appraisalTask = ActivityEntry(
            guid = "appraisalGuid",
            type = ActivityEntry.Type.Appraisal,
            title = "appraisal",
            contactName = "Shaggy Rogers",
            purpose = "House",
            loanType = "Rural",
            loanAmount = BigDecimal(500_000.0),
            loanId = "appraisalGuid",
        )

        private val creditReportTask = ActivityEntry(
            guid = "creditReportGuid",
            type = ActivityEntry.Type.CreditReport,
            title = "creditReport",
            contactName = "Johnny Bravo",
            purpose = "New Build",
            loanType = "FHA",
            loanAmount = BigDecimal(360_000.0),
            loanId = "creditReportGuid",
        )

        /**
         * The only base task that sets isResolved to true.
         */
        private val runCreditTask = ActivityEntry(
            guid = "runCreditGuid",
            type = ActivityEntry.Type.RunCredit,
            title = "runCredit",
            contactName = "Shaggy Rogers",
            purpose = "House",
            loanType = "Rural",
            loanAmount = BigDecimal(10_000_000.0),
            loanId = "runCreditGuid",
            isResolved = true,
        )

        private val signDisclosureTask = ActivityEntry(
            guid = "signDisclosureGuid",
            type = ActivityEntry.Type.SignDisclosures,
            title = "signDisclosure",
            contactName = "Casey Example",
            purpose = "Refinance",
            loanType = "Conventional",
            loanAmount = BigDecimal(500_000.0),
            loanId = "signDisclosureGuid",
        )

        /**
         * Sets type VOA but leaves contact name, purpose, loan type and amount null, so the entry
         * has none of its optional details.
         */
        private val undefinedTask = ActivityEntry(
            guid = "undefinedGuid",
            type = ActivityEntry.Type.VOA,
            title = "undefined",
            contactName = null,
            purpose = null,
            loanType = null,
            loanAmount = null,
            loanId = "undefinedGuid",
        )

        /**
         * The counts are 99,999 unresolved and 999 urgent, far above the three listed tasks.
         */
        val overflowTaskCardState = LODashboardTaskCardState(
            listOf(signDisclosureTask, creditReportTask, appraisalTask),
            99_999,
            999,
        )

        /**
         * Lists all four complete base tasks with 12 unresolved and 0 urgent, so the counts do not
         * follow the list length.
         */
        val allTasksCardState = LODashboardTaskCardState(
            listOf(signDisclosureTask, creditReportTask, appraisalTask, runCreditTask),
            12,
            0,
        )

        /**
         * Each copy nulls one or two fields of a base task, and undefinedTask has all four of them
         * null. The second runCredit copy also sets isResolved to false, so that task appears both
         * resolved and unresolved.
         */
        val fullTaskCardState = LODashboardTaskCardState(
            listOf(
                signDisclosureTask.copy(
                    contactName = null,
                ),
                creditReportTask.copy(
                    loanType = null,
                ),
                appraisalTask.copy(
                    purpose = null,
                ),
                runCreditTask.copy(
                    loanAmount = null,
                ),
                runCreditTask.copy(
                    purpose = null,
                    loanType = null,
                    isResolved = false,
                ),
                appraisalTask.copy(
                    loanType = null,
                    loanAmount = null,
                ),
                appraisalTask.copy(
                    purpose = null,
                    loanAmount = null,
                ),
                undefinedTask,
            ),
            12,
            0,
        )

        /**
         * Blanks the same fields as fullTaskCardState, but with empty strings and BigDecimal.ZERO
         * instead of null. It leaves out undefinedTask and reports one urgent task.
         */
        val sampleTaskCardState = LODashboardTaskCardState(
            listOf(
                signDisclosureTask.copy(
                    contactName = "",
                ),
                creditReportTask.copy(
                    loanType = "",
                ),
                appraisalTask.copy(
                    purpose = "",
                ),
                runCreditTask.copy(
                    loanAmount = BigDecimal.ZERO,
                ),
                runCreditTask.copy(
                    purpose = "",
                    loanType = "",
                    isResolved = false,
                ),
                appraisalTask.copy(
                    loanType = "",
                    loanAmount = BigDecimal.ZERO,
                ),
                appraisalTask.copy(
                    purpose = "",
                    loanAmount = BigDecimal.ZERO,
                ),
            ),
            12,
            1,
        )
    }
}
