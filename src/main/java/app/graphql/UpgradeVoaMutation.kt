/*
 * Sends the upgradeVoa mutation for one order. OrderGuidAdapter2 writes order_guid as the only
 * variable, and VoaUpgradeOrderDataAdapter reads the reply into Data, which holds a success flag.
 */
package app.graphql

import app.graphql.adapter.OrderGuidAdapter2
import app.graphql.adapter.VoaUpgradeOrderDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpgradeVoaMutation(
    val order_guid: String
) : Mutation<UpgradeVoaMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        OrderGuidAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = VoaUpgradeOrderDataAdapter.obj()

    override fun document() = UpgradeVoaMutation.document()

    /**
     * Fixed operation identifier. If document() is edited and the server resolves operations by
     * this id, it would keep running the old text unless the id changes too.
     */
    override fun id() = "462118962f7988fc62e5f0cf43b551fca7ac7e9e12ff260513416735e9908a23"

    override fun name() = "upgradeVoa"

    data class Data(val voa_upgrade_order: Voa_upgrade_order?) : Mutation.Data

    /**
     * Here success is nullable, so callers must handle null as a case distinct from false.
     */
    data class Voa_upgrade_order(val success: Boolean?)

    companion object UpgradeVoaCompanion {
        fun document(): String = "mutation upgradeVoa(\$order_guid: ID!) { voa_upgrade_order(order_guid: \$order_guid) { success } }"
    }
}
