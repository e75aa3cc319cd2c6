/*
 * Models the kinds of requests listed for a loan as a sealed hierarchy: footer, custom form,
 * document folder, disclosure assignment and section divider, plus an empty case. Each kind except
 * RequestDivider compares by its single property, and because the class is sealed, a when over
 * LoanRequest can be exhaustive.
 */
package app.loan2

import app.form.CustomFormRequest

sealed class LoanRequest {
    /**
     * It is sealed and abstract, so only its own subclasses can be instances of this case.
     */
    sealed class EmptyRequest : LoanRequest()

    /**
     * Equality and hashing use only label, so two footers with null labels are equal and both hash
     * to 0.
     */
    class FooterRequest(
        val label: String? = null
    ) : LoanRequest() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterRequest) return false

            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {
            return label?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Prints "Footer" rather than the class name.
            return "Footer(label=$label)"
        }
    }

    class FormRequest(
        val customFormRequest: CustomFormRequest
    ) : LoanRequest() {
        /**
         * Delegates to CustomFormRequest's own equals, so two wrappers match exactly when their
         * requests do. hashCode follows the same rule.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FormRequest) return false

            if (customFormRequest != other.customFormRequest) return false

            return true
        }

        override fun hashCode(): Int {
            return customFormRequest.hashCode()
        }

        override fun toString(): String {
            return "FormRequest(customFormRequest=$customFormRequest)"
        }
    }

    class DocRequest(
        val loanDocFolder: LoanDocFolder
    ) : LoanRequest() {
        /**
         * Two document requests match when their LoanDocFolder values are equal by that class's
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DocRequest) return false

            if (loanDocFolder != other.loanDocFolder) return false

            return true
        }

        override fun hashCode(): Int {
            return loanDocFolder.hashCode()
        }

        override fun toString(): String {
            return "DocRequest(loanDocFolder=$loanDocFolder)"
        }
    }

    /**
     * A section title between requests (app.loans.ui.RequestListAdapter shows its title).
     */
    class RequestDivider(
        val title: String? = null
    ) : LoanRequest()

    class DisclosureRequest(
        val assignment: Assignment
    ) : LoanRequest() {
        /**
         * Compares by the wrapped Assignment alone, so requests over equal assignments count as
         * the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisclosureRequest) return false

            if (assignment != other.assignment) return false

            return true
        }

        override fun hashCode(): Int {
            return assignment.hashCode()
        }

        override fun toString(): String {
            return "DisclosureRequest(assignment=$assignment)"
        }
    }
}
