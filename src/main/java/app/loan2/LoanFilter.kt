/*
 * Models loan filters as a sealed family of five immutable subclasses, each holding a keyValue and
 * a filterType string and able to flatten itself into a map through toMap. JSON objects come in
 * through the root companion's factory, which reads filter_type once to pick a subclass. It then
 * hands the whole object to that subclass's own factory, which reads every field again,
 * filter_type included. Changes are made by with-methods that return a new instance instead of
 * mutating the receiver. BoolLoanFilter, IdFilter and SortingFilter also implement Parcelable,
 * writing and reading their fields in one fixed order per class; the folder and milestone filters
 * do not.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getObjectMap
import app.util.getStringList
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * Being sealed, a when over a LoanFilter can cover these five subclasses exhaustively; every
 * subclass's toMap writes keyValue and filterType under key_value and filter_type.
 */
sealed class LoanFilter {
    abstract val filterType: String
    abstract val keyValue: String

    /**
     * Every implementation uses the same snake_case keys that its own fromJson reads, so the map
     * has the same key names the filter was parsed from; lists and maps are put in as Kotlin
     * collections.
     */
    abstract fun toMap(): Map<String, Any?>

    /**
     * As a data class it gets equals, hashCode and copy generated over all six properties. The
     * "Bool" default only applies when built in code, because fromJson always passes the parsed
     * filter_type. The two flags are independent, so both may be true or both false.
     */
    data class BoolLoanFilter(
        override val keyValue: String = "",
        override val filterType: String = "Bool",
        val trueLabel: String = "",
        val falseLabel: String = "",
        val trueChecked: Boolean = false,
        val falseChecked: Boolean = false
    ): LoanFilter(), Parcelable {
        override fun toMap(): Map<String, Any?> = mapOf(
            "key_value" to keyValue,
            "filter_type" to filterType,
            "true_label" to trueLabel,
            "false_label" to falseLabel,
            "true_checked" to trueChecked,
            "false_checked" to falseChecked
        )

        // Returns a new instance with only the two flags replaced, the same result as copy with
        // those two arguments; passing true for both is accepted.
        fun withChecked(trueChecked: Boolean, falseChecked: Boolean): BoolLoanFilter = BoolLoanFilter(keyValue, filterType, trueLabel, falseLabel, trueChecked, falseChecked)

        companion object {
            // Public reference that the root dispatch calls both for "Bool" and for any
            // unrecognised filter_type.
            val factory: (JSONObject) -> BoolLoanFilter = ::fromJson

            private val lazyFactory = JsonBodyUtils.jsonResponseConverter(factory)

            // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
            // machinery looks for it; without it, unparcelling this class would fail at runtime.
            @JvmField
            val CREATOR: Parcelable.Creator<BoolLoanFilter> = BoolLoanFilterCreator()

            // Each field is read under the same key toMap writes; both flags fall back to the
            // false default passed to getBoolean.
            private fun fromJson(obj: JSONObject): BoolLoanFilter = BoolLoanFilter(
                keyValue = obj.getStringOrEmpty("key_value"),
                filterType = obj.getStringOrEmpty("filter_type"),
                trueLabel = obj.getStringOrEmpty("true_label"),
                falseLabel = obj.getStringOrEmpty("false_label"),
                trueChecked = obj.getBoolean("true_checked", false),
                falseChecked = obj.getBoolean("false_checked", false)
            )
        }

        class BoolLoanFilterCreator: Parcelable.Creator<BoolLoanFilter> {
            /**
             * Reads must follow the exact order of writeToParcel: four strings, then two ints. Any
             * nonzero int counts as true, so a flag written as 1 comes back true and 0 comes back
             * false.
             */
            override fun createFromParcel(source: Parcel): BoolLoanFilter {
                val keyValue = source.readString()
                val filterType = source.readString()
                val trueLabel = source.readString()
                val falseLabel = source.readString()
                val trueChecked = source.readInt() != 0
                val falseChecked = source.readInt() != 0
                // The !! asserts hold for parcels produced by writeToParcel, since every written
                // field is a non-null String; a parcel with a null in any string slot throws
                // NullPointerException here.
                return BoolLoanFilter(
                    keyValue!!, filterType!!,
                    trueLabel!!, falseLabel!!,
                    trueChecked, falseChecked
                )
            }

            /**
             * Required by Parcelable.Creator for unparcelling typed arrays; every slot starts as
             * null.
             */
            override fun newArray(size: Int): Array<BoolLoanFilter?> {
                return arrayOfNulls(size)
            }
        }

        // 0 reports that the parcel carries no special objects such as file descriptors.
        override fun describeContents(): Int = 0

        // The isReturn flags are not consulted; booleans are written as 1 or 0 with writeInt to
        // match the readInt calls in createFromParcel.
        override fun writeToParcel(dst: Parcel, isReturn: Int) {
            dst.writeString(keyValue)
            dst.writeString(filterType)
            dst.writeString(trueLabel)
            dst.writeString(falseLabel)
            dst.writeInt(if (trueChecked) 1 else 0)
            dst.writeInt(if (falseChecked) 1 else 0)
        }
    }

    /**
     * keyValue defaults to id, so IdFilter("Open", "42") has keyValue "42" and filterType "ID".
     * The hand-written equals and hashCode cover all four properties, giving value semantics like
     * a data class.
     */
    class IdFilter(
        val displayName: String,
        val id: String,
        override val filterType: String = "ID",
        override val keyValue: String = id
    ) : LoanFilter(), Parcelable {
        override fun toMap(): Map<String, Any?> = mapOf(
            "key_value" to keyValue,
            "filter_type" to filterType,
            "display_name" to displayName,
            "id" to id
        )

        override fun toString(): String = "IDFilter(displayName=$displayName, id=$id, filterType=$filterType, keyValue=$keyValue)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IdFilter) return false

            if (displayName != other.displayName) return false
            if (id != other.id) return false
            if (filterType != other.filterType) return false
            if (keyValue != other.keyValue) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, so equal filters always hash equal;
         * the 31 multiplier makes the field order affect the result.
         */
        override fun hashCode(): Int {
            var result = displayName.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + filterType.hashCode()
            result = 31 * result + keyValue.hashCode()
            return result
        }

        companion object {
            val factory: (JSONObject) -> IdFilter = ::fromJson

            private val lazyFactory = JsonBodyUtils.jsonResponseConverter(factory)

            @JvmField
            val CREATOR: Parcelable.Creator<IdFilter> = IdFilterCreator()

            /**
             * keyValue is passed explicitly, so the parsed key_value wins over the id default even
             * when the two differ.
             */
            private fun fromJson(obj: JSONObject): IdFilter {
                val keyValue = obj.getStringOrEmpty("key_value")
                val filterType = obj.getStringOrEmpty("filter_type")
                val displayName = obj.getStringOrEmpty("display_name")
                val id = obj.getStringOrEmpty("id")

                return IdFilter(displayName, id, filterType, keyValue)
            }
        }

        class IdFilterCreator: Parcelable.Creator<IdFilter> {
            /**
             * Order must match writeToParcel: displayName, id, filterType, keyValue. Reading
             * keyValue from the parcel instead of letting it default to id keeps instances whose
             * keyValue differs from id intact.
             */
            override fun createFromParcel(source: Parcel): IdFilter {
                val displayName = source.readString()
                val id = source.readString()
                val filterType = source.readString()
                val keyValue = source.readString()
                return IdFilter(
                    displayName!!, id!!, filterType!!, keyValue!!
                )
            }

            override fun newArray(size: Int): Array<IdFilter?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dst: Parcel, isReturn: Int) {
            dst.writeString(displayName)
            dst.writeString(id)
            dst.writeString(filterType)
            dst.writeString(keyValue)
        }
    }

    /**
     * All four properties default to empty strings, filterType included, unlike the "ID" and
     * "Bool" defaults of the other two Parcelable filters.
     */
    class SortingFilter(
        override val keyValue: String = "",
        override val filterType: String = "",
        val labelName: String = "",
        val sortType: String = ""
    ): LoanFilter(), Parcelable {
        override fun toMap(): Map<String, Any?> = mapOf(
            "key_value" to keyValue,
            "filter_type" to filterType,
            "label_name" to labelName,
            "sort_type" to sortType
        )

        override fun toString(): String = "SortingFilter(keyValue=$keyValue, filterType=$filterType, labelName=$labelName, sortType=$sortType)"

        /**
         * Compares all four fields, so a filter returned by withSortType equals its source only
         * when sortType did not change.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SortingFilter) return false

            if (keyValue != other.keyValue) return false
            if (filterType != other.filterType) return false
            if (labelName != other.labelName) return false
            if (sortType != other.sortType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = keyValue.hashCode()
            result = 31 * result + filterType.hashCode()
            result = 31 * result + labelName.hashCode()
            result = 31 * result + sortType.hashCode()
            return result
        }

        /**
         * Returns a new filter with only sortType replaced; the receiver is unchanged, so callers
         * must keep the returned value.
         */
        fun withSortType(sortType: String): SortingFilter = SortingFilter(keyValue, filterType, labelName, sortType)

        companion object {
            val factory: (JSONObject) -> SortingFilter = ::fromJson

            private val lazyFactory = JsonBodyUtils.jsonResponseConverter(factory)

            @JvmField
            val CREATOR: Parcelable.Creator<SortingFilter> = SortingFilterCreator()

            private fun fromJson(obj: JSONObject): SortingFilter = SortingFilter(
                keyValue = obj.getStringOrEmpty("key_value"),
                filterType = obj.getStringOrEmpty("filter_type"),
                labelName = obj.getStringOrEmpty("label_name"),
                sortType = obj.getStringOrEmpty("sort_type")
            )
        }

        class SortingFilterCreator: Parcelable.Creator<SortingFilter> {
            /**
             * Field order must mirror writeToParcel: keyValue, filterType, labelName, sortType.
             */
            override fun createFromParcel(source: Parcel): SortingFilter {
                val keyValue = source.readString()
                val filterType = source.readString()
                val labelName = source.readString()
                val sortType = source.readString()
                return SortingFilter(
                    keyValue!!, filterType!!,
                    labelName!!, sortType!!
                )
            }

            override fun newArray(size: Int): Array<SortingFilter?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dst: Parcel, isReturn: Int) {
            dst.writeString(keyValue)
            dst.writeString(filterType)
            dst.writeString(labelName)
            dst.writeString(sortType)
        }
    }

    /**
     * Not Parcelable, unlike the three subclasses above. No check ties the keys of foldersSelected
     * to the entries of folders, so a folder can lack a key, and a key can name a folder that is
     * not in the list.
     */
    class FolderLoanFilter(
        override val keyValue: String,
        override val filterType: String,
        val folders: List<String>,
        val foldersSelected: Map<String, Boolean>
    ) : LoanFilter() {
        override fun toMap(): Map<String, Any?> = mapOf(
            "key_value" to keyValue,
            "filter_type" to filterType,
            "loan_folders" to folders,
            "loan_folders_selected" to foldersSelected
        )

        override fun toString(): String = "FolderLoanFilter(keyValue=$keyValue, filterType=$filterType, folders=$folders, foldersSelected=$foldersSelected)"

        /**
         * List equality is order-sensitive, so the same folders in a different order make two
         * filters unequal, while map equality ignores entry order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FolderLoanFilter) return false

            if (keyValue != other.keyValue) return false
            if (filterType != other.filterType) return false
            if (folders != other.folders) return false
            if (foldersSelected != other.foldersSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = keyValue.hashCode()
            result = 31 * result + filterType.hashCode()
            result = 31 * result + folders.hashCode()
            result = 31 * result + foldersSelected.hashCode()
            return result
        }

        /**
         * Keeps the folder list and replaces the whole selection map, so callers must pass the
         * complete map, not only the entries that changed.
         */
        fun withFoldersSelected(foldersSelected: Map<String, Boolean>): FolderLoanFilter = FolderLoanFilter(keyValue, filterType, folders, foldersSelected)

        companion object {
            val factory: (JSONObject) -> FolderLoanFilter = ::fromJson

            private val lazyFactory = JsonBodyUtils.jsonResponseConverter(factory)

            // The folder list and the selection map come from separate keys; readSelected is given
            // to getObjectMap to read each selection value.
            private fun fromJson(obj: JSONObject): FolderLoanFilter = FolderLoanFilter(
                keyValue = obj.getStringOrEmpty("key_value"),
                filterType = obj.getStringOrEmpty("filter_type"),
                folders = obj.getStringList("loan_folders"),
                foldersSelected = obj.getObjectMap("loan_folders_selected", Companion::readSelected)
            )

            // Returns the boolean stored under name in obj, falling back to the false default
            // passed to getBoolean.
            private fun readSelected(name: String, obj: JSONObject): Boolean = obj.getBoolean(name, false)
        }
    }

    /**
     * Same shape and rules as FolderLoanFilter, with its list and map under the keys milestones
     * and milestones_selected; also not Parcelable.
     */
    class MilestoneLoanFilter(
        override val keyValue: String,
        override val filterType: String,
        val milestones: List<String>,
        val milestonesSelected: Map<String, Boolean>,
    ) : LoanFilter() {
        override fun toMap(): Map<String, Any?> = mapOf(
            "key_value" to keyValue,
            "filter_type" to filterType,
            "milestones" to milestones,
            "milestones_selected" to milestonesSelected
        )

        override fun toString(): String = "MilestoneLoanFilter(keyValue=$keyValue, filterType=$filterType, milestones=$milestones, milestonesSelected=$milestonesSelected)"

        /**
         * As with the folder filter, milestones must match in order, while milestonesSelected is
         * compared by content regardless of entry order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MilestoneLoanFilter) return false

            if (keyValue != other.keyValue) return false
            if (filterType != other.filterType) return false
            if (milestones != other.milestones) return false
            if (milestonesSelected != other.milestonesSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = keyValue.hashCode()
            result = 31 * result + filterType.hashCode()
            result = 31 * result + milestones.hashCode()
            result = 31 * result + milestonesSelected.hashCode()
            return result
        }

        /**
         * Keeps milestones, keyValue and filterType and swaps in the whole new selection map.
         */
        fun withMilestonesSelected(milestonesSelected: Map<String, Boolean>): MilestoneLoanFilter = MilestoneLoanFilter(keyValue, filterType, milestones, milestonesSelected)

        companion object {
            val factory: (JSONObject) -> MilestoneLoanFilter = ::fromJson

            private val lazyFactory = JsonBodyUtils.jsonResponseConverter(factory)

            private fun fromJson(obj: JSONObject): MilestoneLoanFilter = MilestoneLoanFilter(
                keyValue = obj.getStringOrEmpty("key_value"),
                filterType = obj.getStringOrEmpty("filter_type"),
                milestones = obj.getStringList("milestones"),
                milestonesSelected = obj.getObjectMap("milestones_selected", Companion::readSelected)
            )

            // Same fallback as the folder reader: a value that getBoolean cannot supply becomes
            // false.
            private fun readSelected(name: String, obj: JSONObject): Boolean = obj.getBoolean(name, false)
        }
    }

    companion object {
        /**
         * Entry point for parsing any filter; it returns the base type, so callers need a type
         * check or a when to reach subclass members.
         */
        val factory: (JSONObject) -> LoanFilter = ::fromJson

        private val lazyFactory = JsonBodyUtils.jsonResponseConverter(factory)

        // Unknown filter types are parsed as a BoolLoanFilter.
        private fun fromJson(obj: JSONObject): LoanFilter {
            // filter_type is read here only to choose the subclass; the chosen factory reads and
            // stores it again. So an unknown type such as "Date" yields a BoolLoanFilter whose
            // filterType is still "Date" and whose toMap writes "Date" back. Matching is exact and
            // case-sensitive, so "bool" also falls through to else.
            return when (obj.getStringOrEmpty("filter_type")) {
                "Sorting" -> SortingFilter.factory(obj)
                "ID" -> IdFilter.factory(obj)
                "Bool" -> BoolLoanFilter.factory(obj)
                "Loan Folder" -> FolderLoanFilter.factory(obj)
                "Milestone" -> MilestoneLoanFilter.factory(obj)
                else -> BoolLoanFilter.factory(obj)
            }
        }
    }
}
