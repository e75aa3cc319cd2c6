package app.forms3

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Filters a text field value so that only letters and printable ASCII characters are accepted.
 * Returns whether the filtered text differs from the original text, together with the proposed
 * state if it needed no filtering or the original state otherwise.
 */
fun filterTextState(
    originalState: TextFieldValue,
    proposedState: TextFieldValue,
    filterRegex: Regex = Regex("[^\\p{L} -~]"),
): Pair<Boolean, TextFieldValue> {
    // The class is negated, so every character that is neither a letter nor in the space-to-tilde
    // ASCII range is removed.
    val filteredText = filterRegex.replace(proposedState.text, "")
    val shouldUseProposed = filteredText == proposedState.text
    // The flag compares with the original text. For example, original "Ann" and proposed "Ann😀"
    // filter to "Ann", giving false and the original state. Proposed "Anna" gives true and the
    // proposed state.
    return Pair(filteredText != originalState.text, if (shouldUseProposed) proposedState else originalState)
}

/** Get the regex matching text made only of letters and printable ASCII characters. */
fun getLetterRegex() = letterRegex

/**
 * Same class as the filter, not negated. The * also matches an empty string.
 */
private val letterRegex = Regex("[\\p{L} -~]*")
