/*
 * Reads and writes the single-field Lba_ware_setting object. b loops over X0 while it keeps
 * matching mimero_lo_comp_snapshot_for_mobile and then wraps the last Boolean it read. a writes
 * that one key and its value.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery.Lba_ware_setting

/**
 * Holds a single required Boolean. If mimero_lo_comp_snapshot_for_mobile never arrives, b
 * throws NullPointerException at the !!.
 */
object MimeroSnapshotAdapter : b_2<Lba_ware_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("mimero_lo_comp_snapshot_for_mobile")

    override fun b(reader: f_2, customScalarAdapters: o_2): Lba_ware_setting {
        var __mimeroLoCompSnapshotForMobile: Boolean? = null
        // A repeated key overwrites the earlier value, and any X0 result other than 0 ends the
        // loop.
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __mimeroLoCompSnapshotForMobile = d_2.f.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Lba_ware_setting(
            mimero_lo_comp_snapshot_for_mobile = __mimeroLoCompSnapshotForMobile!!,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Lba_ware_setting,
    ) {
        // Emits only the key and its value, not the object that surrounds them, so the caller
        // handles the object boundaries.
        writer.n1("mimero_lo_comp_snapshot_for_mobile")
        d_2.f.a(writer, customScalarAdapters, value.mimero_lo_comp_snapshot_for_mobile)
    }
}
