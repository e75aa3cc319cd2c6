package account.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 46, the account's routes: the profile that the account loads decides which rows its main
 * screen offers (Licenses only with licences) and what the personal info and licences screens show.
 */
class AccountProfileRulesTest {
    private fun loaded(licenses: List<AccountStateLicense>) = AccountState.DEFAULT.updateFullProfile(
        firstName = "Leo", lastName = "Officer", cellPhone = "(555) 010-2000", officePhone = "555.010.3000",
        email = "leo.officer@example.com", website = "", bio = "", avatarUrl = "", licenseString = "NMLS 1001",
        licenses = licenses, showCalculator = true, showScanner = true, showLearn = true, showCompensation = false,
        showPersonalInfo = true, allowDisableChat = true, allowDisablePasscode = true, chatEnabled = true,
        callerIdEnabled = false, passcodeEnabled = false,
    )

    @Test
    fun licensesShowOnlyWhenTheProfileHasSomeAndListThem() {
        assertFalse(loaded(emptyList()).mainScreenState.showLicenses)
        val licensed = loaded(listOf(AccountStateLicense("Texas", "TX-77")))
        assertTrue(licensed.mainScreenState.showLicenses)
        assertEquals("TX-77", licensed.licensesScreenState.licenses.single().stateLicense)
    }

    @Test
    fun personalInfoKeepsThePhonesDigitsOnly() {
        val info = loaded(emptyList()).infoScreenState
        assertEquals("5550102000", info.cellPhone)
        assertEquals("5550103000", info.officePhone)
    }
}
