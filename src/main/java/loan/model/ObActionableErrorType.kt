/*
 * Turns error-type strings into ObActionableErrorType constants so callers can branch on them.
 * fromRawValue does an exact, case-sensitive search over every constant and returns UNKNOWN__ when
 * no rawValue matches.
 */
package loan.model

import A3.s_2

enum class ObActionableErrorType(val rawValue: String) {
    /**
     * Each rawValue equals its constant name, so fromRawValue agrees with valueOf for listed names
     * but returns UNKNOWN__ instead of throwing on others.
     */
    ALREADY_LOCKED_ERROR("ALREADY_LOCKED_ERROR"), ALREADY_PENDING_ERROR("ALREADY_PENDING_ERROR"), BUSINESS_CHANNEL_MISMATCH_ERROR("BUSINESS_CHANNEL_MISMATCH_ERROR"), COMPLIANCE_QUESTION_ANSWER_ERROR("COMPLIANCE_QUESTION_ANSWER_ERROR"), CONCURRENT_LOAN_ACCESS_ERROR("CONCURRENT_LOAN_ACCESS_ERROR"), CREDENTIALS_NOT_FOUND_ERROR("CREDENTIALS_NOT_FOUND_ERROR"), ENCOMPASS_PULL_ERROR("ENCOMPASS_PULL_ERROR"), EXPIRED_SEARCH_ERROR("EXPIRED_SEARCH_ERROR"), INVALID_CREDENTIALS_ERROR("INVALID_CREDENTIALS_ERROR"), INVALID_PRODUCT_ERROR("INVALID_PRODUCT_ERROR"), ITEM_NOT_FOUND_ERROR("ITEM_NOT_FOUND_ERROR"), LOAN_ACCESS_ERROR("LOAN_ACCESS_ERROR"), LOAN_UPDATE_ERROR("LOAN_UPDATE_ERROR"), LOCK_DESK_CLOSED_ERROR("LOCK_DESK_CLOSED_ERROR"), MISSING_OB_LOAN_ERROR("MISSING_OB_LOAN_ERROR"), PROPERTY_TBD_ERROR("PROPERTY_TBD_ERROR"), UNAUTHORIZED_ERROR("UNAUTHORIZED_ERROR"), UNKNOWN_ERROR("UNKNOWN_ERROR"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list passed here holds every rawValue except UNKNOWN__.
         */
        private val type = s_2("ObActionableErrorTypeEnum", listOf("ALREADY_LOCKED_ERROR","ALREADY_PENDING_ERROR","BUSINESS_CHANNEL_MISMATCH_ERROR","COMPLIANCE_QUESTION_ANSWER_ERROR","CONCURRENT_LOAN_ACCESS_ERROR","CREDENTIALS_NOT_FOUND_ERROR","ENCOMPASS_PULL_ERROR","EXPIRED_SEARCH_ERROR","INVALID_CREDENTIALS_ERROR","INVALID_PRODUCT_ERROR","ITEM_NOT_FOUND_ERROR","LOAN_ACCESS_ERROR","LOAN_UPDATE_ERROR","LOCK_DESK_CLOSED_ERROR","MISSING_OB_LOAN_ERROR","PROPERTY_TBD_ERROR","UNAUTHORIZED_ERROR","UNKNOWN_ERROR"))

        fun fromRawValue(rawValue: String): ObActionableErrorType {
            ObActionableErrorType.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            // An unlisted code such as "RATE_EXPIRED_ERROR" ends here as UNKNOWN__, not
            // UNKNOWN_ERROR, which only the exact string "UNKNOWN_ERROR" produces. Handlers that
            // check for UNKNOWN_ERROR alone miss such codes.
            return ObActionableErrorType.UNKNOWN__
        }
    }
}
