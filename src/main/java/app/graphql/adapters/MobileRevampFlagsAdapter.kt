/*
 * Reads and writes the release flag object of a team member feature flags query, which holds two
 * required booleans under mobile_scanner_revamp and mobile_calc_revamp. fromJson accepts the keys
 * in any order through selectName. write always emits them in the order of REVAMP_FLAG_NAMES.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileRevampFlagsAdapter : Adapter<TeamMemberFeatureFlagsQuery.ReleaseFlag> {
    /**
     * Each position in this list is the index matched in fromJson: 0 is the scanner flag and 1 the
     * calculator flag, so reordering the list swaps the two fields.
     */
    private val REVAMP_FLAG_NAMES = listOf("mobile_scanner_revamp", "mobile_calc_revamp")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.ReleaseFlag {
        // Local vars for members
        var mobileScannerRevamp: Boolean? = null
        var mobileCalcRevamp: Boolean? = null

        while (true) {
            val __field = reader.selectName(REVAMP_FLAG_NAMES)
            when (__field) {
                0 -> mobileScannerRevamp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // If a key appears twice, the later value overwrites the earlier one.
                1 -> mobileCalcRevamp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both flags are required: a missing key leaves its variable null, and the !! throws
        // NullPointerException.
        return TeamMemberFeatureFlagsQuery.ReleaseFlag(
            mobileScannerRevamp = mobileScannerRevamp!!,
            mobileCalcRevamp = mobileCalcRevamp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.ReleaseFlag) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.ReleaseFlag) {
        with(writer) {
            // Non-nullable Fields
            name("mobile_scanner_revamp"); BooleanAdapter.toJson(this, customScalarAdapters, value.mobileScannerRevamp)
            name("mobile_calc_revamp"); BooleanAdapter.toJson(this, customScalarAdapters, value.mobileCalcRevamp)
        }
    }
}
