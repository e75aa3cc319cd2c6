/*
 * Converts LoanBorrowerFragment to and from a JSON object of eleven fields: eight nullable
 * strings, a nested app_user object, and the required id and guid strings. fromJson stores each
 * field into its own local as selectName reports its index, whatever order the fields arrive in,
 * and builds the fragment once the scan ends. write emits all eleven names in the order of
 * RESPONSE_NAMES.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PersonalInfoAdapter : Adapter<LoanBorrowerFragment> {
  /**
   * Each position is the index that selectName returns and that the when branches below rely on;
   * for example, "app_user" is 9 and "guid" is 10. Inserting a name shifts every later branch.
   */
  private val RESPONSE_NAMES = listOf("first_name", "last_name", "id", "main_phone", "home_phone", "cell_phone", "work_phone", "email", "econsent_status", "app_user", "guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanBorrowerFragment {
    var _firstName: String? = null
    var _lastName: String? = null
    var _id: String? = null
    var _mainPhone: String? = null
    var _homePhone: String? = null
    var _cellPhone: String? = null
    var _workPhone: String? = null
    var _email: String? = null
    var _econsentStatus: String? = null
    var _appUser: LoanBorrowerFragment.AppUser? = null
    var _guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Only id and guid are read with StringAdapter rather than NullableStringAdapter, matching
        // the two fields the constructor requires to be non-null.
        2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _mainPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _econsentStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads app_user as a buffered nested object, which lets NodeFragmentAdapter
        // rewind within it. nullable() turns a JSON null into a null AppUser.
        9 -> _appUser = NodeFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Example: {"id":"7","guid":"g"} yields a fragment with every other field null. An input
    // lacking id or guid throws NullPointerException at that field's !!.
    return LoanBorrowerFragment(
      first_name = _firstName,
      last_name = _lastName,
      id = _id!!,
      main_phone = _mainPhone,
      home_phone = _homePhone,
      cell_phone = _cellPhone,
      work_phone = _workPhone,
      email = _email,
      econsent_status = _econsentStatus,
      app_user = _appUser,
      guid = _guid!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanBorrowerFragment) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * The caller must already have opened the object. Nullable fields are still written by name,
   * with JSON null as the value when they are null.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("main_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.main_phone)
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.home_phone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cell_phone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.work_phone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("econsent_status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.econsent_status)
    writer.name("app_user")
    // This uses the same obj(true).nullable() wrapping as fromJson, so a null app_user is written
    // as JSON null.
    NodeFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.app_user)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
