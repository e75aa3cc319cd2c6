/*
 * Declares the fixed set of navigation routes for the contact sub-screens, each object carrying
 * its route string; QuicklinksRoute's string holds a {links} argument placeholder.
 */
package app.contact.page

internal sealed class ContactSubNav(val route: String) {
    object EntranceRoute : ContactSubNav("ContactSubNavEntrance")

    object LoanAppsRoute : ContactSubNav("ContactSubNavLoanApps")

    object LoansRoute : ContactSubNav("ContactSubNavLoans")

    object ProfileRoute : ContactSubNav("ContactSubNavProfile")

    object StateLicensesRoute : ContactSubNav("ContactSubNavStateLicenses")

    object LicenseInfoRoute : ContactSubNav("ContactSubNavLicenseInfo")

    object QuicklinksRoute : ContactSubNav("ContactSubNavQuicklinks?links={links}")
}
