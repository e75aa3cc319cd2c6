/*
 * Checks that the amount-field transformation puts a comma every three digits before the decimal
 * point only, and maps cursor offsets both ways between typed and grouped text.
 */
package app.ui2

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** How amount fields group what is typed, and where the cursor lands in the grouped text. */
class ThousandsSeparatorTest {
    private fun show(typed: String) = ThousandsSeparatorTransformation().filter(AnnotatedString(typed))

    @Test
    fun groupsTheIntegerPartOnly() {
        assertEquals("1,234,567.8", show("1234567.8").text.text)
        assertEquals("999", show("999").text.text)
        assertEquals(".5", show(".5").text.text)
        assertEquals("", show("").text.text)
    }

    @Test
    fun mapsCursorAcrossSeparators() {
        val mapping = show("123456.90").offsetMapping
        assertEquals(3, mapping.originalToTransformed(3))
        // "123456.90" shows as "123,456.90": typed offset 4 is after "1234", which sits after
        // "123,4" in the grouped text, at index 5.
        assertEquals(5, mapping.originalToTransformed(4))
        assertEquals(10, mapping.originalToTransformed(9))
        // Grouped index 4 is just after the comma, so it maps back to typed offset 3.
        assertEquals(3, mapping.transformedToOriginal(4))
        assertEquals(9, mapping.transformedToOriginal(10))
    }
}
