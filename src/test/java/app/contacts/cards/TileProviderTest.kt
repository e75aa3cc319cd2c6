package app.contacts.cards

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A contact's letter tile takes one of eight palette colours, picked by the key's hash modulo 8. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TileProviderTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    // "#" is not drawn as an initial, so the whole tile is its background colour.
    private fun tileColor(key: String, theme: Boolean = false) =
        TileProvider(context, theme).renderInitials("#", key, 8, 8).getPixel(0, 0)

    @Test
    fun sameKeySameSlotAndNegativeHashesStayInRange() {
        assertEquals(0xFFF06292.toInt(), tileColor("a"))        // 97 % 8 = 1
        assertEquals(0xFFE57373.toInt(), tileColor("h"))        // 104 % 8 = 0
        assertEquals(0xFF4FC3F7.toInt(), tileColor("lee"))      // 107020 % 8 = 4
        assertEquals(0xFF4DB6AC.toInt(), tileColor("guid-7"))   // |-1234887181| % 8 = 5
        // abs(Int.MIN_VALUE) stays negative; its remainder is still 0, not an index below 0.
        assertEquals(0xFFE57373.toInt(), tileColor("polygenelubricants"))
        assertEquals(tileColor("guid-7"), tileColor("guid-7"))
    }

    @Test
    fun themeTilesIgnoreTheKey() {
        assertEquals(0xFF5A6B7B.toInt(), tileColor("a", theme = true))
        assertEquals(0xFF5A6B7B.toInt(), tileColor("lee", theme = true))
    }
}
