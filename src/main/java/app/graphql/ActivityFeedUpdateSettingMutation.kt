/*
 * Sends a GraphQL mutation that carries one ActivityFeedSettingUpdate as the required
 * $update_setting variable and reads back the stored setting's value, owner_id and owner_type.
 * UpdateSettingAdapter writes the variables from this instance, and
 * UpdateActivityFeedSettingAdapter reads the reply into Data, then Update_activity_feed_setting,
 * then Setting.
 */
package app.graphql

import A3.B_2
import A3.b_2
import A3.d_2
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.UpdateActivityFeedSettingAdapter
import app.graphql.adapter.UpdateSettingAdapter
import loan.model.ActivityFeedSettingUpdate

data class ActivityFeedUpdateSettingMutation(
    val update_setting: ActivityFeedSettingUpdate,
) : y_2<ActivityFeedUpdateSettingMutation.Data> {
    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        UpdateSettingAdapter.writeValue(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = d_2.d(UpdateActivityFeedSettingAdapter, false)

    // The GraphQL document sent to the server.
    override fun c(): String = QueryDocument.queryText()

    /**
     * The id is a fixed string returned as is; it is not computed from queryText at run time.
     */
    override fun id(): String = "5561d8a783dd59d224838090dab5891eeb5fcc3472fb22b036d8947c1b6ca225"

    override fun name(): String = "activityFeedUpdateSetting"

    /**
     * Every level of the reply is nullable, so a caller must handle a missing
     * update_activity_feed_setting, setting or field.
     */
    data class Data(
        val update_activity_feed_setting: Update_activity_feed_setting?,
    ) : B_2.a_2

    data class Update_activity_feed_setting(
        val setting: Setting?,
    )

    data class Setting(
        val value: String?,
        val owner_id: String?,
        val owner_type: String?,
    )

    companion object QueryDocument {
        /**
         * The escaped \$ stops Kotlin string templating, so the server gets the literal
         * $update_setting; its type ends in !, so the variable must always be sent.
         */
        fun queryText(): String =
            "mutation activityFeedUpdateSetting(\$update_setting: ActivityFeedSettingUpdateType!) { update_activity_feed_setting(setting: \$update_setting) { setting { value owner_id owner_type } } }"
    }
}
