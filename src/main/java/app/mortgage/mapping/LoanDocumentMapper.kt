/*
 * Converts a full-loan GraphQL response into a LoanDetailV2 made of the primary borrower, an
 * ordered milestone list, partner task counts and a flat list of related contacts. toLoanDocument
 * walks the nullable response chain. It hands the borrower, milestones and counts to the extension
 * functions below and builds the contacts inline. A missing response, loan or fragment leaves the
 * borrower and milestones null and the counts at 0 of 0. The contact list is never empty, because
 * the servicer entry is always appended.
 */
package app.mortgage.mapping

import app.contact.AppUserContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.graphql.FullLoanQuery
import app.loan.graphql.FullLoanFragment
import app.loan.graphql.LoanBorrowerFragment
import app.loan2.LoanBorrower
import app.loan2.LoanDetailV2
import app.loan2.LoanMilestone
import app.loan2.LoanRelatedContact
import app.loan2.PartnerTaskCount
import app.network.ApiResponse

fun ApiResponse<FullLoanQuery.Data>.toLoanDocument(): LoanDetailV2 {
    // Null when any link in the chain is null, because every step is guarded by ?.
    val primaryBorrower =  data?.loan?.fullLoanFragment?.borrower?.toPropertyAddress()
    val milestones =   data?.loan?.fullLoanFragment?.loanMilestones?.toParticipants()
    // Called without ?. because toCounts takes a nullable receiver, so this value is never null.
    val partnerTaskCount =  data?.loan?.fullLoanFragment?.partnerLoanTaskCount.toCounts()
    val loanRelatedContacts = mutableListOf<LoanRelatedContact>()

    // Each pair adds up to two contacts, borrower then co-borrower, both labeled Borrower. Null
    // pairs and missing members are skipped.
    data?.loan?.fullLoanFragment?.borrowerPairs?.forEach { element ->
        element?.borrowerPairFragment?.borrower?.let {
            // Borrower entries leave the first argument null and pass their own guid second, while
            // agent entries do the reverse.
            loanRelatedContacts.add(
                LoanRelatedContact(
                    null,
                    it.loanBorrowerFragment?.guid,
                    it.loanBorrowerFragment?.app_user?.loanAppUserFragment?.id,
                    it.loanBorrowerFragment?.app_user?.loanAppUserFragment?.guid,
                    it.loanBorrowerFragment?.first_name + " " + it.loanBorrowerFragment?.last_name,
                    "Borrower",
                    null,
                    it.loanBorrowerFragment?.email,
                )
            )
        }
        element?.borrowerPairFragment?.coBorrower?.let {
            loanRelatedContacts.add(
                LoanRelatedContact(
                    null,
                    it.loanBorrowerFragment?.guid,
                    it.loanBorrowerFragment?.app_user?.loanAppUserFragment?.id,
                    it.loanBorrowerFragment?.app_user?.loanAppUserFragment?.guid,
                    it.loanBorrowerFragment?.first_name + " " + it.loanBorrowerFragment?.last_name,
                    "Borrower",
                    null,
                    it.loanBorrowerFragment?.email
                )
            )
        }
    }

    // The let only checks that the agent exists, and each field is then re-read through the full
    // chain. Missing values become empty strings here, unlike the null values in borrower entries.
    data?.loan?.fullLoanFragment?.buyerAgent?.let {
        loanRelatedContacts.add(
            LoanRelatedContact(
                data?.loan?.fullLoanFragment?.buyerAgent?.loanPartnerFragment?.id ?: "",
                null,
                data?.loan?.fullLoanFragment?.buyerAgent?.loanPartnerFragment?.partner?.partnerFragment?.id ?: "",
                data?.loan?.fullLoanFragment?.buyerAgent?.loanPartnerFragment?.partner?.partnerFragment?.guid ?: "",
                data?.loan?.fullLoanFragment?.buyerAgent?.loanPartnerFragment?.name ?: "",
                "Buyer's Agent",
                null,
                data?.loan?.fullLoanFragment?.buyerAgent?.loanPartnerFragment?.email ?: ""
            )
        )
    }

    // Built the same way as the buyer's agent, but labeled Seller's Agent.
    data?.loan?.fullLoanFragment?.sellerAgent?.let {
        loanRelatedContacts.add(
            LoanRelatedContact(
                data?.loan?.fullLoanFragment?.sellerAgent?.loanPartnerFragment?.id ?: "",
                null,
                data?.loan?.fullLoanFragment?.sellerAgent?.loanPartnerFragment?.partner?.partnerFragment?.id ?: "",
                data?.loan?.fullLoanFragment?.sellerAgent?.loanPartnerFragment?.partner?.partnerFragment?.guid ?: "",
                data?.loan?.fullLoanFragment?.sellerAgent?.loanPartnerFragment?.name ?: "",
                "Seller's Agent",
                null,
                data?.loan?.fullLoanFragment?.sellerAgent?.loanPartnerFragment?.email ?: ""
            )
        )
    }


    // Added unconditionally, so a response without a servicer profile still gets this entry, with
    // null ids. The id and guid are each passed twice, and only six arguments are given, so the
    // remaining parameters take LoanRelatedContact's defaults.
    loanRelatedContacts.add(
        LoanRelatedContact(
                data?.loan?.fullLoanFragment?.servicerProfile?.id,
            data?.loan?.fullLoanFragment?.servicerProfile?.guid,
            data?.loan?.fullLoanFragment?.servicerProfile?.id,
            data?.loan?.fullLoanFragment?.servicerProfile?.guid,
            data?.loan?.fullLoanFragment?.servicerProfile?.name + " " + data?.loan?.fullLoanFragment?.servicerProfile?.lastName,
            "Loan Officer"
        )
    )

    // Contacts keep a fixed order: borrower pairs, buyer's agent, seller's agent, then the
    // servicer.
    return LoanDetailV2(
        primaryBorrower,
        milestones,
        partnerTaskCount,
        loanRelatedContacts
    )
}

/**
 * guid is taken as it is, while name, last name and phone fall back to empty strings.
 */
fun LoanBorrowerFragment.AppUser.toAppUser(): AppUserContact = AppUserContact(
    ContactId(
        contactType = ContactType.APP_USER,
        guid = this.loanAppUserFragment.guid,
        id = this.loanAppUserFragment?.id,
    ),
    name = this.loanAppUserFragment?.first_name ?:  "",
    lastName = this.loanAppUserFragment?.last_name ?:  "",
    unformattedPhone = this.loanAppUserFragment?.unformatted_phone ?:  ""
)

/**
 * Each text field falls back to an empty string. appUser stays null when there is no app user, and
 * the guid has no fallback.
 */
fun FullLoanFragment.Borrower.toPropertyAddress(): LoanBorrower = LoanBorrower(
    firstName = this.loanBorrowerFragment?.first_name ?: "",
    lastName = this.loanBorrowerFragment?.last_name ?: "",
    unformattedPhone = this.loanBorrowerFragment?.main_phone ?: "",
    unformattedHomePhone = this.loanBorrowerFragment?.home_phone ?: "",
    unformattedCellPhone = this.loanBorrowerFragment?.cell_phone ?: "",
    unformattedWorkPhone = this.loanBorrowerFragment?.work_phone ?: "",
    email = this.loanBorrowerFragment?.email ?: "",
    econsentStatus = this.loanBorrowerFragment?.econsent_status ?: "",
    appUser = this.loanBorrowerFragment?.app_user?.toAppUser(),
    loanBorrowerGuid = this.loanBorrowerFragment.guid
)

/**
 * The step is the list position, so a null entry still takes a step and becomes an incomplete,
 * unnamed milestone. For example, [a, null, b] gives steps 0, 1 and 2.
 */
fun List<FullLoanFragment.LoanMilestone?>.toParticipants(): List<LoanMilestone> {
    val participants = mutableListOf<LoanMilestone>()
    forEachIndexed { index, element ->
        participants.add(
            LoanMilestone(
                isComplete = element?.loanMilestoneFragment?.completed ?: false,
                step = index,
                name = element?.loanMilestoneFragment?.loan_milestone_definition?.name ?: "",
                description = element?.loanMilestoneFragment?.loan_milestone_definition?.description ?: "",
                isCurrentMilestone = (element?.loanMilestoneFragment?.isCurrentMilestone ?: false)
            )
        )
    }
    return participants
}

// A missing count maps to 0 of 0.
fun FullLoanFragment.PartnerLoanTaskCount?.toCounts(): PartnerTaskCount = PartnerTaskCount(
    complete = this?.complete ?: 0,
    total = this?.total ?: 0
)
