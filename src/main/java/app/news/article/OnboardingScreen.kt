/*
 * Builds a form screen in Jetpack Compose that gathers a first name, last name and email into form
 * field states owned by a NewApplicationScreenState, then submits them through that state. The
 * state comes through a lambda, and each use calls stateProvider() again instead of keeping a
 * reference. The system back gesture and the top bar's back icon share one handler, which calls
 * onBack and then resets the state. Submitting clears focus, marks all fields touched and calls
 * createApplication with false. If the state then raises customerAlreadyExists, a confirmation
 * dialog appears, and confirming retries with true.
 */
package app.news.article

import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.dashboard.NewApplicationScreenState
import app.design.AppTheme
import app.design.ThemeAccessors
import app.ui2.ModalAlertDialog as AppAlertDialog
import app.ui2.SnuiTopAppBar as AppTopBar
import app.ui3.SNUITextButton as AppButton
import app.settings.BackNavigationIcon
import app.currency.TextFieldState as FormFieldState
import app.forms.FormTextField
import strings.StringIds
import app.forms3.testTagged
import app.util.normalizeKey

/**
 * Full-width create button whose visible label and test tag both come from the same string
 * resource, so the tag follows the localized text after normalizeKey plus the "_btn_id" suffix.
 */
@Composable
private fun SubmitButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AppButton(
        text = { Text(stringResource(StringIds.create_application_button)) },
        modifier = modifier
            .fillMaxWidth()
            .testTagged(
                stringResource(StringIds.create_application_button).normalizeKey() + "_btn_id"
            ),
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
private fun UserInfoCard(
    firstName: String,
    lastName: String,
    email: String,
    modifier: Modifier = Modifier,
    onCreate: () -> Unit,
    onCancel: () -> Unit
) {
    // Confirmation dialog in which cancel, outside dismissal and back all call onCancel, so every
    // way of closing it without confirming behaves the same.
    AppAlertDialog(
        modifier = modifier,
        title = { Text(stringResource(StringIds.confirm_applicant_title)) },
        body = {
            // The message resource contains HTML markup.
            MaterialText(
                AnnotatedString.fromHtml(
                    stringResource(
                        StringIds.confirm_applicant_message,
                        TextUtils.htmlEncode(email),
                        TextUtils.htmlEncode(firstName),
                        TextUtils.htmlEncode(lastName)
                    )
                )
            )
        },
        actionButton = { Text(stringResource(StringIds.create_application_button)) },
        action = onCreate,
        cancel = onCancel,
        backOrDismissAction = onCancel
    )
}

/**
 * Wraps FormTextField with a test tag built from the label. The helper slot renders nothing when
 * helper is null. The default options capitalize words and move focus to the next field on the IME
 * action.
 */
@Composable
private fun TextFieldWithLabel(
    stateProvider: () -> FormFieldState,
    label: String,
    modifier: Modifier = Modifier,
    helper: String? = null,
    options: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        imeAction = ImeAction.Next
    ),
    keyboard: KeyboardActionHandler? = null,
) {
    FormTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTagged(label.normalizeKey() + "_field_id"),
        state = stateProvider(),
        label = { Text(label) },
        helper = { helper?.let { Text(it) } },
        keyboardOptions = options,
        onKeyboardAction = keyboard,
    )
}

/**
 * The callback onApplicationCreated is not called here; it is handed unchanged to
 * createApplication on both the button path and the dialog path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingLayout(
    stateProvider: () -> NewApplicationScreenState,
    modifier: Modifier = Modifier,
    onApplicationCreated: (Boolean, String?) -> Unit,
    onBack: () -> Unit
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val focusManager = LocalFocusManager.current

    // Shared by BackHandler and the top bar icon, so both back paths call onBack first and then
    // reset the state.
    val handleOnBack = {
        onBack()
        stateProvider().reset()
    }
    // Intercepts the system back action for as long as this screen is in composition.
    BackHandler { handleOnBack() }

    Scaffold(
        // Tapping outside of a field clears the focus.
        modifier = modifier.pointerInput(Unit) {
            // Keyed on Unit, so the tap detector is not restarted when the screen recomposes.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            AppTopBar(
                title = {},
                navigationIcon = { BackNavigationIcon(onBack = handleOnBack) },
                scrollBehavior = scrollBehavior
            )
        }
    ) { innerPadding ->
        val horizontalPadding = 16.dp

        // The 16.dp value serves as both the side padding and the gap between children.
        // nestedScroll is placed before verticalScroll so the column's scroll deltas reach the top
        // bar's scroll behavior.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(innerPadding)
                .padding(horizontal = horizontalPadding)
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(horizontalPadding)
        ) {
            Text(
                stringResource(StringIds.new_application_title),
                style = AppTheme.typography.h6
            )
            TextFieldWithLabel(
                stateProvider = { stateProvider().firstNameState },
                label = stringResource(StringIds.first_name_label)
            )
            TextFieldWithLabel(
                stateProvider = { stateProvider().lastNameState },
                label = stringResource(StringIds.last_name_label)
            )
            // The last field uses Done and the default capitalization instead of Words and Next,
            // and its IME action clears focus because no field follows it.
            TextFieldWithLabel(
                stateProvider = { stateProvider().emailState },
                label = stringResource(StringIds.email_label),
                helper = stringResource(StringIds.email_helper),
                options = KeyboardOptions(imeAction = ImeAction.Done),
                keyboard = KeyboardActionHandler { focusManager.clearFocus() }
            )
            // Joins two differently styled spans in one Text: the intro in body1 with the subText
            // color, then the details in subtitle2.
            Text(
                buildAnnotatedString {
                    withStyle(
                        AppTheme.typography.body1
                            .copy(color = ThemeAccessors.localColorScheme.subText)
                            .toSpanStyle()
                    ) {
                        append(stringResource(StringIds.notice_intro))
                    }
                    withStyle(AppTheme.typography.subtitle2.toSpanStyle()) {
                        append(stringResource(StringIds.notice_details))
                    }
                }
            )
            Spacer(Modifier.weight(1f))
            // Because isCreateEnabled is read through .value during composition, the button's
            // enabled state follows it. The click handler drops focus, marks every field touched,
            // then calls createApplication with false as the first attempt.
            SubmitButton(
                enabled = stateProvider().isCreateEnabled.value,
                modifier = Modifier.padding(vertical = 32.dp),
                onClick = {
                    focusManager.clearFocus()
                    stateProvider().markAllTouched()
                    stateProvider().createApplication(false, onApplicationCreated)
                }
            )
        }

        // The confirmation dialog shows only while the state's customerAlreadyExists flag is set.
        // Confirming hides it first, then retries createApplication with true, where the button's
        // first attempt passes false.
        if (stateProvider().customerAlreadyExists.value) {
            // The dialog shows the fields' current text, so it reflects whatever was typed before
            // the submit that raised the flag.
            UserInfoCard(
                firstName = stateProvider().firstNameState.text,
                lastName = stateProvider().lastNameState.text,
                email = stateProvider().emailState.text,
                onCreate = {
                    stateProvider().resetCustomerAlreadyExists()
                    stateProvider().createApplication(true, onApplicationCreated)
                },
                onCancel = { stateProvider().resetCustomerAlreadyExists() }
            )
        }
    }
}
