package liability

import app.R.string as ResourceIds2

/**
 * Each entry holds the string resource id used to display that account status.
 */
enum class AccountStatus(val resId: Int) {
    OPEN(ResourceIds2.account_status_open),
    PAID(ResourceIds2.account_status_paid),
    FROZEN(ResourceIds2.account_status_frozen),
    CLOSED(ResourceIds2.account_status_closed),
    TRANSFERRED(ResourceIds2.account_status_transferred),
    ;
}
