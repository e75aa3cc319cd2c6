/*
 * Holds composable lambdas for previews: empty slots, fixed text, a string resource and two
 * columns of sample text fields. The text lambdas are handed to the second column's fields as
 * their placeholder slots. Both columns lay out children 8 dp apart on a shared background. In
 * testFieldPreview the fields have fixed values. In textFieldPreview two fields share one
 * remembered value, so edits show in both.
 */
package app.ui2

import E0.v0_2
import androidx.compose.material.Text as b
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.R.string as StringIds

object PreviewComposables {
    /**
     * Emits nothing, so it can fill a composable slot without drawing anything.
     */
    val emptyContent: @Composable () -> Unit = {}

    val thereText: @Composable () -> Unit = {
        b("there")
    }

    val placeholderText: @Composable () -> Unit = {
        b("Placeholder")
    }

    /**
     * Like emptyContent, this and the next three lambdas emit nothing.
     */
    val emptyContentB: @Composable () -> Unit = {}

    val emptyContentC: @Composable () -> Unit = {}

    val emptyContentD: @Composable () -> Unit = {}

    val emptyContentE: @Composable () -> Unit = {}

    /**
     * Looks the label up during composition, so the text follows the current resource
     * configuration.
     */
    val stringResourceContent: @Composable () -> Unit = {
        b(stringResource(StringIds.previewLabel))
    }

    val testFieldPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(v0_2.b.i())
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The change handler ignores input, so the field always shows "Test" whatever is
            // typed.
            PlaceholderTextField(
                value = "Test",
                onValueChange = {},
                placeholder = "Test",
                modifier = Modifier.h()
            )

            // Same fixed field with isError set and an error message, showing the error state
            // beside the normal one.
            PlaceholderTextField(
                value = "Test Error",
                onValueChange = {},
                placeholder = "Test",
                modifier = Modifier.h(),
                isError = true,
                errorText = "There was an error"
            )
        }
    }

    val thereTextAlt: @Composable () -> Unit = {
        b("there")
    }

    val placeholderTextAlt: @Composable () -> Unit = {
        b("Placeholder")
    }

    val textFieldPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(v0_2.b.i())
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // remember keeps this state across recompositions; it starts as an empty
            // TextFieldValue.
            var textValue by remember { mutableStateOf(TextFieldValue()) }
            TextFieldValueContent(
                value = textValue,
                onValueChange = { textValue = it },
                placeholder = thereTextAlt,
                underPlaceholder = placeholderTextAlt
            )

            // Reads and writes the same textValue as the field above, so typing in either updates
            // both; only this one sets forceFilledAppearance.
            TextFieldValueContent(
                value = textValue,
                onValueChange = { textValue = it },
                placeholder = thereText,
                underPlaceholder = placeholderText,
                forceFilledAppearance = true
            )
        }
    }
}
