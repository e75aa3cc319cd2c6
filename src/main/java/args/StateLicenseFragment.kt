package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the share flow's contact-details page (UnifiedShareFlowContactInfoSelectFragment
 * reads them with navArgs; UnifiedShareFlowMainDirections puts them under these keys): whether the
 * phone numbers and the emails are offered, and the number and email already chosen.
 */
data class StateLicenseFragment(
    val phoneEnabled: Boolean = true,
    val emailEnabled: Boolean = true,
    val phoneFilter: String = "",
    val emailFilter: String = ""
) : NavArgs {
    companion object {
        /** navArgs finds this by reflection. A missing key keeps its default. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StateLicenseFragment = StateLicenseFragment(
            bundle.getBoolean("showCurrentPhone", true),
            bundle.getBoolean("showCurrentEmail", true),
            bundle.getString("selectedPhone") ?: "",
            bundle.getString("selectedEmail") ?: ""
        )
    }
}
