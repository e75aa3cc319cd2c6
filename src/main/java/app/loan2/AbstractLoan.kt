/*
 * Defines the base type for loans, whose label is the guid of its metadata. Subclasses supply
 * buildSerializedMap. serializedMap calls it once on first read and caches the result,
 * resetSerializedMap replaces the cache with a fresh build, and serializedJson turns whatever map
 * is current into a JSON string. A companion helper picks the newest credit report by update time.
 */
package app.loan2

import app.cache.Labeled
import app.contact.AppUserContact
import app.loan.graphql.CreditReportBottomSheetFragment
import app.loans3.LoanType
import app.network2.JsonBodyUtils
import java.util.Date
import kotlin.reflect.KProperty

abstract class AbstractLoan: Labeled {
    abstract val statusInfo: AppUserContact?
    abstract val metadata: LoanKey
    abstract val status: String
    abstract val tags: Set<String>
    abstract val creditReports: List<*>?
    abstract val identifier: String
    abstract val subtitle: String

    abstract fun formatLabel(position: Int?): String
    abstract fun buildSerializedMap(): Map<String, Any?>

    override fun getLabel(): String =
        metadata.guid

    var serializedMap: Map<String, Any?> by SerializedMapDelegate()

    companion object {
        // Scans every report and keeps the one with the latest updatedAt, treating a null time as
        // the epoch. An empty list yields null.
        fun findLatestReportId(creditReports: List<CreditReportBottomSheetFragment>): String? {
            var candidate: CreditReportBottomSheetFragment? = null
            creditReports.forEach { report: CreditReportBottomSheetFragment ->
                val candidateUpdatedAt = report.updatedAt ?: Date(0)
                val latestUpdatedAt = candidate?.updatedAt ?: Date(0)
                // Because the comparison is >=, a later report wins a tie. For A at 5, B with no
                // time and C at 5, the result is C's id, and if no report has a time the last one
                // is chosen.
                if (candidateUpdatedAt >= latestUpdatedAt) {
                    candidate = report
                }
            }

            return candidate?.id
        }
    }

    // Builds the map lazily on first read, synchronized on the owning loan; a set value replaces it.
    private class SerializedMapDelegate() {

        @Volatile
        private var value: Any? = Uninitialized

        val isInitialized: Boolean
            get() = value !== Uninitialized

        operator fun getValue(abstractLoan: AbstractLoan, property: KProperty<*>): Map<String, Any?> {
            val _v1 = value
            // The volatile read lets an already built map be returned without taking the lock.
            if (_v1 !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as Map<String, Any?>
            }

            return synchronized(abstractLoan) {
                val _v2 = value
                // Checked again inside the lock, so two threads racing on first read build the map
                // only once.
                if (_v2 !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST") (_v2 as Map<String, Any?>)
                } else {
                    val typedValue = abstractLoan.buildSerializedMap()
                    value = typedValue
                    typedValue
                }
            }
        }

        operator fun setValue(
            abstractLoan: AbstractLoan,
            property: KProperty<*>,
            json: Map<String, Any?>
        ) {
            // The new map is written without the lock, and the volatile field makes it visible to
            // later reads.
            value = json
        }

        override fun toString(): String =
            if (isInitialized) value.toString() else "Serialized map not initialized yet."

        companion object {
            private object Uninitialized
        }
    }

    val loanType: LoanType
        get() = metadata.loanType

    fun resetSerializedMap() {
        serializedMap = buildSerializedMap()
    }

    val serializedJson: String
        get() = JsonBodyUtils.mapToJsonString(serializedMap)
}
