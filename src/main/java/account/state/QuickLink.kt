/*
 * One account quick link, with its icon, target URL and browser choice.
 */
package account.state

import app.design.IconType

data class QuickLink(
	val id: String,
	val icon: IconType,
	val linkUrl: String,
	val label: String,
	val forExternalBrowser: Boolean,
)
