/*
 * Converts a state license entry from the servicer-data query between JSON and State_lic. Two
 * nullable strings, license_number and state_license_val, go through NullableStringAdapter. The
 * required nested state_license object goes through StateAdapter3. toJson writes the three keys in
 * the same order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.GetServicerDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object StateLicenseAdapter : Adapter<GetServicerDataQuery.State_lic> {
  /**
   * The position of each name is the number matched in fromJson's when: 0 is license_number, 1 is
   * state_license_val and 2 is state_license. Reordering the list without also reordering the
   * branches would swap fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "license_number",
    "state_license_val",
    "state_license",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetServicerDataQuery.State_lic {
    var _licenseNumber: String? = null
    var _stateLicenseVal: String? = null
    var _stateLicense: GetServicerDataQuery.State_license? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _licenseNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        1 -> _stateLicenseVal = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // state_license has no nullable() wrapper, so it expects an object here.
        2 -> _stateLicense = StateAdapter3.obj().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    // Only state_license is enforced with !!, and the two strings may stay null.
    return GetServicerDataQuery.State_lic(
      license_number = _licenseNumber,
      state_license_val = _stateLicenseVal,
      state_license = _stateLicense!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicerDataQuery.State_lic
  ) {
    writer.name("license_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.license_number)
    writer.name("state_license_val")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state_license_val)
    writer.name("state_license")
    StateAdapter3.obj().toJson(writer, customScalarAdapters, value.state_license)
  }
}
