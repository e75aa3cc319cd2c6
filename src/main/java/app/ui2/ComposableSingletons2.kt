/*
 * Holds reusable composable lambdas as object-level vals, each created once when the object
 * initialises. Five of them render a fixed caption with Text. calculatorLambda passes those
 * captions as label and errorMessage slots to four renderDecimalFieldValue calls stacked in a
 * white, padded Column. Each call keeps its own remembered TextFieldValue, which its onValueChange
 * callback replaces, so the four fields hold separate state while the Column stays in composition.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

object ComposableSingletons2 {
    /**
     * Renders nothing, for a composable slot that must be filled but should stay empty.
     */
    val emptyLambda: @Composable () -> Unit = {
    }

    /**
     * Has the same empty body as emptyLambda but is a separate object, so the two are not the same
     * reference.
     */
    val blankLambda: @Composable () -> Unit = {
    }

    /**
     * Label for the first field, which starts from an empty TextFieldValue and is the only one
     * given placeholder "0" and enabled = true.
     */
    val withPlaceholderLambda: @Composable () -> Unit = {
        Text(text = "With Placeholder")
    }

    val withoutPlaceholderLambda: @Composable () -> Unit = {
        Text(text = "Without Placeholder")
    }

    /**
     * Label for the field seeded with "803560.55", which has six integer digits and a fractional
     * part.
     */
    val formattingExampleLambda: @Composable () -> Unit = {
        Text(text = "Formatting Example")
    }

    val inputErrorLambda: @Composable () -> Unit = {
        Text(text = "Input Error")
    }

    /**
     * Passed as errorMessage only to the fourth field, together with inputErrorLambda as its label
     * and isError = true.
     */
    val errorMessageLambda: @Composable () -> Unit = {
        Text(text = "Error Message")
    }

    // Shows the decimal field in its different states, one below the other
    val calculatorLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(color = Color.White)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                var text by remember { mutableStateOf(TextFieldValue()) }
                renderDecimalFieldValue(
                    value = text,
                    onValueChange = { text = it },
                    label = withPlaceholderLambda,
                    placeholder = "0",
                    enabled = true
                )
                var text2 by remember { mutableStateOf(TextFieldValue(text = "0")) }
                renderDecimalFieldValue(
                    value = text2,
                    onValueChange = { text2 = it },
                    label = withoutPlaceholderLambda
                )
                var text3 by remember { mutableStateOf(TextFieldValue(text = "803560.55")) }
                renderDecimalFieldValue(
                    value = text3,
                    onValueChange = { text3 = it },
                    label = formattingExampleLambda
                )
                var text4 by remember { mutableStateOf(TextFieldValue(text = "0")) }
                renderDecimalFieldValue(
                    value = text4,
                    onValueChange = { text4 = it },
                    label = inputErrorLambda,
                    errorMessage = errorMessageLambda,
                    isError = true
                )
            }
        )
    }
}
