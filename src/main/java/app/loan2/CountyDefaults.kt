/*
 * Turns a JSON payload of calculator defaults into a default state abbreviation, a default county
 * and a list of parsed counties. jsonCreator is the public entry point. It hands each response
 * object to fromJson, which reads the two default strings and passes the counties array to
 * parseCounties.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getJsonArrayOrEmpty
import app.util.getStringOrEmpty
import org.json.JSONArray
import org.json.JSONObject

class CountyDefaults(
    val defaultStateAbb: String,
    val defaultCounty: String,
    val counties: List<StateCounty>
) {
    companion object {
        private fun fromJson(it: JSONObject) = CountyDefaults(
            defaultStateAbb = it.getStringOrEmpty("calc_default_state_abb"),
            defaultCounty = it.getStringOrEmpty("calc_default_county"),
            counties = parseCounties(it.getJsonArrayOrEmpty("counties"))
        )

        // Entries are pipe-separated; those with a blank fourth field or unparsable numbers are skipped.
        fun parseCounties(array: JSONArray): List<StateCounty> = (0 until array.length())
            .map { array.getString(it) }
            .mapNotNull {
                // Field order is abbreviation, state name, county, county index, state index,
                // county total. For example "AB|Alpha|Beta|3|7|20" yields state "Alpha",
                // abbreviation "AB", countyIndex 3, stateIndex 7 and countyTotal 20.
                val values = it.split("|")
                if (values[3].isBlank()) {
                    null
                } else {
                    try {
                        StateCounty(
                            state = values[1].trim(),
                            stateAbbreviation = values[0].trim(),
                            county = values[2].trim(),
                            countyIndex = values[3].trim().toInt(),
                            stateIndex = values[4].trim().toInt(),
                            countyTotal = values[5].trim().toInt()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }

        val jsonCreator = JsonBodyUtils.jsonResponseConverter { fromJson(it) }
    }
}
