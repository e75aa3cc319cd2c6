package liability

import app.R.string as ResourceIds2

/**
 * Each entry holds the string resource id used to display who owns the account.
 */
enum class OwnershipType(val resId: Int) {
    INDIVIDUAL(ResourceIds2.ownership_type_individual),
    JOINT(ResourceIds2.ownership_type_joint),
    ;
}
