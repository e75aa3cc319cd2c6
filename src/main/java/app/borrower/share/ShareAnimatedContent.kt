/*
 * Draws the contact search fields for the chosen share method: a name field always comes first,
 * followed by either an email field or a phone field. The class holds no state of its own. It
 * carries the screen state, the three focus flags with their setters and the view-model callbacks,
 * and hands each field only the values it needs.
 */
package app.borrower.share

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Each focus flag arrives as a plain Boolean next to its own setter, so the caller owns focus and
 * this class only passes changes back through the setters.
 */
class ShareAnimatedContent(
    private val state: BorrowerShareFlowScreenState,
    private val nameFocus: Boolean,
    private val focusManager: FocusManager,
    private val updateAndSearch: (String, SearchFieldType, ShareMethod) -> Unit,
    private val clearSearchResults: () -> Unit,
    private val setNameFocus: (Boolean) -> Unit,
    private val updateInfo: (String?, String?, String?) -> Unit,
    private val emailFocus: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val setEmailFocus: (Boolean) -> Unit,
    private val phoneFocus: Boolean,
    private val setPhoneFocus: (Boolean) -> Unit,
) {
    @Composable
    fun drawAnimatedContent() {
        Column {
            NameSearchField(
                state.name,
                nameFocus,
                state.searchResults,
                state.shareMethod,
                focusManager,
                updateAndSearch,
                clearSearchResults,
                setNameFocus,
                updateInfo,
            )
            // Only Email selects the email field; every other method, Text included, falls into
            // the phone branch.
            if (state.shareMethod == ShareMethod.Email) {
                EmailSearchField(
                    state.name,
                    state.email,
                    state.emailError,
                    emailFocus,
                    state.searchResults,
                    focusManager,
                    keyboardController,
                    updateAndSearch,
                    clearSearchResults,
                    setEmailFocus,
                    updateInfo,
                )
            } else {
                PhoneSearchField(
                    state.name,
                    state.phone,
                    state.phoneError,
                    phoneFocus,
                    state.searchResults,
                    focusManager,
                    keyboardController,
                    updateAndSearch,
                    clearSearchResults,
                    setPhoneFocus,
                    updateInfo,
                )
            }
        }
    }
}
