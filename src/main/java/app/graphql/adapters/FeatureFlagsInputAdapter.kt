/*
 * Reads and writes the VoaSetting object of TeamMemberFeatureFlagsQuery, four Boolean flags all
 * handled by d_2.f. Reading gathers the flags into nullable locals in whatever order they arrive,
 * then requires every one. Writing always emits all four in a fixed order.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.TeamMemberFeatureFlagsQuery

object FeatureFlagsInputAdapter : b_2<TeamMemberFeatureFlagsQuery.VoaSetting> {
    /**
     * Positions in this list are the cases matched in b, from 0 for voa_enabled to 3 for
     * refresh_enabled, so reordering it means renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("voa_enabled", "voie_enabled", "refine_refreshed_reports_enabled", "refresh_enabled")

    override fun b(reader: f_2, customScalarAdapters: o_2): TeamMemberFeatureFlagsQuery.VoaSetting {
        var voaEnabled: Boolean? = null
        var voieEnabled: Boolean? = null
        var refineRefreshedReportsEnabled: Boolean? = null
        var refreshEnabled: Boolean? = null
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    voaEnabled = d_2.f.b(reader, customScalarAdapters)
                }
                1 -> {
                    voieEnabled = d_2.f.b(reader, customScalarAdapters)
                }
                2 -> {
                    refineRefreshedReportsEnabled = d_2.f.b(reader, customScalarAdapters)
                }
                3 -> {
                    refreshEnabled = d_2.f.b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // Every flag is mandatory. If, say, refresh_enabled never arrived, refreshEnabled is still
        // null here, and its !! throws NullPointerException instead of building a partial
        // VoaSetting.
        return TeamMemberFeatureFlagsQuery.VoaSetting(
            voaEnabled = voaEnabled!!,
            voieEnabled = voieEnabled!!,
            refineRefreshedReportsEnabled = refineRefreshedReportsEnabled!!,
            refreshEnabled = refreshEnabled!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: TeamMemberFeatureFlagsQuery.VoaSetting) {
        writer.n1("voa_enabled")
        d_2.f.a(writer, customScalarAdapters, value.voaEnabled)
        writer.n1("voie_enabled")
        d_2.f.a(writer, customScalarAdapters, value.voieEnabled)
        writer.n1("refine_refreshed_reports_enabled")
        d_2.f.a(writer, customScalarAdapters, value.refineRefreshedReportsEnabled)
        writer.n1("refresh_enabled")
        d_2.f.a(writer, customScalarAdapters, value.refreshEnabled)
    }
}
