package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery

object ActivityFeedSettingsAdapter: A3.b_2<ActivityFeedSettingsQuery.ServicerProfile> {
    private val RESPONSE_NAMES = listOf("activity_feed_settings")
        /**
         * The settings list is required. If its key never appears, activityFeedSettings!! throws
         * NullPointerException.
         */
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ActivityFeedSettingsQuery.ServicerProfile {
            var activityFeedSettings: List<ActivityFeedSettingsQuery.ActivityFeedSetting>? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    // Each list element goes through ActivityFeedSettingAdapter, the same adapter
                    // the write path uses.
                    0 -> activityFeedSettings = A3.d_2.a(A3.d_2.d(
                        ActivityFeedSettingAdapter)).b(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ActivityFeedSettingsQuery.ServicerProfile(
                activityFeedSettings = activityFeedSettings!!,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: ActivityFeedSettingsQuery.ServicerProfile
        ) {
            writer.n1("activity_feed_settings")
            A3.d_2.a(A3.d_2.d(ActivityFeedSettingAdapter)).d(writer, customScalarAdapters, value.activityFeedSettings)
        }
}
