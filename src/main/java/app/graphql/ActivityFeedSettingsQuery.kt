/*
 * Describes the activityFeedSettings GraphQL query for one servicer. ServicerInputAdapter2 writes
 * servicerGuid as the $servicerGuid variable, and ServicerProfileAdapter3 reads the reply into the
 * nested Data classes. The Data classes mirror the selection set field for field, so any edit to
 * QUERY_DOCUMENT needs matching edits here and in both adapters.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.ServicerProfileAdapter3
import app.graphql.adapter.ServicerInputAdapter2

data class ActivityFeedSettingsQuery(val servicerGuid: String) : G_2<ActivityFeedSettingsQuery.Data> {
    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        ServicerInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = ServicerProfileAdapter3.d()

    // GraphQL document text.
    override fun c(): String = QUERY_DOCUMENT

    override fun id(): String = "45ec2807ad928c784844aaf4ff1eea7dcfd18ede98b3ff83cfa9cd3a682b7f8b"

    override fun name(): String = "activityFeedSettings"


    data class Data(val servicer_profile: Servicer_profile?) : G_2.a_2

    data class Servicer_profile(val activity_feed_settings: List<Activity_feed_setting>)

    /**
     * Only setting_name and display_name are non-null; group, enum_options, event_id, value, icon
     * and enum_value may each be missing from a setting.
     */
    data class Activity_feed_setting(val group: Group?, val enum_options: List<Enum_option>?, val event_id: String?, val value: String?, val icon: String?, val enum_value: String?, val setting_name: String, val display_name: String)

    data class Group(val key: String, val name: String)

    data class Enum_option(val key: String, val name: String)


    companion object {
        /**
         * The getter rebuilds nothing and always returns the same literal, and c() sends this text
         * as the operation.
         */
        val QUERY_DOCUMENT: String
            get() = "query activityFeedSettings(\$servicerGuid: ID!) { servicer_profile(guid: \$servicerGuid) { activity_feed_settings { group { key name } enum_options { key name } event_id value icon enum_value setting_name display_name } } }"
    }


}
