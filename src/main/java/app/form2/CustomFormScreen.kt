/*
 * Shows a single-field form loaded by guid through FormViewModel, and opens a two-factor dialog
 * whenever the loaded request asks for one. CustomFormScreen owns the view model, the result
 * launcher and the submitting flag, and renders nothing until a request arrives. FormContent picks
 * the first field of section (0, 0), keeps the user's local choice and decides from it whether
 * submit is enabled. The top bar title fades in only after the description list scrolls past its
 * first item.
 */
package app.form2

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.design.ThemeAccessors
import app.form.CustomFormField
import app.form.CustomFormRequest
import app.ui2.AppTopBar
import app.ui2.BackButton
import app.util.hideKeyboard
import app.util.topBarBackground

@Composable
fun CustomFormScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: AnnotatedString,
    guid: String,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
) {
    val context = LocalContext.current
    val viewModel = viewModel<FormViewModel>()

    // Keyed on Unit, so loading the form and hiding the keyboard run once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadForm(guid)
        context.hideKeyboard()
    }

    val customFormRequest by viewModel.customFormRequest.collectAsState()

    // RESULT_OK from the two-factor dialog reloads the form, and any other result, including a
    // cancel, leaves through onBack.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.refreshForm(guid, true)
            } else {
                onBack()
            }
        }

    // Launch two-factor authentication whenever the request asks for it
    LaunchedEffect(customFormRequest?.twoFactorAuthNeeded) {
        // Copied to a local because a delegated property cannot be smart cast to non-null.
        val request = customFormRequest
        if (request != null && request.twoFactorAuthNeeded) {
            val intent = Intent(context, TwoFactorAuthDialog::class.java)
            intent.putExtra("origin", 101)
            launcher.launch(intent)
        }
    }

    // Set to true on submit and set back to false only when submitForm invokes its trailing
    // callback. It is passed down as isSubmitting.
    var isLoading by remember { mutableStateOf(false) }

    // Same local copy, so the smart cast holds inside the lambdas below.
    val request = customFormRequest
    if (request != null) {
        FormContent(
            modifier,
            title = title,
            subtitle = subtitle,
            request,
            isSubmitting = isLoading,
            onAccept = viewModel::setValue,
            onSubmit = {
                isLoading = true
                viewModel.submitForm(guid, request.form, onSuccess) { isLoading = false }
            },
            onBack = onBack,
        )
    }
}

@Composable
private fun FormContent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: AnnotatedString,
    customFormRequest: CustomFormRequest,
    isSubmitting: Boolean,
    onAccept: (field: String, accepted: Boolean) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    // Null means the user has not touched the field yet, which differs from an explicit false.
    // Both isSubmitEnabled and onAccepted depend on that difference. This state has no key, so it
    // survives a new request.
    val (acceptInternal, setAcceptInternal) = remember { mutableStateOf<Boolean?>(null) }

    // Re-keyed on the request, so the field is looked up again only when a new request instance
    // arrives.
    val customFormDef by remember(customFormRequest) { derivedStateOf { findFormDef(customFormRequest) } }
    // Keyed on both inputs, so the derived flag is rebuilt whenever either one changes.
    val submitEnabled by remember(acceptInternal, customFormDef) {
        derivedStateOf { isSubmitEnabled(customFormDef, acceptInternal) }
    }
    val lazyListState = rememberLazyListState()
    // Reading the index inside derivedStateOf recomposes only when the boolean flips, not on every
    // scroll frame.
    val listScrolled by remember { derivedStateOf { isListScrolled(lazyListState) } }

    Scaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(
                Modifier.topBarBackground(),
                !listScrolled,
                ThemeAccessors.colors.background,
                navigationIcon = { color -> BackButton(color) { onBack() } },
                title = {
                    // The title only shows in the bar once the list has been scrolled
                    AnimatedVisibility(visible = listScrolled, enter = fadeIn(), exit = fadeOut()) {
                        Text(title, style = ThemeAccessors.typography.h6)
                    }
                },
            )
        },
    ) { padding ->
        customFormDef?.let { field ->

            Column(
                modifier = Modifier.padding(padding).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // With fill = false, the description takes at most the leftover height and can
                // shrink, which keeps FormFieldUi on screen below it.
                FormDescription(
                    Modifier.weight(1f, fill = false),
                    title,
                    subtitle,
                    field.description,
                    lazyListState,
                )

                FormFieldUi(
                    value = acceptInternal,
                    field = field,
                    isEnabled = submitEnabled,
                    isLoading = isSubmitting,
                    onChange = setAcceptInternal,
                    onAccepted = { onAccept.invoke(field.key, acceptInternal ?: true) },
                    onSubmit = onSubmit,
                )
            }
        }
    }
}

/**
 * first() throws NoSuchElementException if section (0, 0) has no keys. A null result leaves only
 * the top bar on screen.
 */
private fun findFormDef(customFormRequest: CustomFormRequest): CustomFormField? {
    val key = customFormRequest.form.getSection(0, 0).keys.first()
    return customFormRequest.form.getField(key)
}

/**
 * When acceptance is required, only true enables submit, so null or false keep it disabled. A
 * required field needs any choice, so null disables it while true or false enable it. A field that
 * is not required, or a null definition, is always enabled.
 */
private fun isSubmitEnabled(
    customFormDef: CustomFormField?,
    acceptInternal: Boolean?,
): Boolean {
    if (customFormDef?.isAcceptRequired() == true) {
        return acceptInternal ?: false
    } else {
        return customFormDef?.isRequired() != true || acceptInternal != null
    }
}

/**
 * Stays false while item 0 is only partly scrolled, and becomes true once it has left the
 * viewport.
 */
private fun isListScrolled(lazyListState: LazyListState) =
    lazyListState.firstVisibleItemIndex > 0
