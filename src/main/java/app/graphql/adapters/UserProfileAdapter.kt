/*
 * Reads and writes SettingsQuery.Data, the top of the settings response. It has two optional
 * branches: user through ServicerProfileAdapter2, and effective_servicer_profile_settings through
 * ProfileSettingsAdapter, which in turn reads the nested settings objects. If either key is
 * absent, its field stays null.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery

object UserProfileAdapter : b_2<SettingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "user",
      "effective_servicer_profile_settings",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SettingsQuery.Data {
    var user: SettingsQuery.User? = null
    var effectiveServicerProfileSettings: SettingsQuery.Effective_servicer_profile_settings? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> user = d_2.b(d_2.d(ServicerProfileAdapter2)).b(reader,
            customScalarAdapters)
        // Only this branch leads into the required-field checks of ProfileSettingsAdapter and its
        // nested adapters.
        1 -> effectiveServicerProfileSettings =
            d_2.b(d_2.d(ProfileSettingsAdapter)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here, so an absent user or settings object gives a Data with null instead of
    // an exception, unlike ProfileSettingsAdapter.
    return SettingsQuery.Data(
        user = user,
        effective_servicer_profile_settings = effectiveServicerProfileSettings,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SettingsQuery.Data,
  ) {
    // The fields are written in the same order as RESPONSE_NAMES, each passed to the adapter that
    // b uses for it.
    writer.n1("user")
    d_2.b(d_2.d(ServicerProfileAdapter2)).a(writer, customScalarAdapters, value.user)
    writer.n1("effective_servicer_profile_settings")
    d_2.b(d_2.d(ProfileSettingsAdapter)).a(writer, customScalarAdapters,
        value.effective_servicer_profile_settings)
  }
}
