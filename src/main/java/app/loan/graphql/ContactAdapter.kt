/*
 * Maps a contact JSON object to HermesContactFragment.Connection and back. fromJson collects nine
 * fields, in any order, into local variables and then builds the result, requiring createdAt, guid
 * and updatedAt. toJson writes the same nine names in a fixed order. The two timestamps go through
 * the Date adapter registered in customScalarAdapters under DateTimeScalars.type. The vendor,
 * contact type and owner type go through RefScalarAdapter, KindScalarAdapter and
 * TypeScalarAdapter.
 */
package app.loan.graphql

import app.graphql.adapter2.KindScalarAdapter
import app.graphql.adapter2.RefScalarAdapter
import app.graphql.adapter2.TypeScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.ContactOwnerType
import loan.model.ContactType
import loan.model.CrmContactVendor
import loan.model.DateTimeScalars

object ContactAdapter : Adapter<HermesContactFragment.Connection> {
    /**
     * The position of each name is the branch number used in fromJson, so adding or reordering
     * names means renumbering the when branches to match.
     */
    private val RESPONSE_NAMES = listOf(
        "createdAt",
        "crmContactId",
        "snContactGuid",
        "crmContactVendor",
        "guid",
        "snContactType",
        "snOwnerGuid",
        "snOwnerType",
        "updatedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactFragment.Connection {
        var createdAt: Date? = null
        var crmContactId: String? = null
        var snContactGuid: String? = null
        var crmContactVendor: CrmContactVendor? = null
        var guid: String? = null
        var snContactType: ContactType? = null
        var snOwnerGuid: String? = null
        var snOwnerType: ContactOwnerType? = null
        var updatedAt: Date? = null

        // The loop ends once selectName returns anything outside 0–8. A field seen twice keeps its
        // later value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The date format is whatever the registered DateTimeScalars adapter reads. Unlike
                // the three custom adapters below, it is not wrapped in nullable().
                0 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                1 -> crmContactId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> snContactGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() returns null for a JSON null without calling the wrapped adapter, so
                // each of these three fields may be null.
                3 -> crmContactVendor = RefScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> snContactType = KindScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> snOwnerGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> snOwnerType = TypeScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                8 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // createdAt, guid and updatedAt are required: if one is missing, its !! throws
        // NullPointerException. The other six stay null when absent.
        return HermesContactFragment.Connection(
            createdAt = createdAt!!,
            crmContactId = crmContactId,
            snContactGuid = snContactGuid,
            crmContactVendor = crmContactVendor,
            guid = guid!!,
            snContactType = snContactType,
            snOwnerGuid = snOwnerGuid,
            snOwnerType = snOwnerType,
            updatedAt = updatedAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesContactFragment.Connection) {
        // Every field is written, including nulls, so the output carries all nine names in the
        // same order as RESPONSE_NAMES.
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("crmContactId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.crmContactId)
        writer.name("snContactGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snContactGuid)
        writer.name("crmContactVendor")
        RefScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.crmContactVendor)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("snContactType")
        KindScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.snContactType)
        writer.name("snOwnerGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snOwnerGuid)
        writer.name("snOwnerType")
        TypeScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.snOwnerType)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
