/*
 * CRM kinds with label keys; both SUREFIRE kinds share one, and NOT_CONFIGURED and ERROR have
 * none.
 */
package app.contact

enum class CrmType(val label: String?) {
    SUREFIRE("res:surefire"),
    SUREFIRE_REST("res:surefire"),
    TOTAL_EXPERT("res:total_expert"),
    MOCK_VENDOR("res:mock_vendor"),
    NOT_CONFIGURED(null),
    ERROR(null)
}
