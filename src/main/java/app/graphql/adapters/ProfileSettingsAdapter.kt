package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery

/**
 * Combines twelve setting groups, each read by its own adapter. All twelve are required.
 */
object ProfileSettingsAdapter : b_2<SettingsQuery.EffectiveServicerProfileSettings> {
  /**
   * Branch n in b reads the group at position n here, from 0 for feature_setting to 11 for
   * release_flag. Inserting a name shifts every later branch.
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
      SettingsQuery.EffectiveServicerProfileSettings {
    var featureSetting: SettingsQuery.FeatureSetting? = null
    var lbaWareSetting: SettingsQuery.LbaWareSetting? = null
    var obSetting: SettingsQuery.ObSetting? = null
    var ausSetting: SettingsQuery.AusSetting? = null
    var hermesSetting: SettingsQuery.HermesSetting? = null
    var voaSetting: SettingsQuery.VoaSetting? = null
    var analyticsSetting: SettingsQuery.AnalyticsSetting? = null
    var nexusTeamsSetting: SettingsQuery.NexusTeamsSetting? = null
    var lanleVanSetting: SettingsQuery.LanleVanSetting? = null
    var borrowerWebContentSetting: SettingsQuery.BorrowerWebContentSetting? = null
    var chatSetting: SettingsQuery.ChatSetting? = null
    var releaseFlag: SettingsQuery.ReleaseFlag? = null

    // Keys may arrive in any order. A repeated key replaces the earlier group, and any result
    // outside 0..11 stops reading.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Adapter names do not match the keys they read. This pairing must stay the same here and
        // in a.
        0 -> featureSetting = d_2.d(FeatureFlagsAdapter2).b(reader, customScalarAdapters)
        1 -> lbaWareSetting = d_2.d(MimeroSnapshotAdapter).b(reader, customScalarAdapters)
        2 -> obSetting = d_2.d(LoanSettingsAdapter).b(reader, customScalarAdapters)
        3 -> ausSetting = d_2.d(FeatureFlagsAdapter).b(reader, customScalarAdapters)
        4 -> hermesSetting = d_2.d(HermesFlagsAdapter).b(reader, customScalarAdapters)
        5 -> voaSetting = d_2.d(FeatureFlagsAdapter4).b(reader, customScalarAdapters)
        6 -> analyticsSetting = d_2.d(LogAnalyticsSettingsAdapter).b(reader, customScalarAdapters)
        7 -> nexusTeamsSetting = d_2.d(LoanAccessAdapter).b(reader, customScalarAdapters)
        // PaymentSettingsAdapter requires all six of its flags, so one missing flag also fails
        // this whole object.
        8 -> lanleVanSetting = d_2.d(PaymentSettingsAdapter).b(reader, customScalarAdapters)
        9 -> borrowerWebContentSetting = d_2.d(NewApplicationButtonAdapter).b(reader, customScalarAdapters)
        10 -> chatSetting = d_2.d(ChatSettingsAdapter).b(reader, customScalarAdapters)
        11 -> releaseFlag = d_2.d(FeatureFlagsAdapter3).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException for a group that never appeared. One absent group fails
    // the entire settings object instead of giving partial data.
    return SettingsQuery.EffectiveServicerProfileSettings(
        featureSetting = featureSetting!!,
        lbaWareSetting = lbaWareSetting!!,
        obSetting = obSetting!!,
        ausSetting = ausSetting!!,
        hermesSetting = hermesSetting!!,
        voaSetting = voaSetting!!,
        analyticsSetting = analyticsSetting!!,
        nexusTeamsSetting = nexusTeamsSetting!!,
        lanleVanSetting = lanleVanSetting!!,
        borrowerWebContentSetting = borrowerWebContentSetting!!,
        chatSetting = chatSetting!!,
        releaseFlag = releaseFlag!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SettingsQuery.EffectiveServicerProfileSettings,
  ) {
    // Groups are written in list order, and each uses the same adapter that reads it in b.
    writer.n1("feature_setting")
    d_2.d(FeatureFlagsAdapter2).a(writer, customScalarAdapters, value.featureSetting)
    writer.n1("lba_ware_setting")
    d_2.d(MimeroSnapshotAdapter).a(writer, customScalarAdapters, value.lbaWareSetting)
    writer.n1("ob_setting")
    d_2.d(LoanSettingsAdapter).a(writer, customScalarAdapters, value.obSetting)
    writer.n1("aus_setting")
    d_2.d(FeatureFlagsAdapter).a(writer, customScalarAdapters, value.ausSetting)
    writer.n1("hermes_setting")
    d_2.d(HermesFlagsAdapter).a(writer, customScalarAdapters, value.hermesSetting)
    writer.n1("voa_setting")
    d_2.d(FeatureFlagsAdapter4).a(writer, customScalarAdapters, value.voaSetting)
    writer.n1("analytics_setting")
    d_2.d(LogAnalyticsSettingsAdapter).a(writer, customScalarAdapters, value.analyticsSetting)
    writer.n1("nexus_teams_setting")
    d_2.d(LoanAccessAdapter).a(writer, customScalarAdapters, value.nexusTeamsSetting)
    writer.n1("borrower_task_setting")
    d_2.d(PaymentSettingsAdapter).a(writer, customScalarAdapters, value.lanleVanSetting)
    writer.n1("borrower_web_content_setting")
    d_2.d(NewApplicationButtonAdapter).a(writer, customScalarAdapters, value.borrowerWebContentSetting)
    writer.n1("chat_setting")
    d_2.d(ChatSettingsAdapter).a(writer, customScalarAdapters, value.chatSetting)
    writer.n1("release_flag")
    d_2.d(FeatureFlagsAdapter3).a(writer, customScalarAdapters, value.releaseFlag)
  }
}
