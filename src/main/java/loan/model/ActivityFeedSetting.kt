/*
 * Maps raw setting strings to enum constants. Each constant keeps the exact string it stands for
 * in rawValue. findByRawValue scans the constants in declaration order and returns the first whose
 * rawValue equals the input, or UNKNOWN__ when none does. The constants come in threes per event:
 * a base name, a _for_servicer_profiles variant and a _for_team_members variant, so each audience
 * is a separate constant rather than a flag on one. The companion also builds a private type value
 * from a name string and the list of raw strings, which leaves out UNKNOWN__.
 */
package loan.model

import A3.s_2

/**
 * rawValue is the only thing findByRawValue compares. Here it equals each constant's name, but
 * lookup goes by the string. Changing a string means inputs carrying the old text fall back to
 * UNKNOWN__.
 */
enum class ActivityFeedSetting(val rawValue:String) {
    appraisal_ready_visibility("appraisal_ready_visibility"),
    appraisal_ready_visibility_for_servicer_profiles("appraisal_ready_visibility_for_servicer_profiles"),
    appraisal_ready_visibility_for_team_members("appraisal_ready_visibility_for_team_members"),
    credit_authorization_received_visibility("credit_authorization_received_visibility"),
    credit_authorization_received_visibility_for_servicer_profiles("credit_authorization_received_visibility_for_servicer_profiles"),
    credit_authorization_received_visibility_for_team_members("credit_authorization_received_visibility_for_team_members"),
    credit_report_ready_visibility("credit_report_ready_visibility"),
    credit_report_ready_visibility_for_servicer_profiles("credit_report_ready_visibility_for_servicer_profiles"),
    credit_report_ready_visibility_for_team_members("credit_report_ready_visibility_for_team_members"),
    disclosure_assignment_assigned_to_servicer_visibility("disclosure_assignment_assigned_to_servicer_visibility"),
    disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles("disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles"),
    disclosure_assignment_assigned_to_servicer_visibility_for_team_members("disclosure_assignment_assigned_to_servicer_visibility_for_team_members"),
    doc_uploaded_visibility("doc_uploaded_visibility"),
    doc_uploaded_visibility_for_servicer_profiles("doc_uploaded_visibility_for_servicer_profiles"),
    doc_uploaded_visibility_for_team_members("doc_uploaded_visibility_for_team_members"),
    loan_app_submitted_visibility("loan_app_submitted_visibility"),
    loan_app_submitted_visibility_for_servicer_profiles("loan_app_submitted_visibility_for_servicer_profiles"),
    loan_app_submitted_visibility_for_team_members("loan_app_submitted_visibility_for_team_members"),
    voa_report_to_review_visibility("voa_report_to_review_visibility"),
    voa_report_to_review_visibility_for_servicer_profiles("voa_report_to_review_visibility_for_servicer_profiles"),
    voa_report_to_review_visibility_for_team_members("voa_report_to_review_visibility_for_team_members"),
    /**
     * UNKNOWN__ is the fallback for any unmatched input, including different casing such as
     * "DOC_UPLOADED_VISIBILITY", because the comparison is exact and case-sensitive. Passing
     * "UNKNOWN__" itself also returns it, through an ordinary match in the loop.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list repeats the raw strings of the 21 real constants in declaration order, without
         * UNKNOWN__. A new constant needs its string added here as well as in the entries above.
         */
        private val type = s_2("ActivityFeedSettingEnum", listOf("appraisal_ready_visibility", "appraisal_ready_visibility_for_servicer_profiles", "appraisal_ready_visibility_for_team_members", "credit_authorization_received_visibility", "credit_authorization_received_visibility_for_servicer_profiles", "credit_authorization_received_visibility_for_team_members", "credit_report_ready_visibility", "credit_report_ready_visibility_for_servicer_profiles", "credit_report_ready_visibility_for_team_members", "disclosure_assignment_assigned_to_servicer_visibility", "disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles", "disclosure_assignment_assigned_to_servicer_visibility_for_team_members", "doc_uploaded_visibility", "doc_uploaded_visibility_for_servicer_profiles", "doc_uploaded_visibility_for_team_members", "loan_app_submitted_visibility", "loan_app_submitted_visibility_for_servicer_profiles", "loan_app_submitted_visibility_for_team_members", "voa_report_to_review_visibility", "voa_report_to_review_visibility_for_servicer_profiles", "voa_report_to_review_visibility_for_team_members"))
        fun findByRawValue(rawValue:String):ActivityFeedSetting {
            // This is a linear scan over values(), which returns a fresh array on every call, so
            // each lookup walks up to all 22 constants before falling through.
            for(value in ActivityFeedSetting.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            // This is reached only when no constant's rawValue matched, so the method never
            // returns null and never throws on unknown text.
            return UNKNOWN__
        }
    }
}
