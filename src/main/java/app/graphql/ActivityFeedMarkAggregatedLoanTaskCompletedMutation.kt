/*
 * Describes one GraphQL mutation that marks an aggregated loan task completed for a given event
 * id, together with the typed result it yields. The client reads document(), name() and id() to
 * send the operation. It calls serializeVariables to write eventId as the $eventId variable, and
 * decodes the reply through adapter() into Data, which nests MarkAggregatedLoanTaskCompleted and
 * then a list of LoanTask guids. Each of the four classes compares and hashes by its own fields,
 * so instances built from equal values are interchangeable.
 */
package app.graphql

import app.graphql.adapter.EventIdInputAdapter
import app.graphql.adapter.MarkAggregatedLoanTaskCompletedAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
    val eventId: String
) : Mutation<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
    /**
     * The root type name passed here is "Mutation", matching the operation keyword that opens
     * QUERY_DOCUMENT.
     */
    override fun rootField() = A3.rootOf("Mutation")

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Passes the whole mutation object to the input adapter, which has eventId to write; the
     * document declares it ID!, matching the non-null Kotlin type.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        return EventIdInputAdapter.writeValue(writer, customScalarAdapters,
            this@ActivityFeedMarkAggregatedLoanTaskCompletedMutation)
    }

    /**
     * Response decoding is delegated to the adapter named here, wrapped with obj() and typed as
     * Adapter<Data>.
     */
    override fun adapter(): Adapter<Data> =
        MarkAggregatedLoanTaskCompletedAdapter.obj()

    override fun toString(): String =
        "ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId=$eventId)"

    /**
     * equals and hashCode both use eventId alone, so two mutations for the same event are equal
     * and hash alike.
     */
    override fun hashCode(): kotlin.Int {
        return eventId.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActivityFeedMarkAggregatedLoanTaskCompletedMutation) {
            return false
        }
        if (eventId != other.eventId) {
            return false
        }
        return true
    }

    /**
     * markAggregatedLoanTaskCompleted is nullable; when it is null, hashCode yields 0.
     */
    class Data(
        val markAggregatedLoanTaskCompleted: MarkAggregatedLoanTaskCompleted?
    ) : Mutation.Data {

        override fun toString() =
            "Data(mark_aggregated_loan_task_completed=$markAggregatedLoanTaskCompleted)"

        override fun hashCode(): kotlin.Int {
            return (markAggregatedLoanTaskCompleted?.hashCode() ?: 0)
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (markAggregatedLoanTaskCompleted != other.markAggregatedLoanTaskCompleted) {
                return false
            }
            return true
        }
    }

    /**
     * A null loanTasks and an empty list are unequal here: null hashes to 0, while an empty list
     * hashes to 1 under the List contract.
     */
    class MarkAggregatedLoanTaskCompleted(
        val loanTasks: List<LoanTask>?
    ) {
        override fun toString(): String = "Mark_aggregated_loan_task_completed(loan_tasks=$loanTasks)"

        override fun hashCode(): kotlin.Int {
            return (loanTasks?.hashCode() ?: 0)
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MarkAggregatedLoanTaskCompleted) {
                return false
            }
            if (loanTasks != other.loanTasks) {
                return false
            }
            return true
        }
    }

    /**
     * The document selects only guid for each task, so a task's identity here is its guid.
     */
    class LoanTask(
        val guid: String
    ) {
        override fun toString(): String = "Loan_task(guid=$guid)"

        override fun hashCode(): kotlin.Int {
            return guid.hashCode()
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanTask) {
                return false
            }
            if (guid != other.guid) {
                return false
            }
            return true
        }
    }

    /**
     * id(), document() and name() all read these shared values; in QUERY_DOCUMENT the \$ escapes
     * stop Kotlin from treating $eventId as a string template.
     */
    companion object {
        const val OPERATION_ID: String =
            "242466fcf5107619a8842e36f4567871a0cb67c5cd34235f03e03b184dd5f0ae"
        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation ActivityFeedMarkAggregatedLoanTaskCompleted($eventId: ID!) {
         *   mark_aggregated_loan_task_completed(event_id: $eventId) {
         *     loan_tasks {
         *       guid
         *     }
         *   }
         * }
         */
        val QUERY_DOCUMENT: String
            get() = "mutation ActivityFeedMarkAggregatedLoanTaskCompleted(\$eventId: ID!) { mark_aggregated_loan_task_completed(event_id: \$eventId) { loan_tasks { guid } } }"
        /**
         * Matches the operation name written inside QUERY_DOCUMENT.
         */
        const val OPERATION_NAME: String = "ActivityFeedMarkAggregatedLoanTaskCompleted"
    }
}
