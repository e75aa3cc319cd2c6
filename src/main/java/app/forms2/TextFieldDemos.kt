package app.forms2

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The text field demo's title (TextFieldDemoActivity). */
object TextFieldDemos {
    val textFieldDemo: @Composable () -> Unit = { Text("Text Field Test") }
}

/** Keeps an edit only when the field's text is all digits; any other edit is reverted. */
object DigitsOnlyTransformation : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        if (!asCharSequence().all { it.isDigit() }) revertAllChanges()
    }
}
