/*
 * Defines the markLoanTasksCompleted GraphQL mutation, which sends a list of task guids with a
 * completed flag and reads back the guid of each loan_task in the result. It implements y_2 rather
 * than G_2, and its Data implements B_2.a_2. Variable writing goes through TaskListAdapter.toJson
 * and parsing through MarkLoanTasksCompletedAdapter. Equality covers both inputs, so the same
 * guids with a different flag make a different mutation object.
 */
package app.graphql.queries

import A3.B_2
import A3.b_2
import A3.d_2
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapters.MarkLoanTasksCompletedAdapter
import app.graphql.adapters.TaskListAdapter

/**
 * guidList follows List equality, so the same guids in another order, or with duplicates, make a
 * different mutation object.
 */
class MarkLoanTasksCompletedMutation(
        val guidList: List<String>,
        val completed: Boolean
) : y_2<MarkLoanTasksCompletedMutation.Data> {
    // Operation document
    override fun c(): String = QueryDocument.document()

    override fun name(): String = "markLoanTasksCompleted"

    override fun id(): String = "b790943b2da04031b0d62171ec89f51e6a8bdd5f42882e41ae8d55a0c027622b"

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        TaskListAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> = d_2.d(MarkLoanTasksCompletedAdapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkLoanTasksCompletedMutation) return false
        if (this.guidList != other.guidList) return false
        if (this.completed != other.completed) return false
        return true
    }

    override fun hashCode(): Int {
        // A list's hash depends on its order. For an empty list (hash 1) and completed true (a
        // Boolean hash of 1231 on the JVM), this gives 31 * 1 + 1231 = 1262.
        var result = this.guidList.hashCode()
        result = 31 * result + this.completed.hashCode()
        return result
    }

    override fun toString(): String = "MarkLoanTasksCompletedMutation(guidList=$guidList, completed=$completed)"

    data class Data(
            val markLoanTasksCompleted: MarkLoanTasksCompleted?
    ) : B_2.a_2 {
        override fun hashCode(): Int {
            return markLoanTasksCompleted?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.markLoanTasksCompleted != other.markLoanTasksCompleted) return false
            return true
        }

        override fun toString(): String {
            return "Data(mark_loan_tasks_completed=$markLoanTasksCompleted)"
        }
    }

    /**
     * loanTasks may be null as a whole, but each LoanTask inside it has a non-null guid.
     */
    data class MarkLoanTasksCompleted(
            val loanTasks: List<LoanTask>?
    ) {
        override fun hashCode(): Int {
            return loanTasks?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarkLoanTasksCompleted) return false
            if (this.loanTasks != other.loanTasks) return false
            return true
        }

        override fun toString(): String {
            return "Mark_loan_tasks_completed(loan_tasks=$loanTasks)"
        }
    }

    data class LoanTask(
            val guid: String
    ) {
        override fun hashCode(): Int {
            return guid.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanTask) return false
            if (this.guid != other.guid) return false
            return true
        }

        override fun toString(): String {
            return "Loan_task(guid=$guid)"
        }
    }

    companion object QueryDocument {
        /**
         * Both variables are non-null, and $guidList also requires non-null elements, which
         * matches List<String>; the selection asks only for the guid of each returned task.
         */
        fun document(): String = "mutation markLoanTasksCompleted(\$guidList: [ID!]!, \$completed: Boolean!) { mark_loan_tasks_completed(guid_list: \$guidList, completed: \$completed) { loan_tasks { guid } } }"
    }
}
