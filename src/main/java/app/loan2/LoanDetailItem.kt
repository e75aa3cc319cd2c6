/*
 * Defines the row models for a loan detail list as one sealed hierarchy, so a `when` over
 * `LoanDetailItem` can cover every row kind without an else branch. Each subclass is a data class
 * holding one row's fields. Nested enums tag the row variant, and `HeaderType` and `ValueType` can
 * turn a string key back into a constant. The base `id` lives outside every subclass constructor,
 * so it must be assigned after construction and is not part of any row's data-class identity.
 */
package app.loan2

import app.contacts.profile.LoProfile
import app.graphql.ResourceIds2
import app.loan3.ImageLoaderHelper
import app.stats.StatsLogger

/**
 * Because `id` is not a constructor parameter of any subclass, the generated equals, hashCode and
 * toString ignore it. `copy()` also goes through `LoanDetailItem()` with its default, so a copied
 * row has `id` null until it is set again.
 */
sealed class LoanDetailItem(var id: String? = null) {

    data class LoanDetailHeader(val title: String?,
                              val type: HeaderType?,
                              val badgeCount: Int,
                              val loanAppGuid: String?,
                              val loanGuid: String?) : LoanDetailItem() {

        /**
         * Each constant's `key` is the string form that `fromKey` matches against.
         */
        enum class HeaderType(val key: String) {
            TITLE("title"),
            HEADER("header"),
            HTML("html");

            companion object {
                /**
                 * Scans `values()` in declaration order and returns the first constant whose key
                 * equals the argument exactly, with case significant. For example, "html" gives
                 * HTML, while "HTML" or "" give null, so callers must handle an unknown key.
                 */
                fun fromKey(key: String): HeaderType? {
                    for (headerType in values()) {
                        if (headerType.key == key) {
                            return headerType
                        }
                    }
                    return null
                }
            }
        }

        override fun toString(): String {
            return "LoanDetailHeader(title=$title, type=$type, badgeCount=$badgeCount, loanAppGuid=$loanAppGuid, loanGuid=$loanGuid)"
        }
    }

    data class LoanDetailLoanTask(
            val type: LoanTaskType? = null,
            val guid: String? = null,
            val name: String? = null,
            val status: String? = null,
            val sublabel: String? = null,
            val canView: Boolean = true,
            val statusMessage: String? = null,
            val rejected: Boolean = false,
            val hasViewableLoanDoc: Boolean = false,
            val loanGuid: String? = null,
            val loanAppGuid: String? = null,
            val borrowerID: String? = null,
            val imageUrl: String? = null,
            val assignment: Assignment? = null,
            val doc: LoanDoc? = null,
            val completed: Boolean = false
    ) : LoanDetailItem() {

        /**
         * The key is private and the companion is empty, so unlike `HeaderType` there is no
         * key-to-constant lookup here. The key cannot be read from outside the enum.
         */
        enum class LoanTaskType(private val key: String) {
            DISCLOSURE_ASSIGNMENT("disclosure"),
            CUSTOM_FORM_REQUEST("custom_form"),
            LOAN_DOC_FOLDER("loan_doc_folder"),
            LOAN_DOC("loan_doc"),
            ADD_TASK("add_task"),
            CONTINUE_LOAN_APP("continue_loan_app");

            companion object {}
        }

        /** [getIconResId], as the pending form request sheet reads it. */
        val iconResId: Int
            /**
             * Without the rename, this property's JVM getter would be named getIconResId and clash
             * with the function below. It returns the same value as `getIconResId()`.
             */
            @JvmName("iconResIdValue") get() = getIconResId()

        // A rejected task shows the rejected icon even when completed
        fun getIconResId(): Int {
            // Worked cases: completed=true with rejected=false gives the complete icon;
            // completed=true with rejected=true skips to the rejected branch; completed=false with
            // rejected=false falls through to the default icon.
            return if (completed && !rejected) {
                ResourceIds2.iconTaskComplete
            } else if (rejected) {
                ResourceIds2.iconTaskRejected
            } else {
                ResourceIds2.iconTaskDefault
            }
        }

        override fun toString(): String {
            return "LoanDetailLoanTask(type=$type, guid=$guid, name=$name, status=$status, sublabel=$sublabel, canView=$canView, statusMessage=$statusMessage, rejected=$rejected, hasViewableLoanDoc=$hasViewableLoanDoc, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, borrowerID=$borrowerID, imageUrl=$imageUrl, assignment=$assignment, doc=$doc, completed=$completed)"
        }
    }

    /**
     * `loanGuid` is a `var` in the constructor, so reassigning it changes this row's equals and
     * hashCode results.
     */
    data class LoanDetailLoanProgress(
            val displaySmaller: Boolean,
            val displayAccessory: Boolean,
            val totalMileStoneCount: Int?,
            val status: String?,
            val completed: Boolean,
            val isCurrentMilestone: Boolean,
            var loanGuid: String?,
            val name: String?,
            val description: String?,
            val step: Int?) : LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailLoanProgress(displaySmaller=$displaySmaller, displayAccessory=$displayAccessory, totalMileStoneCount=$totalMileStoneCount, status=$status, completed=$completed, isCurrentMilestone=$isCurrentMilestone, loanGuid=$loanGuid, name=$name, description=$description, step=$step)"
        }
    }

    /**
     * `loanAppGuid` is a mutable constructor property, so reassigning it changes equality and
     * hashing for this row.
     */
    data class LoanDetailLoanAppStatus(
            val title: String?,
            val description: String?,
            val buttonText: String?,
            val useEmbedded: Boolean,
            val allowChanges: Boolean,
            var loanAppGuid: String?
    ) : LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailLoanAppStatus(title=$title, description=$description, buttonText=$buttonText, useEmbedded=$useEmbedded, allowChanges=$allowChanges, loanAppGuid=$loanAppGuid)"
        }
    }

    data class LoanDetailRequestInfo(val title: String?, val buttonText: String?, val loanGuid: String?) : LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailRequestInfo(title=$title, buttonText=$buttonText, loanGuid=$loanGuid)"
        }
    }

    /**
     * All three fields default to null, so a bare `LoanDetailKeyValue()` is a valid, empty row.
     */
    data class LoanDetailKeyValue(
            val key: String? = null,
            val value: String? = null,
            val valueType: ValueType? = null) : LoanDetailItem() {

        /**
         * Unlike `LoanTaskType`, `key` here is public and can be looked up through `fromKey`.
         */
        enum class ValueType(val key: String) {
            ADDRESS("address"),
            TEXT("text"),
            EMAIL("email"),
            PHONE("phone"),
            TIMESTAMP("timestamp"),
            VIEW_DOC_ACTION("view_doc_action"),
            FORM_REQUEST_ACTION("form_request_action"),
            FORM_COMPLETE_ACTION("form_complete_action"),
            ACTION_TEXT("action_text"),
            DESCRIPTION("description"),
            PARTNER_HAS_ACCESS("partner_has_access");

            companion object {
                /**
                 * Same linear, case-sensitive scan as `HeaderType.fromKey`. A key with no matching
                 * constant, such as "url", yields null.
                 */
                fun fromKey(key: String): ValueType? {
                    for (valueType in values()) {
                        if (valueType.key == key) {
                            return valueType
                        }
                    }
                    return null
                }
            }
        }

        override fun toString(): String {
            return "LoanDetailKeyValue(key=$key, value=$value, valueType=$valueType)"
        }
    }

    data class LoanDetailDivider(val showDivider: Boolean) : LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailDivider(showDivider=$showDivider)"
        }
    }

    data class LoanDetailButton(val title: String? = null, val icon: String? = null, val action: ButtonAction? = null) : LoanDetailItem() {
        /**
         * `CREATE_NEW_LOAN_APP` is the only action, and its key is private with no lookup from a
         * string.
         */
        enum class ButtonAction(private val key: String) {
            CREATE_NEW_LOAN_APP("create_new_loan_app")
        }

        override fun toString(): String {
            return "LoanDetailButton(title=$title, icon=$icon, action=$action)"
        }
    }

    data class LoanDetailLanleVan(
            val type: LanleVanType? = null,
            val guid: String? = null,
            val completed: Boolean = false,
            val label: String? = null,
            val subLabel: String? = null,
            val activationRoute: String? = null) : LoanDetailItem() {

        /**
         * The key is private and there is no `fromKey`, so this type is set only from code, not
         * parsed from a key.
         */
        enum class LanleVanType(private val key: String) {
            EVIDENCE_OF_INSURANCE("evidence_of_insurance")
        }
        override fun toString(): String {
            return "LoanDetailLanleVan(type=$type, guid=$guid, completed=$completed, label=$label, subLabel=$subLabel, activationRoute=$activationRoute)"
        }
    }

    /**
     * `list` is typed `MutableList<Any?>`, so it accepts any element, including null. The default
     * builds a new ArrayList per instance. `copy()` passes the same list reference, so a copy and
     * its source share one list. `expanded` is mutable and counts in equals.
     */
    data class LoanDetailGroup(
            val title: String? = null,
            val list: MutableList<Any?> = ArrayList<Any?>(),
            var expanded: Boolean = false) : LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailGroup(title=$title, list=$list, expanded=$expanded)"
        }
    }

    data class LoanDetailGrantOrRevokeAccess(
            val partnerHasAccess: Boolean,
            val title: String?,
            val actionText: String?,
            val loanGuid: String?) : LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailGrantOrRevokeAccess(partnerHasAccess=$partnerHasAccess, title=$title, actionText=$actionText, loanGuid=$loanGuid)"
        }
    }

    /**
     * The loader and logger objects are constructor properties, so they take part in equals and
     * hashCode and are printed by `toString()`.
     */
    data class LoanDetailComplianceFooter(
        val loProfile: LoProfile,
        val imageUtils: ImageLoaderHelper,
        val logUtils: StatsLogger,
        val inverted: Boolean = false
    ) : LoanDetailItem() {

        override fun toString(): String {
            return "LoanDetailComplianceFooter(loProfile=$loProfile, imageUtils=$imageUtils, logUtils=$logUtils, inverted=$inverted)"
        }
    }

    /**
     * `scan` and `upload` are mutable constructor properties and count in equality, while the
     * other fields are fixed once built.
     */
    data class LoanDetailsUploadButtons(
        val disabled: Boolean = false,
        val disabledMessage: String? = null,
        val folderGuid: String? = null,
        val loanGuid: String? = null,
        val loanAppGuid: String? = null,
        val appUserGuid: String? = null,
        var scan: Boolean = false,
        var upload: Boolean = false
    ): LoanDetailItem() {
        override fun toString(): String {
            return "LoanDetailsUploadButtons(disabled=$disabled, disabledMessage=$disabledMessage, folderGuid=$folderGuid, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, appUserGuid=$appUserGuid, scan=$scan, upload=$upload)"
        }
    }
}
