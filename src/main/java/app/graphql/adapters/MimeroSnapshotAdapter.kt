package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery.LbaWareSetting

/**
 * Holds a single required Boolean. If mimero_lo_comp_snapshot_for_mobile never arrives, b
 * throws NullPointerException at the !!.
 */
object MimeroSnapshotAdapter : b_2<LbaWareSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("mimero_lo_comp_snapshot_for_mobile")

    override fun b(reader: f_2, customScalarAdapters: o_2): LbaWareSetting {
        var __mimeroLoCompSnapshotForMobile: Boolean? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __mimeroLoCompSnapshotForMobile = d_2.f.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LbaWareSetting(
            mimeroLoCompSnapshotForMobile = __mimeroLoCompSnapshotForMobile!!,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: LbaWareSetting,
    ) {
        // Spelled the same as the RESPONSE_NAMES entry. Changing one without the other breaks the
        // round trip between a and b.
        writer.n1("mimero_lo_comp_snapshot_for_mobile")
        d_2.f.a(writer, customScalarAdapters, value.mimeroLoCompSnapshotForMobile)
    }
}
