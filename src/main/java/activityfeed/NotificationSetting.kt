/*
 * Models one notification setting within a named group. It holds the choices that can be made, the
 * chosen value and its key, and the setting it maps to. Equality, hashing and text form are
 * written out by hand over all nine fields.
 */
package activityfeed

import loan.model.ActivityFeedSetting

class NotificationSetting(
        val groupKey: String,
        val groupName: String,
        val options: List<NotificationSettingOption>,
        val eventId: String,
        var value: String,
        val icon: String,
        var valueKey: String,
        val settingName: ActivityFeedSetting,
        val settingNamePretty: String
) {
    /**
     * Two settings match only when every field matches. The options list compares element by
     * element through NotificationSettingOption.equals, so order and each key and name all count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSetting) return false

        if (groupKey != other.groupKey) return false
        if (groupName != other.groupName) return false
        if (options != other.options) return false
        if (eventId != other.eventId) return false
        if (value != other.value) return false
        if (icon != other.icon) return false
        if (valueKey != other.valueKey) return false
        if (settingName != other.settingName) return false
        if (settingNamePretty != other.settingNamePretty) return false

        return true
    }

    /**
     * Folds the nine field hashes in declaration order with the multiplier 31. Reassigning value
     * or valueKey changes the result, so an instance already used as a hash key would no longer be
     * found.
     */
    override fun hashCode(): Int {
        var result = groupKey.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + valueKey.hashCode()
        result = 31 * result + settingName.hashCode()
        result = 31 * result + settingNamePretty.hashCode()
        return result
    }

    /**
     * Lists every field under the label SNSetting, and options renders through each option's own
     * toString.
     */
    override fun toString(): String {
        return "SNSetting(groupKey=$groupKey, groupName=$groupName, options=$options, eventId=$eventId, value=$value, icon=$icon, valueKey=$valueKey, settingName=$settingName, settingNamePretty=$settingNamePretty)"
    }
}
