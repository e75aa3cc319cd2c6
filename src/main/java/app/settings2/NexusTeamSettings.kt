/*
 * Two immutable team flags, each false unless the fetched settings supply it.
 */
package app.settings2

class NexusTeamSettings(
    val inviteEnabled: Boolean = false,
    val removeEnabled: Boolean = false
)
