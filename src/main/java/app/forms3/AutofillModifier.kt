/*
 * Joins a field to the platform autofill service. It registers a node for the given types, keeps
 * the node's window bounds current, and requests or cancels autofill as focus comes and goes.
 */
package app.forms3

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.runtime.remember

/**
 * Offers the system's autofill of [types] for this field while it has focus; a filled value
 * reaches [onFill].
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.focusModifierAutofill(types: List<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
    // The node is remembered, so later recompositions keep the first types and onFill.
    val node = remember { AutofillNode(autofillTypes = types, onFill = onFill) }
    val autofill = LocalAutofill.current
    LocalAutofillTree.current += node
    // Updating the bounds on every placement keeps the autofill popup anchored to where the field
    // is now. When LocalAutofill is null, the safe calls skip both the request and the cancel.
    onGloballyPositioned { node.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focus ->
            if (focus.isFocused) autofill?.requestAutofillForNode(node) else autofill?.cancelAutofillForNode(node)
        }
}
