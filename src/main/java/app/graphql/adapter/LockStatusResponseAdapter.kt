/*
 * Converts the lock rate result of the ob lock rate mutation between JSON and its model. Each of
 * the five fields has its own adapter: plain boolean and int adapters, the adapter imported under
 * the ObLockedStatusAdapter alias, a custom scalar adapter for the expiration date, and
 * TypedNodeWithSourceAdapter for the nested error object. toJson writes the same five keys in the
 * same order, nulls included.
 */
package app.graphql.adapter

import A3.Adapter
import A3.BooleanAdapter
import A3.CustomScalarAdapters
import A3.NullableIntAdapter
import A3.nullable
import A3.obj
import E3.JsonReader
import E3.JsonWriter
import app.graphql.ObLockRateMutation
import app.graphql.adapter2.CityNameValueAdapter as ObLockedStatusAdapter
import loan.model.DateTimeScalars
import loan.model.ObLockedStatus
import java.util.Date

object LockStatusResponseAdapter : Adapter<ObLockRateMutation.Ob_lock_rate> {

    /**
     * The index of each name here is the case number in fromJson, so reordering this list requires
     * renumbering those cases.
     */
    private val FIELD_NAMES = listOf(
        "success",
        "lock_period",
        "lock_status",
        "lock_expiration_date",
        "error"
    )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockRateMutation.Ob_lock_rate {
        var success: Boolean? = null
        var lockPeriod: Int? = null
        var lockStatus: ObLockedStatus? = null
        var lockExpirationDate: Date? = null
        var error: ObLockRateMutation.Error? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> lockPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The status goes through the adapter aliased as ObLockedStatusAdapter, made
                // nullable so that a JSON null yields a null status.
                2 -> lockStatus =
                    ObLockedStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The date is a custom scalar whose adapter is looked up in customScalarAdapters
                // by DateTimeScalars.type, so its parsing depends on what was registered under
                // that type.
                3 -> lockExpirationDate =
                    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable()
                        .fromJson(reader, customScalarAdapters)
                // The error object uses obj(true), the buffered form of the object adapter. It is
                // also nullable, so a null error stays null.
                4 -> error = TypedNodeWithSourceAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

       // Only success is required. A response without it throws NullPointerException from the !!,
       // while the other four fields may be null.
       return ObLockRateMutation.Ob_lock_rate(
            success = success!!,
            lock_period = lockPeriod,
            lock_status = lockStatus,
            lock_expiration_date = lockExpirationDate,
            error = error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObLockRateMutation.Ob_lock_rate
    ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("lock_period")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lock_period)
        writer.name("lock_status")
        ObLockedStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.lock_status)
        writer.name("lock_expiration_date")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable()
            .toJson(writer, customScalarAdapters, value.lock_expiration_date)
        writer.name("error")
        TypedNodeWithSourceAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.error)
    }
}
