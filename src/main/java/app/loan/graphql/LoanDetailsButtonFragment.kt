/*
 * Holds a result's typename together with an optional OnLoanDetailsButton, which carries a title
 * and optional action and icon strings. Both classes compare, hash and print by value.
 */
package app.loan.graphql

class LoanDetailsButtonFragment(
    val typename: String,
    val onLoanDetailsButton: OnLoanDetailsButton?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanDetailsButtonFragment) return false
        if (typename != other.typename) return false
        // Two fragments with the same typename still differ if only one of them has button data,
        // since null never equals an instance.
        if (onLoanDetailsButton != other.onLoanDetailsButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (onLoanDetailsButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoanDetailsButtonFragment(__typename=$typename, onLoanDetailsButton=$onLoanDetailsButton)"
    }

    class OnLoanDetailsButton(
        val title: String,
        val action: String?,
        val icon: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLoanDetailsButton) return false
            if (title != other.title) return false
            if (action != other.action) return false
            if (icon != other.icon) return false

            return true
        }

        override fun hashCode(): Int {
            // With action and icon both null, the hash is title.hashCode() * 961, wrapping on Int
            // overflow, because each null adds 0 after a multiply by 31.
            var result = title.hashCode()
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (icon?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnLoanDetailsButton(title=$title, action=$action, icon=$icon)"
        }
    }
}
