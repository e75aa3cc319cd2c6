/*
 * Holds a borrower's optional first and last name, email and three phone numbers, compared, hashed
 * and printed by value.
 */
package app.loan.graphql

class VOIELoanAppBorrowerFragment(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VOIELoanAppBorrowerFragment) return false
        // Each field uses nullable equality, so null equals only null. Two instances with all six
        // fields null are equal, and both hash to 0.
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (homePhone != other.homePhone) return false
        if (cellPhone != other.cellPhone) return false
        if (workPhone != other.workPhone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (homePhone?.hashCode() ?: 0)
        result = 31 * result + (cellPhone?.hashCode() ?: 0)
        result = 31 * result + (workPhone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed labels are snake_case, such as first_name, while the properties are
        // camelCase.
        return (
            "VOIELoanAppBorrowerFragment(first_name=$firstName, last_name=$lastName, " +
            "email=$email, home_phone=$homePhone, cell_phone=$cellPhone, work_phone=$workPhone)"
        )
    }
}
