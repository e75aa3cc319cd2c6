/*
 * Reads and writes SettingsQuery.Effective_servicer_profile_settings, which gathers twelve
 * settings objects, by handing each field to its own nested adapter. b stores each nested result
 * in a nullable local chosen by the field's position in RESPONSE_NAMES, then requires all twelve
 * when building the result. a mirrors this: it writes each key and passes its value to the same
 * adapter, in the same order. PaymentSettingsAdapter, NewApplicationButtonAdapter and
 * ChatSettingsAdapter also require their inner flags, so a missing inner flag makes this read fail
 * too.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery

object ProfileSettingsAdapter : b_2<SettingsQuery.Effective_servicer_profile_settings> {
  /**
   * Each position pairs with a branch in b and with an adapter. For example, position 8,
   * borrower_task_setting, is read by PaymentSettingsAdapter, and position 10, chat_setting, by
   * ChatSettingsAdapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "feature_setting",
      "lba_ware_setting",
      "ob_setting",
      "aus_setting",
      "hermes_setting",
      "voa_setting",
      "analytics_setting",
      "nexus_teams_setting",
      "borrower_task_setting",
      "borrower_web_content_setting",
      "chat_setting",
      "release_flag",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SettingsQuery.Effective_servicer_profile_settings {
    var featureSetting: SettingsQuery.Feature_setting? = null
    var lbaWareSetting: SettingsQuery.Lba_ware_setting? = null
    var obSetting: SettingsQuery.Ob_setting? = null
    var ausSetting: SettingsQuery.Aus_setting? = null
    var hermesSetting: SettingsQuery.Hermes_setting? = null
    var voaSetting: SettingsQuery.Voa_setting? = null
    var analyticsSetting: SettingsQuery.Analytics_setting? = null
    var nexusTeamsSetting: SettingsQuery.Nexus_teams_setting? = null
    // Despite its name, this holds the borrower_task_setting value and feeds the
    // borrower_task_setting constructor argument.
    var lanleVanSetting: SettingsQuery.Borrower_task_setting? = null
    var borrowerWebContentSetting: SettingsQuery.Borrower_web_content_setting? = null
    var chatSetting: SettingsQuery.Chat_setting? = null
    var releaseFlag: SettingsQuery.Release_flag? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Each field uses the same adapter here and in a. When a field's adapter changes, both
        // places have to change together, or written output will no longer match what b reads.
        0 -> featureSetting = d_2.d(FeatureFlagsAdapter2).b(reader, customScalarAdapters)
        1 -> lbaWareSetting = d_2.d(MimeroSnapshotAdapter).b(reader, customScalarAdapters)
        2 -> obSetting = d_2.d(LoanSettingsAdapter).b(reader, customScalarAdapters)
        3 -> ausSetting = d_2.d(FeatureFlagsAdapter).b(reader, customScalarAdapters)
        4 -> hermesSetting = d_2.d(HermesFlagsAdapter).b(reader, customScalarAdapters)
        5 -> voaSetting = d_2.d(FeatureFlagsAdapter4).b(reader, customScalarAdapters)
        6 -> analyticsSetting = d_2.d(LogAnalyticsSettingsAdapter).b(reader, customScalarAdapters)
        7 -> nexusTeamsSetting = d_2.d(LoanAccessAdapter).b(reader, customScalarAdapters)
        8 -> lanleVanSetting = d_2.d(PaymentSettingsAdapter).b(reader, customScalarAdapters)
        9 -> borrowerWebContentSetting = d_2.d(NewApplicationButtonAdapter).b(reader, customScalarAdapters)
        10 -> chatSetting = d_2.d(ChatSettingsAdapter).b(reader, customScalarAdapters)
        11 -> releaseFlag = d_2.d(FeatureFlagsAdapter3).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // All twelve settings are required. Arguments are evaluated top to bottom, so the first absent
    // one, checked from feature_setting onward, throws NullPointerException.
    return SettingsQuery.Effective_servicer_profile_settings(
        feature_setting = featureSetting!!,
        lba_ware_setting = lbaWareSetting!!,
        ob_setting = obSetting!!,
        aus_setting = ausSetting!!,
        hermes_setting = hermesSetting!!,
        voa_setting = voaSetting!!,
        analytics_setting = analyticsSetting!!,
        nexus_teams_setting = nexusTeamsSetting!!,
        borrower_task_setting = lanleVanSetting!!,
        borrower_web_content_setting = borrowerWebContentSetting!!,
        chat_setting = chatSetting!!,
        release_flag = releaseFlag!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SettingsQuery.Effective_servicer_profile_settings,
  ) {
    // Keys go out in RESPONSE_NAMES order, each directly followed by its value from the matching
    // nested adapter.
    writer.n1("feature_setting")
    d_2.d(FeatureFlagsAdapter2).a(writer, customScalarAdapters, value.feature_setting)
    writer.n1("lba_ware_setting")
    d_2.d(MimeroSnapshotAdapter).a(writer, customScalarAdapters, value.lba_ware_setting)
    writer.n1("ob_setting")
    d_2.d(LoanSettingsAdapter).a(writer, customScalarAdapters, value.ob_setting)
    writer.n1("aus_setting")
    d_2.d(FeatureFlagsAdapter).a(writer, customScalarAdapters, value.aus_setting)
    writer.n1("hermes_setting")
    d_2.d(HermesFlagsAdapter).a(writer, customScalarAdapters, value.hermes_setting)
    writer.n1("voa_setting")
    d_2.d(FeatureFlagsAdapter4).a(writer, customScalarAdapters, value.voa_setting)
    writer.n1("analytics_setting")
    d_2.d(LogAnalyticsSettingsAdapter).a(writer, customScalarAdapters, value.analytics_setting)
    writer.n1("nexus_teams_setting")
    d_2.d(LoanAccessAdapter).a(writer, customScalarAdapters, value.nexus_teams_setting)
    writer.n1("borrower_task_setting")
    d_2.d(PaymentSettingsAdapter).a(writer, customScalarAdapters, value.borrower_task_setting)
    writer.n1("borrower_web_content_setting")
    d_2.d(NewApplicationButtonAdapter).a(writer, customScalarAdapters, value.borrower_web_content_setting)
    writer.n1("chat_setting")
    d_2.d(ChatSettingsAdapter).a(writer, customScalarAdapters, value.chat_setting)
    writer.n1("release_flag")
    d_2.d(FeatureFlagsAdapter3).a(writer, customScalarAdapters, value.release_flag)
  }
}
