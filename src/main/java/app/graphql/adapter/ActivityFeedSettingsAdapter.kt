/*
 * Converts a Servicer_profile to and from the reader and writer through its single
 * "activity_feed_settings" list field. b matches reader.X0 against RESPONSE_NAMES, passes index 0
 * to a list adapter built around EnumSettingAdapter, and stops at any other index. a writes the
 * key and then the list.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery

object ActivityFeedSettingsAdapter: A3.b_2<ActivityFeedSettingsQuery.Servicer_profile> {
    private val RESPONSE_NAMES = listOf("activity_feed_settings")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ActivityFeedSettingsQuery.Servicer_profile {
            var activityFeedSettings: List<ActivityFeedSettingsQuery.Activity_feed_setting>? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    // Each list element goes through EnumSettingAdapter, the same adapter
                    // the write path uses.
                    0 -> activityFeedSettings = A3.d_2.a(A3.d_2.d(
                        EnumSettingAdapter)).b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! throws NullPointerException if index 0 never came back from X0, so a profile
            // without that key cannot be built.
            return ActivityFeedSettingsQuery.Servicer_profile(
                activity_feed_settings = activityFeedSettings!!,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: ActivityFeedSettingsQuery.Servicer_profile
        ) {
            writer.n1("activity_feed_settings")
            A3.d_2.a(A3.d_2.d(EnumSettingAdapter)).toJson(writer, customScalarAdapters, value.activity_feed_settings)
        }
}
