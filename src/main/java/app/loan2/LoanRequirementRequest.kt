/*
 * Holds a new loan requirement's name, notes and notification choices, and the companion's
 * serializer turns them into a request map.
 */
package app.loan2

import app.network2.mapRequestConverter

class LoanRequirementRequest(
    val name: String,
    val message: String,
    val sendPush: Boolean,
    val sendEmail: Boolean,
) {
    /**
     * message is sent under "notes" and sendPush under "send_notification", so the keys sent
     * differ from the property names. Renaming a key changes what is sent.
     */
    fun toSerializedMap() = mapOf(
        "name" to name,
        "notes" to message,
        "send_notification" to sendPush,
        "send_email" to sendEmail,
    )

    /**
     * Compares all four fields, and hashCode combines them in the same order using the multiplier
     * 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanRequirementRequest) return false

        if (name != other.name) return false
        if (message != other.message) return false
        if (sendPush != other.sendPush) return false
        if (sendEmail != other.sendEmail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + sendPush.hashCode()
        result = 31 * result + sendEmail.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanRequirementRequest(name=$name, message=$message, sendPush=$sendPush, sendEmail=$sendEmail)"
    }

    companion object  {
        /**
         * Passes the member function reference, so mapRequestConverter receives a
         * (LoanRequirementRequest) -> Map function.
         */
        val serializer = mapRequestConverter(LoanRequirementRequest::toSerializedMap)
    }
}
