/*
 * Builds a map from group key to notification settings out of a GraphQL settings query response.
 * All map operations are delegated to the wrapped map, so reads and writes act on it directly.
 * FACTORY exposes the parser as a function value. Equality, hash code and string form depend only
 * on that map.
 */
package activityfeed

import network.ApiResponse
import app.graphql.ActivityFeedSettingsQuery
import loan.model.ActivityFeedSetting

class ActivityFeedSettings(private val settingsMap: MutableMap<String, List<NotificationSetting>> ) :
        MutableMap<String, List<NotificationSetting>> by settingsMap {

    companion object {
        val FACTORY: (ApiResponse) -> ActivityFeedSettings = {
                data ->
                    fromResponse(data)
        }

        private fun fromResponse(data: ApiResponse): ActivityFeedSettings {
            // A null payload, profile or settings list gives an empty map, and null entries are
            // dropped. A payload of another type throws ClassCastException.
            val responseSettings = (data.data as ActivityFeedSettingsQuery.Data?)
                    ?.servicer_profile?.activity_feed_settings?.filterNotNull()
            val settings = mutableMapOf<String, List<NotificationSetting>>()
            if(null != responseSettings) {
                // Settings with no group or no enum options are skipped. Each remaining setting is
                // appended to its group's list in response order. Null options are dropped, and
                // missing ids, values, icons and enum values become empty strings.
                responseSettings.filter { s -> null != s.group && null != s.enum_options }.forEach { s ->
                    if (!settings.containsKey(s.group!!.key)) {
                        // An ArrayList is created so that the MutableList cast below succeeds.
                        settings.put(s.group.key, ArrayList<NotificationSetting>())
                    }

                    (settings[s.group.key] as MutableList<NotificationSetting>?)?.add(NotificationSetting(
                                    groupKey = s.group.key, groupName = s.group.name,
                                    options = s.enum_options!!.filterNotNull().map { p -> NotificationSettingOption(p.key, p.name) },
                                    eventId = s.event_id.orEmpty(),
                                    value = s.value.orEmpty(),
                                    icon = s.icon.orEmpty(),
                                    valueKey = s.enum_value.orEmpty(),
                                    settingName = ActivityFeedSetting.findByRawValue(s.setting_name),
                                    settingNamePretty = s.display_name)
                    )
                }
            }

            return ActivityFeedSettings(settings)
        }
    }
    override fun toString(): String {
        return "ActivityFeedSettings(settingsMap=$settingsMap)"
    }

    override fun hashCode(): Int {
        return settingsMap.hashCode()
    }

    /**
     * Two instances are equal when their wrapped maps hold equal groups and settings, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityFeedSettings) return false
        if (settingsMap != other.settingsMap) return false

        return true
    }
}
