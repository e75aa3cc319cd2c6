/*
 * Adapts one borrower or co-borrower entry of a loan, or a parsed JSON object, to the Contact
 * interface. The secondary constructor takes the details from loan.parties[index], and the
 * companion parser reads them from the "borrower" key. Name, phone and email values are computed
 * once at construction from borrowerDetails, and nullToEmpty turns absent values into empty
 * strings. toMap writes the keys that parser reads, plus contact_type.
 */
package app.contact

import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.loan2.Loan
import app.loan2.LoanBorrower
import app.util.getBoolean
import app.util.getConverted
import app.util.nullToEmpty
import org.json.JSONObject

/**
 * A [Contact] for a loan borrower.
 *
 * @property contactID Contact identifier, read from `contact_guid`.
 * @property isCoBorrower True if this contact is a co-borrower.
 * @property borrowerDetails Optional details about this borrower.
 *
 * @see ContactType.BORROWER
 */
class Borrower(
    override val contactID: ContactId,
    private val isCoBorrower: Boolean,
    private val borrowerDetails: LoanBorrower?
) : Contact {

    /**
     * The guid comes from the loan id, not from the party, so the borrower and co-borrower of one
     * loan get the same guid.
     */
    constructor(loan: Loan, coBorrower: Boolean, index: Int) : this(
        contactID = ContactId(ContactType.BORROWER, guid = loan.id.guid),
        isCoBorrower = coBorrower,
        borrowerDetails = loan.parties[index].let {
            // The coBorrower flag picks which of the party's two details objects is kept; if that
            // one is null, every derived field is empty.
            if (coBorrower) { it.coBorrower } else { it.borrower }
        },
    )

    /**
     * This is false whenever details are missing, whatever hasAppUser would report.
     */
    val isBorrower: Boolean = (borrowerDetails != null && borrowerDetails.hasAppUser())

    override val firstName: String = borrowerDetails?.firstName.nullToEmpty()
    override val lastName: String = borrowerDetails?.lastName.nullToEmpty()

    val primaryPhone: String = borrowerDetails?.formattedHomePhone.nullToEmpty()
    val workPhone: String = borrowerDetails?.formattedWorkPhone.nullToEmpty()
    val mobilePhone: String = borrowerDetails?.formattedCellPhone.nullToEmpty()

    override val title: String = "res:borrower"
    override val profileImgUrl: String = ""
    override val lastActivity: String = ""

    override val phone: String
        get() = when {
            // Fallback order is general phone, home, work, then mobile; for example, if the
            // general and home phones are blank but work and mobile are set, the work phone wins.
            unformattedPhone.nullToEmpty().isNotBlank() -> unformattedPhone
            primaryPhone.nullToEmpty().isNotBlank() -> primaryPhone
            workPhone.nullToEmpty().isNotBlank() -> workPhone
            mobilePhone.nullToEmpty().isNotBlank() -> mobilePhone
            else -> ""
        }

    /**
     * Trimming removes the stray space when one name part is empty; if both are empty, the result
     * is "".
     */
    override val displayName: String
        get() = "$firstName $lastName".trim()

    override val unformattedPhone: String = borrowerDetails?.formattedPhone.nullToEmpty()
    /**
     * Blank numbers are dropped, and the general unformattedPhone is not part of this set.
     */
    override val phoneNumbers: Set<String>
        get() = setOf(primaryPhone, workPhone, mobilePhone).filterNot { it.nullToEmpty().isBlank() }.toSet()

    override val email: String = borrowerDetails?.email.nullToEmpty()

    /**
     * contact_type is written here, but parser ignores it and always uses ContactType.BORROWER.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "contact_guid" to contactID.guid,
        "contact_type" to contactID.contactType.key,
        "borrower" to borrowerDetails?.toMap(),
        "is_co_borrower" to isCoBorrower,
    )

    companion object {

        // A missing is_co_borrower key reads as false.
        val parser = { it: JSONObject ->
            Borrower(
                contactID = ContactParser.fromJsonOrEmpty(it, ContactType.BORROWER, "contact_guid"),
                isCoBorrower = it.getBoolean("is_co_borrower", false),
                borrowerDetails = it.getConverted("borrower", LoanBorrower.jsonConverter)
            )
        }
    }
}
