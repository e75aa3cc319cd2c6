/*
 * Checks AddressScreenState.validate, which sets one error message per address field from the two
 * messages it is given, and LiabilityScreenState's lookup and replacement of entries by id. A
 * filled form gets no errors. An empty form with no state gets the first message on every field. A
 * zip that is not exactly five digits gets the second message.
 */
package app.address

import androidx.compose.ui.text.input.TextFieldValue
import liability.Liability
import liability.LiabilityProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The liabilities job's address form rules and the liability list's lookups by id. */
class AddressScreenStateTest {
    /**
     * Wraps each string in a TextFieldValue, because that is the form validate reads the fields
     * from.
     */
    private fun address(street: String, city: String, state: String?, zip: String) = AddressScreenState(
        selectedState = state,
        street1TextField = TextFieldValue(street),
        cityTextField = TextFieldValue(city),
        zipTextField = TextFieldValue(zip),
    )

    @Test
    fun requiredFieldsAndFiveDigitZip() {
        // The first argument is the message for a missing field and the second is the zip-format
        // message; the assertions below tell them apart by these two words.
        val ok = address("1 Main St", "Springfield", "IL", "62701").validate("required", "zip")
        assertNull(ok.street1ErrorMessage)
        assertNull(ok.cityErrorMessage)
        assertNull(ok.stateErrorMessage)
        assertNull(ok.zipErrorMessage)

        val empty = address("", "", null, "").validate("required", "zip")
        assertEquals("required", empty.street1ErrorMessage)
        assertEquals("required", empty.cityErrorMessage)
        assertEquals("required", empty.stateErrorMessage)
        assertEquals("required", empty.zipErrorMessage)

        // "1234" has only four digits, so the zip is present but badly formed and gets "zip"
        // rather than "required".
        assertEquals("zip", address("1 Main St", "Springfield", "IL", "1234").validate("required", "zip").zipErrorMessage)
        // A ZIP+4 with its hyphen is also refused, so only five plain digits pass.
        assertEquals("zip", address("1 Main St", "Springfield", "IL", "12345-6789").validate("required", "zip").zipErrorMessage)
        // Whitespace is not missing.
        assertNull(address(" ", "Springfield", "IL", "62701").validate("required", "zip").street1ErrorMessage)
    }

    @Test
    fun liabilitiesAndAddressesAreFoundByTheirIds() {
        // The two properties differ only in id, street and the ninth argument, so findAddress must
        // match on the id.
        val home = LiabilityProperty("p1", "c", "1 Main St", null, "Springfield", "IL", "62701", null, true, null)
        val other = LiabilityProperty("p2", "c", "2 Oak St", null, "Springfield", "IL", "62701", null, false, null)
        val first = Liability(id = "l1", creditorName = "Bank")
        val state = LiabilityScreenState(listOf(first, Liability(id = "l2")), listOf(home, other), liability = first)

        // An id that no property has gives null rather than an exception.
        assertEquals(other, state.findAddress("p2"))
        assertNull(state.findAddress("p3"))
        // The copy keeps id "l1", so it replaces the first entry in place and leaves "l2" second.
        val replaced = state.replaceLiability(first.copy(creditorName = "Credit Union"))
        assertEquals("Credit Union", replaced.liabilitiesList[0].creditorName)
        assertEquals("l2", replaced.liabilitiesList[1].id)
    }
}
