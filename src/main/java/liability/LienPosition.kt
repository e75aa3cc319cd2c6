/*
 * Ranks a lien as first, second or other, each tied to a string resource id.
 */
package liability

import app.R.string as ResourceIds2

enum class LienPosition(val resId: Int) {
    FIRST_LIEN(ResourceIds2.lien_position_first),
    SECOND_LIEN(ResourceIds2.lien_position_second),
    OTHER(ResourceIds2.lien_position_other),
    ;

    companion object {
    }
}
