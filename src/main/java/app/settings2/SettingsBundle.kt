/*
 * Groups all settings sections into one immutable value that fetchSettings builds. Every parameter
 * has a default instance, so any section left out of the constructor call still holds a value.
 * fetchSettings never passes teamMemberSettings, so its bundles keep TeamMemberSettings at its
 * defaults.
 */
package app.settings2

class SettingsBundle(
    val featureSettings: FeatureSettings = FeatureSettings(),
    val lbaWareSettings: ToggleState = ToggleState(),
    val obSettings: ObSettings = ObSettings(),
    val ausSettings: FeatureFlags = FeatureFlags(),
    val hermesSettings: HermesPartnerSelection = HermesPartnerSelection(),
    val voaSettings: Flags = Flags(),
    val analyticsSettings: PendoConfig = PendoConfig(),
    val nexusTeamSettings: NexusTeamSettings = NexusTeamSettings(),
    val lanleVanSettings: LanleVanSettings = LanleVanSettings(),
    val teamMemberSettings: TeamMemberSettings = TeamMemberSettings(),
    val loSettings: LoSettings = LoSettings(),
    val borrowerWebContentSettings: SingleToggle = SingleToggle(),
    val chatSettings: DualToggle = DualToggle(),
    val releaseFlags: ReleaseFlags = ReleaseFlags()
)
