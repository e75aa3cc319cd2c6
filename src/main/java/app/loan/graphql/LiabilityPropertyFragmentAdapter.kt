/*
 * Reads and writes LiabilityPropertyFragment as JSON. All ten fields are optional, so fromJson
 * never fails on a missing key. It starts every local at null, fills in those whose keys appear,
 * and passes the rest through as null. Nine fields use the library's nullable string or boolean
 * adapters, while propertyStatus alone is decoded by StateCodeAdapter wrapped in nullable().
 * toJson emits all ten keys in RESPONSE_NAMES order and writes JSON null for absent values instead
 * of skipping the key.
 */
package app.loan.graphql

import app.graphql.adapter2.StateCodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import loan.model.PropertyStatus

object LiabilityPropertyFragmentAdapter : Adapter<LiabilityPropertyFragment> {
  /**
   * The index that selectName returns is the position of a name in this list, and the when
   * branches below depend on it. Inserting a name means renumbering every later branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "creditReportId",
    "street1",
    "street2",
    "city",
    "state",
    "zip",
    "propertyStatus",
    "subjectProperty",
    "address"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityPropertyFragment {
    var id: String? = null
    var creditReportId: String? = null
    var street1: String? = null
    var street2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var propertyStatus: PropertyStatus? = null
    var subjectProperty: Boolean? = null
    var address: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> creditReportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() makes a JSON null yield null without calling StateCodeAdapter, so that
        // adapter is only given actual values.
        7 -> propertyStatus = StateCodeAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        8 -> subjectProperty = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"city": "Austin", "zip": "78701"} gives a fragment with those two values set
    // and the other eight null.
    return LiabilityPropertyFragment(
      id = id,
      creditReportId = creditReportId,
      street1 = street1,
      street2 = street2,
      city = city,
      state = state,
      zip = zip,
      propertyStatus = propertyStatus,
      subjectProperty = subjectProperty,
      address = address
    )
  }

  /**
   * Writes name/value pairs only, so the caller must have opened the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityPropertyFragment) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("creditReportId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
    writer.name("street1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
    writer.name("street2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("propertyStatus")
    // Mirrors the read side, so a propertyStatus read by fromJson is written back through the same
    // adapter.
    StateCodeAdapter.nullable().toJson(writer, customScalarAdapters, value.propertyStatus)
    writer.name("subjectProperty")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.subjectProperty)
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
  }
}
