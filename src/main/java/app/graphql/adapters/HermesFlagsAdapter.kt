/*
 * Converts the Hermes_setting object, an enabled Boolean plus a selected CRMContactVendor, between
 * the reader/writer streams and its data class. b matches the two names by position, reading the
 * Boolean through d_2.f and the vendor through ItemIdAdapter. a then writes both back in the same
 * order.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import api.enums.CRMContactVendor
import app.adapters.ItemIdAdapter
import app.graphql.queries.SettingsQuery.Hermes_setting

object HermesFlagsAdapter : b_2<Hermes_setting> {
    /**
     * Index 0 is hermes_enabled and index 1 is hermes_selected_crm_partner. These positions are
     * the branch numbers in b.
     */
    private val RESPONSE_NAMES: List<String> = listOf("hermes_enabled", "hermes_selected_crm_partner")

    override fun b(reader: f_2, customScalarAdapters: o_2): Hermes_setting {
        var __hermesEnabled: Boolean? = null
        var __hermesSelectedCrmPartner: CRMContactVendor? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __hermesEnabled = d_2.f.b(reader, customScalarAdapters)
                // The CRM partner is read with ItemIdAdapter, and a writes it with the
                // same adapter, so both directions must change together.
                1 -> __hermesSelectedCrmPartner = ItemIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required: if either name never appears, its local stays null and the !!
        // throws NullPointerException.
        return Hermes_setting(
            hermes_enabled = __hermesEnabled!!,
            hermes_selected_crm_partner = __hermesSelectedCrmPartner!!,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Hermes_setting,
    ) {
        writer.n1("hermes_enabled")
        d_2.f.a(writer, customScalarAdapters, value.hermes_enabled)
        writer.n1("hermes_selected_crm_partner")
        ItemIdAdapter.a(writer, customScalarAdapters, value.hermes_selected_crm_partner)
    }
}
