package activityfeed

import network.ApiResponse
import app.graphql.ActivityFeedSettingsQuery
import loan.model.ActivityFeedSetting

/**
 * Maps a setting group key to that group's settings; map operations delegate to settingsMap.
 */
class ActivityFeedSettings(private val settingsMap: MutableMap<String, List<NotificationSetting>> ) :
        MutableMap<String, List<NotificationSetting>> by settingsMap {

    companion object {
        val FACTORY: (ApiResponse) -> ActivityFeedSettings = {
                data ->
                    fromResponse(data)
        }

        private fun fromResponse(data: ApiResponse): ActivityFeedSettings {
            // A null response, profile or settings list yields an empty map, not an error.
            val responseSettings = (data.data as ActivityFeedSettingsQuery.Data?)
                    ?.servicerProfile?.activityFeedSettings?.filterNotNull()
            val settings = mutableMapOf<String, List<NotificationSetting>>()
            if(null != responseSettings) {
                // Entries lacking group or enumOptions are dropped; the rest are grouped by group
                // key in response order.
                responseSettings.filter { s -> null != s.group && null != s.enumOptions }.forEach { s ->
                    if (!settings.containsKey(s.group!!.key)) {
                        // Created as ArrayList so the cast below can append to it.
                        settings.put(s.group.key, ArrayList<NotificationSetting>())
                    }

                    (settings[s.group.key] as MutableList<NotificationSetting>?)?.add(NotificationSetting(
                                    id = s.group.key, name = s.group.name,
                                    values = s.enumOptions!!.filterNotNull().map { p -> NotificationSettingOption(p.key, p.name) },
                                    eventId = s.eventId.orEmpty(),
                                    eventName = s.value.orEmpty(),
                                    icon = s.icon.orEmpty(),
                                    enumValue = s.enumValue.orEmpty(),
                                    activityFeedSetting = ActivityFeedSetting.create(s.settingName),
                                    displayName = s.displayName)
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
     * Equality and hashCode both use only the wrapped map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityFeedSettings) return false
        if (settingsMap != other.settingsMap) return false

        return true
    }
}
