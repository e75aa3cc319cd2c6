package app.quote

import android.os.Parcel
import android.os.Parcelable
import app.loan.graphql.LoanFragment2
import app.util.formatCurrencyWithDefaults
import app.util.formatPercentDecimal
import app.util.formatWeekdayDate
import app.util.formatWithFallbackParsers
import app.util.getDate
import app.util.getDouble
import app.util.getInt
import app.util.getStringOrEmpty
import app.util.parseDate
import org.json.JSONObject
import java.util.Date

class RateInfo(
    val status: LockStatus,
    private val rate: Double,
    val lockExpirationDate: Date?,
    private val lockRequestDate: Date?,
    private val lockPeriod: Int,
    private val lockPrice: Double,
    private val lockApr: Double,
    private val lockPAndIPayment: Double
): Parcelable {

    /**
     * createFromParcel hands the Parcel to the secondary constructor, which reads the fields in
     * the same order writeToParcel writes them.
     */
    companion object CREATOR : Parcelable.Creator<RateInfo> {
        override fun createFromParcel(parcelIn: Parcel): RateInfo {
            return RateInfo(parcelIn)
        }

        override fun newArray(size: Int): Array<RateInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Both parsers throw a NullPointerException at the !! when given null.
         */
        val FROM_JSON: Function1<JSONObject?, RateInfo> = { it -> fromJson(it!!) }
        val FROM_MODEL: Function1<LoanFragment2?, RateInfo> = { it -> fromModel(it!!) }

        /**
         * The status goes through fromStatusKey, so an empty or unknown value becomes UNLOCKED.
         * Each numeric field passes an explicit default of 0 or 0.0 to use when the key is absent.
         */
        private fun fromJson(it: JSONObject) = RateInfo(
            LockStatus.fromStatusKey(it.getStringOrEmpty("status")),
            it.getDouble("rate", 0.0),
            it.getDate("rate_lock_expiration_date"),
            it.getDate("rate_lock_request_date"),
            it.getInt("rate_lock_period", 0),
            it.getDouble("rate_lock_price", 0.0),
            it.getDouble("rate_lock_apr", 0.0),
            it.getDouble("rate_lock_p_and_i_pmt", 0.0)
        )
        /**
         * Each null model field falls back: status to "" (so UNLOCKED), numbers to 0 or 0.0. Dates
         * pass through as they are and may stay null.
         */
        private fun fromModel(it: LoanFragment2) = RateInfo(
            LockStatus.fromStatusKey(it.status ?: ""),
            it.rate ?: 0.0,
            it.rate_lock_expiration_date,
            it.rate_lock_request_date,
            it.rate_lock_period ?: 0,
            it.rate_lock_price ?: 0.0,
            it.rate_lock_apr ?: 0.0,
            it.rate_lock_p_and_i_pmt ?: 0.0
        )
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in the Parcel constructor. Adding, removing
     * or reordering a field in only one of them shifts every later value. A null date is written
     * as a null string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.status)
        parcel.writeDouble(rate)
        parcel.writeString(lockExpirationDate?.formatWithFallbackParsers())
        parcel.writeString(lockRequestDate?.formatWithFallbackParsers())
        parcel.writeInt(lockPeriod)
        parcel.writeDouble(lockPrice)
        parcel.writeDouble(lockApr)
        parcel.writeDouble(lockPAndIPayment)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateInfo) return false

        if (status != other.status) return false
        // Double.compareTo treats NaN as equal to NaN and tells 0.0 from -0.0. This matches
        // Double.hashCode, so equals and hashCode agree. Plain == on these doubles would not keep
        // that agreement.
        if (!(rate.compareTo(other.rate) == 0)) return false
        if (lockExpirationDate != other.lockExpirationDate) return false
        if (lockRequestDate != other.lockRequestDate) return false
        if (lockPeriod != other.lockPeriod) return false
        if (!(lockPrice.compareTo(other.lockPrice) == 0)) return false
        if (!(lockApr.compareTo(other.lockApr) == 0)) return false
        if (!(lockPAndIPayment.compareTo(other.lockPAndIPayment) == 0)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + rate.hashCode()
        // A null date contributes 0 to the hash.
        result = 31 * result + (lockExpirationDate?.hashCode() ?: 0)
        result = 31 * result + (lockRequestDate?.hashCode() ?: 0)
        result = 31 * result + lockPeriod.hashCode()
        result = 31 * result + lockPrice.hashCode()
        result = 31 * result + lockApr.hashCode()
        result = 31 * result + lockPAndIPayment.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels shown here are rateLock* names and an OBRateInfo prefix, not the property
        // names.
        return "OBRateInfo(" +
                "status=$status, " +
                "rate=$rate, " +
                "rateLockExpirationDate=$lockExpirationDate, " +
                "rateLockRequestDate=$lockRequestDate, " +
                "rateLockPeriod=$lockPeriod, " +
                "rateLockPrice=$lockPrice, " +
                "rateLockAPR=$lockApr, " +
                "rateLockPandI=$lockPAndIPayment" +
                ")"
    }

    /**
     * The map keys match the JSON keys that fromJson reads. Dates become formatted strings, and a
     * null date maps to a null value.
     */
    fun toMap() = mapOf(
        "status" to status.status,
        "rate" to rate,
        "rate_lock_expiration_date" to lockExpirationDate?.formatWithFallbackParsers(),
        "rate_lock_request_date" to lockRequestDate?.formatWithFallbackParsers(),
        "rate_lock_period" to lockPeriod,
        "rate_lock_price" to lockPrice,
        "rate_lock_apr" to lockApr,
        "rate_lock_p_and_i_pmt" to lockPAndIPayment
    )

    /**
     * Reads fields in writeToParcel order. fromStatusKey turns an unknown or null status back into
     * UNLOCKED.
     */
    constructor(parcelIn: Parcel) : this (
        LockStatus.fromStatusKey(parcelIn.readString()),
        parcelIn.readDouble(),
        parseDate(parcelIn.readString()),
        parseDate(parcelIn.readString()),
        parcelIn.readInt(),
        parcelIn.readDouble(),
        parcelIn.readDouble(),
        parcelIn.readDouble()
    )

    /**
     * status is the key matched against incoming data, and label is a resource key for display.
     */
    enum class LockStatus(
        val status: String,
        val label: String
    ) {
        LOCKED("locked", "res:ob.locked_label"),
        PENDING("lock_pending", "res:ob.lock_pending_label"),
        DENIED("denied", "res:ob.denied_label"),
        UNLOCKED("not_locked", "res:ob.not_locked_label");

        companion object {
            /**
             * Matching is exact and case-sensitive, and UNLOCKED is the fallback. For example,
             * "locked" gives LOCKED, while "LOCKED", "" or null give UNLOCKED.
             */
            fun fromStatusKey(status: String?) = values().firstOrNull { it.status == status } ?: UNLOCKED
        }
    }

    /**
     * The filter drops any pair whose formatted value is null or empty, such as a date the
     * formatter renders that way. The lock period entry always has at least " days", so it is
     * never dropped; a period of 0 shows as "0 days".
     */
    fun getDisplayItems() = listOf(
        "res:ob.status_label" to status.label,
        "res:ob.rate_label" to rate.formatPercentDecimal(),
        "res:ob.rate_expiration_date_label" to formatWeekdayDate(lockExpirationDate),
        "res:ob.rate_request_date_label" to formatWeekdayDate(lockRequestDate),
        "res:ob.rate_lock_period_label" to "${lockPeriod} days",
        "res:ob.rate_lock_price_label" to (lockPrice.formatCurrencyWithDefaults()),
        "res:ob.rate_lock_apr_label" to (lockApr.formatPercentDecimal()),
        "res:ob.rate_lock_p_and_i_pmt_label" to lockPAndIPayment.formatCurrencyWithDefaults()
    ).filter {!it.second.isNullOrEmpty() }

}
