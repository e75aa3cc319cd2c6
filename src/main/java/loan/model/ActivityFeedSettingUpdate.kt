/*
 * Holds one setting change as four values and gives it value semantics. equals compares all four
 * fields and hashCode mixes the same four in the same order, so updates with equal fields are
 * equal and hash alike.
 */
package loan.model

import A3.D_2

class ActivityFeedSettingUpdate(val owner_id:String, val owner_type:D_2<String>, val setting:D_2<ActivityFeedSetting>, val value:String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityFeedSettingUpdate) return false
        if(owner_id != other.owner_id) return false
        if(owner_type != other.owner_type) return false
        if(setting != other.setting) return false
        if(value != other.value) return false
        return true
    }

    /**
     * The field hashes are folded with the usual 31 multiplier. owner_type and setting contribute
     * through their own hashCode, so their equality rules carry over to this class.
     */
    override fun hashCode(): Int {
        var result:Int = owner_id.hashCode()
        result = 31 * result + owner_type.hashCode()
        result = 31 * result + setting.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityFeedSettingUpdateType(owner_id=$owner_id, owner_type=$owner_type, setting=$setting, value=$value)"
    }
}
