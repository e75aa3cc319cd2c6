/*
 * Builds the share form's three contact-searching text fields on one private ContactSearchField.
 * Each public wrapper fixes the label, keyboard, error text, the search type and share method its
 * edits report, and how a picked contact maps onto updateInfo's name, phone and email slots. The
 * name field follows the form's current share method for both the row text and the pick, while the
 * email and phone fields always work as Email and Text. The email and phone fields send a name on
 * a pick only while the name typed so far is blank, and send null for the slot that is not theirs.
 * valueFor chooses the value, so a row shows the same value that a tap writes.
 */
package app.borrower.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.design.AppTheme
import app.prospect.ShareSearchResult

/*
 * The share form's fields that search the phone's contacts as they are typed in (ShareAnimatedContent
 * draws them). Each change goes to updateAndSearch, which stores the text and searches; while the
 * field has focus the matching contacts are listed under it, and picking one fills the form through
 * updateInfo and clears the list. A result's phone numbers and emails are (value, label) pairs.
 */

@Composable
fun NameSearchField(
    name: String,
    focused: Boolean,
    searchResults: List<Any>,
    shareMethod: ShareMethod,
    focusManager: FocusManager,
    updateAndSearch: (String, SearchFieldType, ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setFocus: (Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit,
) {
    // The name field never shows an error. Its row value and its pick follow shareMethod: with
    // Text a pick sends the name and first phone, with Email the name and first email, and with
    // None only the name, since takeIf yields null for both other slots.
    ContactSearchField(
        value = name,
        label = stringResource(R.string.share_name_label),
        isError = false,
        errorText = null,
        focused = focused,
        searchResults = searchResults,
        resultValue = { result -> result.valueFor(shareMethod) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        onValueChange = { updateAndSearch(it, SearchFieldType.Name, shareMethod) },
        setFocus = setFocus,
        onPick = { result ->
            val value = result.valueFor(shareMethod)
            updateInfo(
                result.fullName.orEmpty(),
                value.takeIf { shareMethod == ShareMethod.Text },
                value.takeIf { shareMethod == ShareMethod.Email },
            )
            clearSearchResults()
        },
    )
}

/**
 * Always searches and fills as Email, whatever the form's share method. Done hides the keyboard if
 * there is one and clears focus, which the field reports to setFocus as false.
 */
@Composable
fun EmailSearchField(
    name: String,
    email: String,
    emailError: Boolean,
    focused: Boolean,
    searchResults: List<Any>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    updateAndSearch: (String, SearchFieldType, ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setFocus: (Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit,
) {
    // Example: with a blank name, picking a result with no fullName and emails [(x, work)] sends
    // "", null and x.
    ContactSearchField(
        value = email,
        label = stringResource(R.string.share_email_label),
        isError = emailError,
        errorText = stringResource(R.string.share_email_error),
        focused = focused,
        searchResults = searchResults,
        resultValue = { result -> result.valueFor(ShareMethod.Email) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusManager.clearFocus()
        }),
        onValueChange = { updateAndSearch(it, SearchFieldType.Email, ShareMethod.Email) },
        setFocus = setFocus,
        onPick = { result ->
            // A name already typed in is kept.
            updateInfo(if (name.isBlank()) result.fullName.orEmpty() else null, null, result.valueFor(ShareMethod.Email))
            clearSearchResults()
        },
    )
}

/**
 * Mirrors the email field with a phone keyboard and the Text method: a pick fills the phone slot
 * from the first phone number and sends null for email.
 */
@Composable
fun PhoneSearchField(
    name: String,
    phone: String,
    phoneError: Boolean,
    focused: Boolean,
    searchResults: List<Any>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    updateAndSearch: (String, SearchFieldType, ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setFocus: (Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit,
) {
    ContactSearchField(
        value = phone,
        label = stringResource(R.string.share_phone_label),
        isError = phoneError,
        errorText = stringResource(R.string.share_phone_error),
        focused = focused,
        searchResults = searchResults,
        resultValue = { result -> result.valueFor(ShareMethod.Text) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusManager.clearFocus()
        }),
        onValueChange = { updateAndSearch(it, SearchFieldType.Phone, ShareMethod.Text) },
        setFocus = setFocus,
        onPick = { result ->
            updateInfo(if (name.isBlank()) result.fullName.orEmpty() else null, result.valueFor(ShareMethod.Text), null)
            clearSearchResults()
        },
    )
}

/** The first phone number (Text) or email (Email) of a result, or null. */
private fun ShareSearchResult.valueFor(shareMethod: ShareMethod): String? = when (shareMethod) {
    // Each list holds (value, label) pairs and first is the value: phoneNumber [(a, home), (b,
    // work)] gives a, and an empty list gives null.
    ShareMethod.Text -> phoneNumber.firstOrNull()?.first
    ShareMethod.Email -> email.firstOrNull()?.first
    // None has no contact value, so its rows show only the name.
    ShareMethod.None -> null
}

/**
 * setFocus reports this field's own focus, but whether the list shows follows the focused argument
 * the caller passes back in.
 */
@Composable
private fun ContactSearchField(
    value: String,
    label: String,
    isError: Boolean,
    errorText: String?,
    focused: Boolean,
    searchResults: List<Any>,
    resultValue: (ShareSearchResult) -> String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onValueChange: (String) -> Unit,
    setFocus: (Boolean) -> Unit,
    onPick: (ShareSearchResult) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { setFocus(it.isFocused) },
            label = { Text(label) },
            isError = isError,
            supportingText = if (isError && errorText != null) {
                { Text(errorText) }
            } else {
                // Supporting text appears only when isError is true and errorText is given; the
                // name field passes null, so it never shows one.
                null
            },
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
        // The matches are listed only under the field that has focus.
        if (focused) {
            // searchResults is typed List<Any>, so entries that are not ShareSearchResult are
            // dropped; a tap calls onPick, and every wrapper's onPick ends with
            // clearSearchResults.
            searchResults.filterIsInstance<ShareSearchResult>().forEach { result ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPick(result) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(text = result.fullName.orEmpty(), style = AppTheme.typography.body1)
                    // The second line is left out when the result has no value for the method,
                    // such as no email.
                    resultValue(result)?.let {
                        Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                    }
                }
            }
        }
    }
}
