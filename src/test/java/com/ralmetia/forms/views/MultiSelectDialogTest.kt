package com.ralmetia.forms.views

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A multi-choice form field asks for at least its minimum and at most its maximum of choices. */
@RunWith(RobolectricTestRunner::class)
class MultiSelectDialogTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val choices = arrayOf("a", "b", "c", "d")

    private fun limitMessage(selected: Array<String>, min: Int, max: Int) =
        MultiSelectDialog().MultiChoiceAdapter(context, choices, selected, emptyList(), min, max).limitMessage

    @Test
    fun checksTheMinimumFirstThenTheMaximum() {
        assertEquals("Select at least 2", limitMessage(arrayOf("a"), 2, 3))
        assertNull(limitMessage(arrayOf("a", "b"), 2, 3))
        assertEquals("Select at most 3", limitMessage(choices, 2, 3))
        // Duplicate preselected values count once.
        assertEquals("Select at least 2", limitMessage(arrayOf("a", "a"), 2, 0))
        // 0 (or below) means no limit.
        assertNull(limitMessage(emptyArray(), 0, 0))
        assertNull(limitMessage(choices, -1, -1))
    }
}
