/*
 * Converts a BorrowerOverview to and from the JSON fields app_user, full_name and co_borrower.
 * fromJson matches each name against FIELD_NAMES, keeps the value in a local, and builds the
 * object once the loop ends. toJson writes the same three names in list order. The nested app_user
 * object goes through IdentityFragmentAdapter inside the nullable and obj wrappers, and both
 * directions use that same wrapping.
 */
package app.loan.graphql

import A3.d_2.obj
import A3.d_2.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserAdapter : Adapter<BorrowerOverview> {
  /**
   * Each name's position in this list is its branch number in fromJson. Reordering the list
   * without changing the when branches would send values into the wrong fields.
   */
  private val FIELD_NAMES: List<String> = listOf("app_user", "full_name", "co_borrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BorrowerOverview {
    var appUser: BorrowerOverview.AppUser? = null
    var fullName: String? = null
    var coBorrower: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> appUser =
            nullable(obj(IdentityFragmentAdapter, false)).fromJson(reader,
                customScalarAdapters)
        1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> coBorrower = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return BorrowerOverview(
      app_user = appUser,
      full_name = fullName,
	  co_borrower = coBorrower,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BorrowerOverview,
  ) {
    writer.name("app_user")
    nullable(obj(IdentityFragmentAdapter, false)).toJson(writer, customScalarAdapters,
        value.app_user)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
    writer.name("co_borrower")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.co_borrower)
  }
}
