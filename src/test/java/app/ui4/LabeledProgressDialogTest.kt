/*
 * Under Robolectric, shows the progress dialog on a plain activity and checks that its label view
 * holds the given text and that dismissDialog closes it. It then checks that create, given no
 * label, shows the default text.
 */
package app.ui4

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The progress dialog shows its caller's label (else the default one) and dismissDialog hides it. */
@RunWith(RobolectricTestRunner::class)
class LabeledProgressDialogTest {
    @Test
    fun showsItsLabelUntilDismissed() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = LabeledProgressDialog.factory.show(activity, "Sending email")
        assertTrue(dialog.isShowing)
        assertEquals("Sending email", dialog.findViewById<TextView>(app.R.id.progress_label).text.toString())
        LabeledProgressDialog.dismissDialog(dialog)
        assertFalse(dialog.isShowing)

        val plain = LabeledProgressDialog.create(activity)
        assertEquals("Loading…", plain.findViewById<TextView>(app.R.id.progress_label).text.toString())
    }
}
