/*
 * Holds a __typename string and an optional OnLoanDetailsHeader with title, type, two optional
 * guid strings and an optional badge count. Both classes implement equals, hashCode and toString
 * by hand over all their properties, so two instances with the same values compare equal and hash
 * alike.
 */
package app.loan.graphql

class LoanDetailsHeaderFragment(
    val __typename: String,
    val onLoanDetailsHeader: OnLoanDetailsHeader?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality is by value, and the nested header is compared through its own equals, so two
        // fragments holding separate but equal headers compare equal.
        if (other !is LoanDetailsHeaderFragment) return false
        return __typename == other.__typename &&
            onLoanDetailsHeader == other.onLoanDetailsHeader
    }

    /**
     * Combines the fields with factor 31, counting a null header as 0, so with no header the
     * result is just __typename.hashCode(). It covers the same fields as equals, which equal
     * objects need to hash alike; a new field must be added to both.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (onLoanDetailsHeader?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LoanDetailsHeaderFragment(__typename=$__typename, onLoanDetailsHeader=$onLoanDetailsHeader)"

    class OnLoanDetailsHeader(
        val title: String,
        val type: String,
        val headerLoanGuid: String?,
        val loanAppGuid: String?,
        val badgeCount: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLoanDetailsHeader) return false
            return title == other.title &&
                type == other.type &&
                headerLoanGuid == other.headerLoanGuid &&
                loanAppGuid == other.loanAppGuid &&
                badgeCount == other.badgeCount
        }

        /**
         * title and type are non-null and hashed directly; each of the three optional fields adds
         * 0 when null before the next multiplication by 31.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (headerLoanGuid?.hashCode() ?: 0)
            result = 31 * result + (loanAppGuid?.hashCode() ?: 0)
            result = 31 * result + (badgeCount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "OnLoanDetailsHeader(title=$title, type=$type, headerLoanGuid=$headerLoanGuid, loanAppGuid=$loanAppGuid, badgeCount=$badgeCount)"
    }
}
