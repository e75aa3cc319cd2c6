/*
 * Immutable snapshot of the overview screen's data, flags, service toggles and title.
 */
package sylavio

import loan.SylaVio

data class SylaVioState(
	val sylaVio: SylaVio? = null,
	val overviewTitleOverride: String? = null,
	val loading: Boolean = true,
	val refreshing: Boolean = false,
	val needsRefresh: Boolean = false,
	val error: Boolean = false,
	val errorMessage: String? = null,
	val servicesState: ServicesState? = null,
	val partnersEnabled: Boolean = false,
) {
	/**
	 * An override wins; otherwise the loaded item's validName.
	 */
	val overviewTitle: String? get() = overviewTitleOverride ?: sylaVio?.validName
}
