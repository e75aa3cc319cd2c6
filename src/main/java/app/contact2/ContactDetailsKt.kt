/*
 * Renders a contact's detail page as a vertical column: an info card, an optional loan section,
 * optional rows linking to the loan officer and the military servicer, and an add-to-contacts
 * card. The private predicates at the bottom decide which rows appear, based on the contact's loan
 * lists and the current user's contact type. Navigation is not done here: taps go to the caller's
 * callbacks or to the passed NavController's sub-routes.
 */
package app.contact2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.contact.AppUserContact
import app.contact.LOContact as LoContact
import app.contact.page.ContactSubNav
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.loan2.LoanKey

@Composable
fun contactDetailsScreen(
	modifier: Modifier = Modifier,
	currUserID: ContactId,
	contact: AppUserContact,
	isFixedMilitaryServicer: Boolean,
	militaryServicer: PartnerContact?,
	borrowerLo: LoContact?,
	navController: NavController,
	navigateToLoan: (loanId: LoanKey) -> Unit,
	navigateToLO: (loId: ContactId?) -> Unit,
	navigateToPartner: (partnerId: ContactId) -> Unit,
	gotoWebview: (url: String) -> Unit,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(16.dp),
		horizontalAlignment = Alignment.Start,
	) {
		// The click falls back to an empty URL when there is no loan officer, so gotoWebview still
		// receives a string.
		ContactInfoCard(contact, Modifier, borrowerLo?.website, { gotoWebview(borrowerLo?.website ?: "") })
		// The section appears only when at least one of its rows will render, so its Surface is
		// never drawn empty.
		if (shouldShowLoanSection(contact, currUserID))
			loanSection(navController, contact = contact, currUserID = currUserID, navigateToLoan = navigateToLoan)
		// When borrowerLo is null, this comparison against null is true, so the row still shows
		// with a blank name and passes a null id to navigateToLO.
		if (currUserID != borrowerLo?.contactId)
			Surface(
				modifier = Modifier.fillMaxWidth(),
				shape = ThemeAccessors.shapes.medium,
				elevation = 0.0.dp,
			) {
				ContactActionRow(
					ImageVector.vectorResource(ThemeAccessors.localSizes.contactInfo.getResId()),
					stringResource(ResourceIds2.loanOfficerTitle),
					borrowerLo?.displayName ?: "",
					actionClick = { navigateToLO(borrowerLo?.contactId) },
					true
				)
			}
		// Every condition must hold. The null check also lets the click lambda below read
		// militaryServicer without a safe call.
		if (currUserID != militaryServicer?.contactId && militaryServicer != null && currUserID.contactType == ContactType.SERVICER && isFixedMilitaryServicer)
			Surface(
				modifier = Modifier.fillMaxWidth(),
				shape = ThemeAccessors.shapes.medium,
				elevation = 0.0.dp,
			) {
				ContactActionRow(
					ImageVector.vectorResource(ThemeAccessors.localSizes.contactInfo.getResId()),
					stringResource(ResourceIds2.partnerTitle),
					militaryServicer.displayName,
					actionClick = { navigateToPartner(militaryServicer.contactId) },
					true
				)
			}
		AddToContactsCard(contact, Modifier)
	}
}
 
@Composable
private fun loanSection(
	navController: NavController,
	modifier: Modifier = Modifier,
	contact: AppUserContact,
	currUserID: ContactId,
	navigateToLoan: (loanId: LoanKey) -> Unit
) = Surface(
	modifier = modifier.fillMaxWidth(),
	shape = ThemeAccessors.shapes.medium,
	elevation = 0.0.dp,
) {
	val loans = contact.loans
 
	val loanApps = contact.loanApps
 
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
 
		// Guarded by a non-empty check, so loans.first() below cannot throw. With two or more
		// loans the tap opens the list route; with exactly one it opens that loan directly.
		if (shouldShowLoans(contact))
			ContactActionRow(
				ImageVector.vectorResource(ThemeAccessors.localSizes.homeFinance.getResId()),
				null,
				stringResource(if (loans.size > 1) ResourceIds2.loansTitle else ResourceIds2.loanTitle),
				actionClick = {
					if (loans.size > 1)
						navController.navigate(ContactSubNav.LoansRoute.route)
					else
						navigateToLoan(loans.first().id)
				},
				true
			)
		// Follows the same pattern as the loans row. A single application opens through
		// navigateToLoan using the application's id.
		if (shouldShowLoanApps(contact, currUserID))
			ContactActionRow(
				ImageVector.vectorResource(ThemeAccessors.localSizes.pencilPaper.getResId()),
				null,
				stringResource(if (loanApps.size > 1) ResourceIds2.loanAppsTitle else ResourceIds2.loanAppTitle),
				actionClick = {
					if (loanApps.size > 1)
						navController.navigate(ContactSubNav.LoanAppsRoute.route)
					else
						navigateToLoan(loanApps.first().id)
				},
				true
			)
	}
}
 
private fun hasLoans(contact: AppUserContact): Boolean = contact.loans.isNotEmpty()
 
/**
 * Loan applications are visible only to SERVICER or TEAM_MEMBER users. For example, a SERVICER
 * viewing a contact with no applications gets false.
 */
private fun isLoanAppsVisible(contact: AppUserContact, currUserID: ContactId): Boolean =
	(currUserID.contactType == ContactType.SERVICER || currUserID.contactType == ContactType.TEAM_MEMBER) && contact.loanApps.isNotEmpty()
 
/**
 * Loans are shown to every user type, but applications only when isLoanAppsVisible allows them.
 */
private fun shouldShowLoanSection(
	contact: AppUserContact,
	currUserID: ContactId
): Boolean = hasLoans(contact) || isLoanAppsVisible(contact, currUserID)
 
private fun shouldShowLoanApps(contact: AppUserContact, currUserID: ContactId): Boolean =
	isLoanAppsVisible(contact, currUserID)
 
private fun shouldShowLoans(contact: AppUserContact): Boolean = hasLoans(contact)
