/*
 * A single key and display name choice offered by a notification setting. It compares and hashes
 * by both fields, which is what list equality in NotificationSetting relies on.
 */
package activityfeed

class NotificationSettingOption(
    val key: String,
    val name: String
) {
    /**
     * Both key and name must match; a different name with the same key is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettingOption) return false

        if (key != other.key) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines key then name with multiplier 31, matching equals.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "SNSettingsOption(key=$key, name=$name)"
    }
}
