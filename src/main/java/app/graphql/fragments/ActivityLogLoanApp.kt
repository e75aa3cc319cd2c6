/*
 * Holds one loan application's id, guid and optional borrower name as a value object whose
 * equality, hash and string form all cover the three fields.
 */
package app.graphql.fragments

class ActivityLogLoanApp(
    val id: String,
    val guid: String,
    val borrowerName: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityLogLoanApp) return false
        if (id != other.id) return false
        if (guid != other.guid) return false
        if (borrowerName != other.borrowerName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + guid.hashCode()
        // A null borrowerName adds 0, which keeps the hash consistent with equals, since equals
        // treats two nulls as equal.
        result = 31 * result + (borrowerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ActivityLogLoanApp(id=$id, guid=$guid, borrower_name=$borrowerName)"
}
