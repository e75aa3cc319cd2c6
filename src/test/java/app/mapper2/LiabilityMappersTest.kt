/*
 * Builds one LiabilityFragment with a nested property fragment and maps it to the screen model
 * with toAccount. It then maps that back to an update input with toAccountInput and checks fields
 * at both steps. The checks show the conversions on the way: generated enums become the liability
 * package's enums and Double amounts become BigDecimal. The creditor name is recased, and values
 * on the input are wrapped in Optional.present.
 */
package app.mapper2

import app.loan.graphql.LiabilityFragment
import app.loan.graphql.LiabilityPropertyFragment
import com.apollographql.apollo3.api.Optional
import java.math.BigDecimal
import liability.AccountStatus
import liability.LiabilityAccountType
import liability.OwnershipType
import liability.PropertyStatus as SaleStatus
import loan.model.AccountOwnershipTypeEnum
import loan.model.AccountStatusTypeEnum
import loan.model.AccountTypeEnum
import loan.model.LienPosition
import loan.model.PropertyStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The liabilities screen's model built from the server's liability, and the update input built back from it. */
class LiabilityMappersTest {
    @Test
    fun liabilityMapsToScreenModelAndBackToUpdateInput() {
        // The last argument is the full address that the screen model's address takes; the earlier
        // ones are its separate parts.
        val property = LiabilityPropertyFragment("p1", "cr1", "1 Main St", null, "Springfield", "IL", "62701",
            PropertyStatus.RETAIN, true, "1 Main St, Springfield")
        // The property fragment sits inside a wrapper that carries the typename
        // "LiabilityProperty".
        val fragment = LiabilityFragment("l1", LiabilityFragment.LiabilityProperty("LiabilityProperty", property), "cr1",
            "****1234", AccountOwnershipTypeEnum.JOINT, null, AccountStatusTypeEnum.OPEN, AccountTypeEnum.MORTGAGE,
            250000.0, 1500.5, null, 198000.0, "FIRST NATIONAL bank", LienPosition.FIRST_LIEN, true, null, false)

        val liability = fragment.toAccount()
        assertEquals("l1", liability.id)
        assertEquals("****1234", liability.accountIdentifier)
        assertEquals(LiabilityAccountType.MORTGAGE, liability.accountType)
        assertEquals(OwnershipType.JOINT, liability.accountOwnershipType)
        assertEquals(AccountStatus.OPEN, liability.accountStatusType)
        // 1500.5 becomes a BigDecimal of scale 2. BigDecimal equality compares scale, so a value
        // of 1500.5 at scale 1 would fail this check.
        assertEquals(BigDecimal("1500.50"), liability.monthlyPaymentAmount)
        // A null amount in the fragment stays null rather than becoming zero.
        assertNull(liability.pastDueAmount)
        // "FIRST NATIONAL bank" becomes "First National Bank": each word capitalised, the rest
        // lowercased.
        assertEquals("First National Bank", liability.creditorName)
        assertEquals("p1", liability.liabilityProperty?.id)
        assertEquals("1 Main St, Springfield", liability.liabilityProperty?.address)
        // The generated RETAIN maps to the liability package's PropertyStatus, imported as
        // SaleStatus because the names clash.
        assertEquals(SaleStatus.RETAIN, liability.liabilityProperty?.propertyStatus)

        val input = liability.toAccountInput()
        assertEquals(Optional.present("l1"), input.id)
        assertEquals(Optional.present("p1"), input.liabilityPropertyId)
        assertEquals(Optional.present(AccountTypeEnum.MORTGAGE), input.accountType)
        // The amount goes back as the Double 1500.5, not as the BigDecimal.
        assertEquals(Optional.present(1500.5), input.monthlyPaymentAmount)
        assertEquals(Optional.present(LienPosition.FIRST_LIEN), input.lienPosition)
    }
}
