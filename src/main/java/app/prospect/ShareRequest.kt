/*
 * Carries prefill details for a sharing flow, adjusts its role and creation choice to the user's
 * permissions, then opens the next screen. launch changes shareType and createNew in place before
 * choosing among a dialog, a contact chooser, a partner flow or a share screen. The request itself
 * travels to that screen as the "SHARE_EXTRA" extra. For the parcel, every field is written as a
 * nullable string, and the secondary constructor reads them back in the same order.
 */
package app.prospect

import app.text.StringUtils
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.nexus.settings.UserPermissions
import com.ralmetia.contacts.controllers.PartnerFlowActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.dialogs.ShareAppDialog

/**
 * Contains details of want fields to prepopulate the flow for sharing
 */
data class ShareRequest(
    val servicer: ContactId? = null,
    var partner: ContactId? = null,
    var shareType: ShareFlowRole? = null,
    var createNew: Boolean? = null,
    var email: String = "",
    var phone: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var fromNewPartnerFlow: Boolean = false,
    var isNested: Boolean = false,
) : Parcelable {

    // Reads the fields in the order written by writeToParcel
    constructor(parcel: Parcel) : this(
        servicerFromId(parcel.readString()),
        partnerFromId(parcel.readString()),
        parcel.readString()?.shareTypeFromValue(),
        parcel.readString()?.toBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()?.toBoolean() ?: false,
        parcel.readString()?.toBoolean() ?: false
    )

    /**
     * The first name, last name, email or phone is filled
     */
    private fun hasContactDetails() = StringUtils.isBlank(firstName).not()
            || StringUtils.isBlank(lastName).not()
            || StringUtils.isBlank(email).not()
            || StringUtils.isBlank(phone).not()

    /**
     * The permission checks run in order and each may overwrite shareType, so the partners_enabled
     * check has the last word.
     */
    fun launch(activity: SNAppCompatActivity, permissions: UserPermissions, requestCode: Int? = null) {

        // The app user and partner user are only allowed to share borrower
        if (permissions.isAppUser || permissions.isPartner) {
            shareType = ShareFlowRole.BORROWER
        }

        // Partners cannot be created, so an existing one has to be chosen
        if (shareType == ShareFlowRole.PARTNER &&
            !permissions.hasPermission("allowCreatePartner")
        ) {
            // This runs before the partners_enabled check, so createNew can stay false even if
            // shareType is later forced to BORROWER.
            createNew = false
        }

        if (!permissions.hasPermission("partners_enabled")) {
            shareType = ShareFlowRole.BORROWER
        }

        // Without a share type or createNew choice, the dialog lets the user decide
        if (createNew == null || shareType == null) {
            // The dialog receives this request; returning here means no activity is started.
            ShareAppDialog.newInstance(this).show(activity.supportFragmentManager, "SHARE_REQUEST")
            return
        }

        // Example: if createNew is false, all four contact fields are blank and the caller is not
        // the chooser, this picks ChooseContactActivity. If the caller is already the chooser, the
        // request goes to ShareActivity instead. If createNew is true with PARTNER, it picks
        // PartnerFlowActivity.
        val clazz = if (
            createNew == false &&
            hasContactDetails().not() &&
            activity !is ChooseContactActivity
        ) {
            ChooseContactActivity::class.java
        } else if (createNew == true &&
            shareType == ShareFlowRole.PARTNER
        ) {
            PartnerFlowActivity::class.java
        } else {
            ShareActivity::class.java
        }
        val intent = Intent(activity, clazz)
        intent.putExtra("SHARE_EXTRA", this)
        // With a request code, the caller gets the result back through onActivityResult.
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The order must match the parcel constructor. Writing createNew as a nullable string lets a
     * null value come back as null rather than false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(servicer?.guid)
        parcel.writeString(partner?.guid)
        parcel.writeString(shareType?.value)
        parcel.writeString(createNew?.toString())
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fromNewPartnerFlow.toString())
        parcel.writeString(isNested.toString())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShareRequest> {

        override fun createFromParcel(parcel: Parcel): ShareRequest = ShareRequest(parcel)

        override fun newArray(size: Int): Array<ShareRequest?> = arrayOfNulls(size)

        /**
         * A null id gives null; otherwise the guid is wrapped with the SERVICER type.
         */
        fun servicerFromId(servicerId: String?) =
            servicerId?.let { ContactId(ContactType.SERVICER, it) }

        /**
         * This works the same as servicerFromId, but it tags the guid as PARTNER.
         */
        fun partnerFromId(servicerId: String?) =
            servicerId?.let { ContactId(ContactType.PARTNER, it) }

        /**
         * A value that matches no role gives null, which sends launch to the dialog unless a
         * permission rule sets BORROWER.
         */
        fun String.shareTypeFromValue() =
            ShareFlowRole.values().find { this == it.value }
    }
}
