/*
 * Holds one titled group of loan filters. The companion mapper builds it from a JSON object, and
 * toMap writes it back out under the same three keys. ensureConnectedFilter is the only call that
 * changes the filter list.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getMappedList
import app.util.getStringOrDefault
import org.json.JSONObject

class FilterSection constructor(
		val sectionKey: String,
		val sectionTitle: String,
		private var filters: List<LoanFilter>
) {
	companion object {
		/**
		 * A missing section_key or section_title becomes an empty string instead of failing the
		 * parse.
		 */
		private val fromJson: (JSONObject) -> FilterSection = {
			FilterSection(
				sectionKey = it.getStringOrDefault("section_key", ""),
				sectionTitle = it.getStringOrDefault("section_title", ""),
				filters = it.getMappedList("filters",LoanFilter.factory)
			)
		}

		private val lazyFromJson = JsonBodyUtils.jsonResponseConverter(fromJson)

		fun getFromJson() = fromJson
	}

	fun getFilters(): List<LoanFilter> {
		return filters
	}

	/**
	 * Adds the "is_connected" filter when the section does not have one yet.
	 */
	fun ensureConnectedFilter() {
		// Works on a copy and then reassigns filters, so a list handed in through the constructor
		// is never mutated; an existing "is_connected" filter is kept as it is and not duplicated.
		val existing = filters.toMutableList()
		val connectedFilters = existing.firstOrNull { it.keyValue == "is_connected" }
		if (connectedFilters != null) {
			filters = existing
			return
		}
		existing.add(LoanFilter.BoolLoanFilter("is_connected", "Bool","Loans with App User","Loans without App User",false,false))
		this.filters = existing
	}

	fun toMap(): Map<String, Any?> = mapOf(
		"section_key" to sectionKey,
		"section_title" to sectionTitle,
		"filters" to filters.map { it.toMap() }
	)
}
