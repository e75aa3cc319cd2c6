package app.finance

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.mutableStateOf
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The calculator's down-payment watchers: the title follows the dollar field, the subtitle the
 * percent field, and either raises "inputs changed" only when its text moves.
 */
@RunWith(RobolectricTestRunner::class)
class DownPaymentSyncTest {
    private val inputs = MortgageCalculatorInputs()
    private val dollars = inputs.downPayment.percentField
    private val percent = inputs.downPayment.amountField
    private val title = mutableStateOf(dollars.text)
    private val subtitle = mutableStateOf(percent.text)

    // the main looper runs what the writes posted there, as a device does: once an earlier test's screen has
    // started Compose's apply observer, a dispatch left unrun here stalls Compose's main dispatcher, and
    // the screens of every later test in the JVM stop recomposing
    private fun settle() = runBlocking { Snapshot.sendApplyNotifications(); repeat(3) { yield() }; shadowOf(Looper.getMainLooper()).idle() }

    private fun watching(block: () -> Unit) = runBlocking(Dispatchers.Unconfined) {
        val jobs = listOf(
            launch { TitleSync(inputs, title).collectOn(this) },
            launch { SubtitleSync(inputs, subtitle).collectOn(this) }
        )
        try { block() } finally { jobs.forEach { it.cancel() } }
    }

    @Test
    fun eachWatcherFollowsItsOwnFieldAndFlagsOnlyChanges() = watching {
        settle()
        assertFalse("texts already shown raise no change", inputs.hasInputsChanged.value)

        percent.state.setTextAndPlaceCursorAtEnd("12.5")
        settle()
        assertEquals("12.5", subtitle.value)
        assertEquals(dollars.text, title.value)
        assertTrue(inputs.hasInputsChanged.value)

        inputs.hasInputsChanged.value = false
        dollars.state.setTextAndPlaceCursorAtEnd("40000")
        settle()
        assertEquals("40000", title.value)
        assertTrue(inputs.hasInputsChanged.value)
    }
}
