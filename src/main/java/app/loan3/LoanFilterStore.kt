/*
 * Stores loan filter maps and a custom response in app preferences as JSON strings and reads them
 * back. Each map is written as a JSON object whose values are serialized LoanFilter objects, and
 * readFilterValues rebuilds it. The LoanGroup-based methods pick their key through sourceToKey.
 * The app and loan setters write null in place of an empty map.
 */
package app.loan3

import app.config.keys.StringPreference
import app.loan2.CustomDrasaViaResponse
import app.loan2.LoanFilter
import app.loans3.LoanGroup
import app.network2.JsonBodyUtils
import app.nexus.settings.AppPrefs
import org.json.JSONObject

class LoanFilterStore(private val prefs: AppPrefs) {
    /**
     * orEmpty turns a missing key into an empty map, whereas getFilterValues returns null then.
     */
    fun getLoanAppFilterValues() = readFilterValues(StringPreference.CUSTOM_LOAN_APP_FILTER_VALUES).orEmpty()

    fun getLoanFilterValues() = readFilterValues(StringPreference.CUSTOM_LOAN_FILTER_VALUES).orEmpty()

    fun getCustomDrasaVia(): CustomDrasaViaResponse? =
        if (!hasCustomDrasaVia()) {
            null
        } else {
            try {
                // A stored null value or malformed JSON makes JSONObject throw; the error is
                // printed and null is returned.
                CustomDrasaViaResponse.getParser()(JSONObject(prefs.getString(StringPreference.CUSTOM_LOAN_FILTERS) ?: ""))
            } catch (th: Throwable) {
                th.printStackTrace()
                null
            }
        }

    fun getFilterValues(source: LoanGroup) = readFilterValues(sourceToKey(source))

    private fun readFilterValues(key: StringPreference): Map<String, LoanFilter>? {
        val result: MutableMap<String, LoanFilter>?
        if (!prefs.contains(key)) {
            result = null
        } else {
            // getJSONObject throws if any entry is not an object, and that exception is not caught
            // here.
            val json = JSONObject(prefs.getString(key) ?: return null)
            result = mutableMapOf()
            json.keys().forEach { result[it] = LoanFilter.factory(json.getJSONObject(it)) }
        }
        return result
    }

    fun hasCustomDrasaVia() = prefs.contains(StringPreference.CUSTOM_LOAN_FILTERS)

    fun setLoanAppFilterValues(filters: Map<String, LoanFilter>) = writeFilterValues(StringPreference.CUSTOM_LOAN_APP_FILTER_VALUES, filters.ifEmpty { null })

    fun setLoanFilterValues(filters: Map<String, LoanFilter>) = writeFilterValues(StringPreference.CUSTOM_LOAN_FILTER_VALUES, filters.ifEmpty { null })

    fun setCustomDrasaVia(value: CustomDrasaViaResponse?) {
        if (value == null) {
            prefs.putString(StringPreference.CUSTOM_LOAN_FILTERS, null)
        } else {
            prefs.putString(StringPreference.CUSTOM_LOAN_FILTERS, JsonBodyUtils.mapToJsonString(value.toMap()))
        }
    }

    private fun sourceToKey(source: LoanGroup): StringPreference = when (source) {
        LoanGroup.LOANS -> StringPreference.LOAN_LO_FILTER_SELECTIONS
        LoanGroup.LOAN_APPS -> StringPreference.LOAN_APP_LO_FILTER_SELECTIONS
    }

    /**
     * Unlike the other two setters, an empty map is written as it is rather than turned into null.
     */
    fun setFilterValues(source: LoanGroup, filters: Map<String, LoanFilter>) = writeFilterValues(sourceToKey(source), filters)

    private fun writeFilterValues(key: StringPreference, values: Map<String, LoanFilter>?) {
        if (values == null) {
            prefs.putString(key, null)
        } else {
            // readFilterValues reverses this conversion through LoanFilter.factory.
            prefs.putString(key, JsonBodyUtils.mapToJsonString(values.mapValues { it.value.toMap() }))
        }
    }
}
