/*
 * Converts a LoanPartnerFragment, a partner's contact and license record, to and from a flat JSON
 * object of fifteen fields. fromJson walks the object name by name and uses the index from
 * selectName to choose which local to fill. It builds the fragment only after the loop ends, and
 * toJson writes every field back in FIELD_NAMES order. Fourteen fields are plain strings, of which
 * only id is required. The fifteenth, partner, is a nested object passed to LoanDocWrapperAdapter
 * through the nullable and obj wrappers.
 */
package app.loan.graphql

import A3.d_2.obj
import A3.d_2.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerAdapter3 : Adapter<LoanPartnerFragment> {
  /**
   * Positions 0 to 14 here are the when branch numbers in fromJson. For example, zip sits at
   * position 5, so selectName returns 5 and the value lands in the zip local. Adding a field means
   * appending it here and adding a matching branch, constructor argument and toJson pair.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "company_name", "street", "city", "state", "zip", "company_license", "name", "partner_type", "phone", "email", "fax", "cell_phone", "agent_license", "partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanPartnerFragment {
    var id: String? = null
    var companyName: String? = null
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var companyLicense: String? = null
    var name: String? = null
    var partnerType: String? = null
    var phone: String? = null
	var email: String? = null
	var fax: String? = null
	var cellPhone: String? = null
	var agentLicense: String? = null
    var partner: LoanPartnerFragment.PartnerItem? = null
    // Names can arrive in any order, and a repeated name keeps the last value read.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		4 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		5 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		6 -> companyLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		7 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		8 -> partnerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		9 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		10 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		11 -> fax = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		12 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		13 -> agentLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The flag passed to obj is true here, unlike the false used for the nested objects in
        // AppUserAdapter and DisclosurePackageAdapter2. toJson passes the same flag, so both
        // directions agree.
        14 -> partner =
            nullable(obj(LoanDocWrapperAdapter, true)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // id!! throws NullPointerException when the input has no id, and every other missing field is
    // passed on as null.
    return LoanPartnerFragment(
      id = id!!,
      company_name = companyName,
      street = street,
      city = city,
      state = state,
      zip = zip,
      company_license = companyLicense,
      name = name,
      partner_type = partnerType,
	  phone = phone,
	  email = email,
	  fax = fax,
	  cell_phone = cellPhone,
	  agent_license = agentLicense,
      partner = partner,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanPartnerFragment,
  ) {
    // No beginObject or endObject calls appear here, so the caller must open the enclosing object
    // before this runs and close it afterwards.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.company_name)
    writer.name("street")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
	NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("company_license")
	NullableStringAdapter.toJson(writer, customScalarAdapters, value.company_license)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("partner_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.partner_type)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("fax")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fax)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cell_phone)
    writer.name("agent_license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.agent_license)
    writer.name("partner")
    nullable(obj(LoanDocWrapperAdapter, true)).toJson(writer, customScalarAdapters,
        value.partner)
  }
}
