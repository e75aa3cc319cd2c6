/*
 * Renders a login form driven by an AuthViewModel state. FormScreen collects the state and hands
 * it to RenderFormContent, which shows either a loading overlay or a scrolling column with a
 * title, a subtitle, the fields, the action buttons and opt-in HTML text. Each field goes by type
 * to a text, dropdown or radio renderer, and each renderer writes what the user enters straight
 * into the attempt's values map under the field key. Actions sent through actOn carry that same
 * attempt. Fields are looped over from state.fields but looked up by index in
 * currentStateDefinition.fields, so the two lists must line up by position.
 */
package app.login

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material3.ExperimentalMaterial3Api
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.animation.SnuiScaffold as ScaffoldContent
import app.animation.EnumIconWithLabel as SnuiIcon
import app.animation.rememberSnuiScaffoldState as rememberScaffoldContentState
import app.auth.AuthViewModel
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationScreenState
import app.auth.AuthenticationField
import app.design.IconType
import app.design.ThemeAccessors
import app.design.placeholderFor
import app.design.resolveTypeface
import app.forms3.PhoneNumberFormatter
import app.forms3.autofill
import app.forms3.screenBackground
import app.graphql.R
import app.markdown.MarkdownText
import app.markdown.rememberMarkdownState
import app.radio.RadioButtonKt as RadioButtonInvoker
import com.ralmetia.snui.widget.SNUIRadioGroup
import app.util.capitalizeFirst
import app.util.StringHelpers.fromHtmlText
import app.util.StringHelpers.resolveResourceString
import components.LoadingOverlay
import app.ui2.SelectInvoker
import app.ui2.SnuiTopAppBar
import app.ui2.TextField
import app.ui2.CloseButton as ToolbarCloseButton
import app.ui3.outlinedTextButton
import app.ui3.textButton
import java.util.Locale

@Composable
fun FormScreen(viewModel: AuthViewModel, actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit, modifier: Modifier = Modifier) {
  // collectAsState recomposes the whole form each time the view model emits a new state.
  val state by viewModel.state.collectAsState()
  RenderFormContent(state, actOn, modifier)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RenderFormContent(state: AuthenticationScreenState, actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit, modifier: Modifier = Modifier) {
  ScaffoldContent(
    modifier = modifier.screenBackground(),
    snuiScaffoldState = rememberScaffoldContentState(),
    toolbarSlot = {
      SnuiTopAppBar(
        actions = { tint ->
          if (state.showBackButton) {
            ToolbarCloseButton(tint) {
              // Without a start-over action on the attempt, tapping close does nothing.
              state.authAttempt?.globalActions?.startOverAction?.let { action ->
                actOn(state.authAttempt, action)
              }
            }
          }
        },
        navigationIcon = {}
      )
    },
    content = {
      if (state.showLoading) {
        // While loading, the field composables leave composition and their remembered text is
        // dropped; when they return they start again from the values map.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          LoadingOverlay()
        }
      } else {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        // This one focus manager goes to every field for Tab handling, and each button clears
        // focus before it acts.
        val focusManager = LocalFocusManager.current
        Text(state.title, modifier = Modifier.padding(top = 20.dp), style = ThemeAccessors.typography.h6)
        // Only the first welcomeHeader entry is shown; any later entries are ignored.
        val subtitles = state.authAttempt?.currentStateDefinition?.welcomeHeader
        if (!subtitles.isNullOrEmpty()) {
          Text(
            text = subtitles[0],
            modifier = Modifier.padding(top = 16.dp),
            style = ThemeAccessors.localRipple.bodyLarge
          )
        }

        // key(field.key) ties each field's remembered state to its key rather than its position,
        // so a field whose key carries over between states keeps its text.
        state.fields?.forEachIndexed { index, field ->
          key(field.key) {
            RenderField(state, index, focusManager)
          }
        }

        state.authAttempt?.currentStateDefinition?.primaryAction?.let { action ->
          if (action.label != stringResource(R.string.hidden_action)) {
            textButton(
              content = { Text(state.primaryButtonText) },
              modifier = Modifier.padding(top = 32.dp).fillMaxWidth(),
              onClick = {
                focusManager.clearFocus()
                actOn(state.authAttempt, action)
              }
            )
          }
        }
        state.authAttempt?.currentStateDefinition?.secondaryAction?.let { action ->
          if (action.label != stringResource(R.string.hidden_action)) {
            outlinedTextButton(
              content = { Text(state.secondaryButtonText) },
              modifier = Modifier.fillMaxWidth(),
              onClick = {
                focusManager.clearFocus()
                actOn(state.authAttempt, action)
              }
            )
          }
        }

        val actions = state.authAttempt?.currentStateDefinition?.additionalActions
        // Only the first additional action is rendered, with its text taken from
        // additionalActionButtonText[0], lower-cased with Locale.ROOT and passed through
        // capitalizeFirst, or an empty string when it is missing.
        if (!actions.isNullOrEmpty()) {
          val firstAction = state.authAttempt?.currentStateDefinition?.additionalActions?.get(0)
          val firstLabel = state.authAttempt?.currentStateDefinition?.additionalActions?.get(0)?.label
          if (firstLabel != stringResource(R.string.hidden_action)) {
            outlinedTextButton(
              content = {
                Text(state.additionalActionButtonText?.get(0)?.label?.lowercase(Locale.ROOT)?.capitalizeFirst() ?: "")
              },
              modifier = Modifier.fillMaxWidth(),
              onClick = {
                focusManager.clearFocus()
                val attempt = state.authAttempt
                if (attempt != null && firstAction != null) {
                  // Both values were captured as nullable, so the click handler checks them again
                  // before acting.
                  actOn(attempt, firstAction)
                }
              }
            )
          }
        }

        state.authAttempt?.currentStateDefinition?.optInText?.let { text ->
          if (!text.isBlank()) {
            val linksColor = ThemeAccessors.localColorScheme.subText
            val captionStyle = ThemeAccessors.typography.caption
            val resolver = LocalFontFamilyResolver.current
            // The link text may appear upper-cased in the markup; show it in its regular casing.
            val upperLinkText = stringResource(R.string.opt_in_link_text).uppercase(Locale.ROOT)
            // The replacement is case-sensitive, so only an exact upper-case match is swapped. The
            // result is then parsed as HTML into styled text.
            val htmlText = text.replace(upperLinkText, stringResource(R.string.opt_in_link_text), false).fromHtmlText()

            // A platform TextView is used so that LinkMovementMethod can make the HTML links
            // tappable. The factory runs once, and update resets the text on recomposition.
            AndroidView(
              factory = { mContext ->
                TextView(mContext).apply {
                  movementMethod = LinkMovementMethod.getInstance()
                  typeface = captionStyle.resolveTypeface(resolver)
                  // The TextView textSize setter reads the float as sp.
                  textSize = captionStyle.fontSize.value
                  setTextColor(linksColor.toArgb())
                  // Links use the same color as the body text.
                  setLinkTextColor(linksColor.toArgb())
                }
              },
              modifier = Modifier.padding(top = 20.dp),
              update = {
                it.text = htmlText
              }
            )
          }
        }
      }
      }
    }
  )
}

@Composable
private fun RenderField(state: AuthenticationScreenState, index: Int, focusManager: FocusManager) {
  // A null field or a null type falls to RenderTextField, which returns at once for a null field.
  val field = state.authAttempt?.currentStateDefinition?.fields?.get(index)
  when (field?.type) {
    AuthenticationField.FieldType.RADIO -> RenderChoiceField(state, index)
    AuthenticationField.FieldType.SINGLE_CHOICE -> RenderDropdownField(state, index)
    else -> RenderTextField(state, index, focusManager)
  }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun RenderTextField(state: AuthenticationScreenState, index: Int, focusManager: FocusManager) {
  val field = state.authAttempt?.currentStateDefinition?.fields?.get(index)
  if (field == null) return

  // Because remember has no keys, the starting text is read from the values map only once; later
  // changes to the map elsewhere do not refresh this field.
  var fieldValue by remember { mutableStateOf(
    TextFieldValue(state.authAttempt!!.values[field.key] ?: "")) }
  // Password fields start hidden, and the trailing eye icon toggles this.
  var hideContent by remember { mutableStateOf(field.type == AuthenticationField.FieldType.PASSWORD) }
  // This is true only for the last field, which gets ImeAction.Done and may use the screen title
  // as its placeholder.
  val isMultiline by remember { mutableStateOf(state.authAttempt!!.currentStateDefinition!!.fields.lastIndex == index) }
  val label = getLabelText(state.authAttempt, field.label, isMultiline)
  // Only the exact phone and number values are matched below. Email, name and password flags equal
  // neither, so those fields get KeyboardType.Text; for example, EMAIL returns
  // TYPE_TEXT_VARIATION_EMAIL_ADDRESS and lands in the last branch.
  val inputType = keyboardTypeOf(field)

  val keyboardType: KeyboardType
  val visualTransformation: VisualTransformation
  val textFieldModifier: Modifier
  if (inputType == InputType.TYPE_CLASS_PHONE) {
    keyboardType = KeyboardType.Phone
    visualTransformation = PhoneNumberFormatter(LocalContext.current)
    textFieldModifier = Modifier.autofill(listOf(AutofillType.PhoneNumber)) {
      // An autofilled phone number is cut to its first 10 characters, with no digit check, unlike
      // typed input.
      fieldValue = TextFieldValue(it.take(10))
      state.authAttempt!!.values.put(field.key, fieldValue.text)
    }
  } else if (inputType == InputType.TYPE_CLASS_NUMBER) {
    keyboardType = KeyboardType.Number
    visualTransformation = VisualTransformation.None
    textFieldModifier = Modifier
  } else {
    keyboardType = KeyboardType.Text
    visualTransformation = VisualTransformation.None
    textFieldModifier = Modifier
  }

  TextField(
    textFieldValue = fieldValue,
    onValueChange = {
      if (keyboardTypeOf(field) == InputType.TYPE_CLASS_PHONE) {
        // Typed phone input is kept only if it is at most 10 characters and all digits. Otherwise
        // the edit is dropped and the previous text is written back below.
        if (it.text.length <= 10 && TextUtils.isDigitsOnly(it.text))
          fieldValue = it
      }
      else
        fieldValue = it
      state.authAttempt!!.values.put(field.key, fieldValue.text)
    },
    // Tab moves focus on to the next input.
    modifier = Modifier.padding(top = 20.dp).onPreviewKeyEvent {
      // Only the key-down Tab is consumed, which stops a tab character from reaching the field;
      // every other event passes through.
      if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
        focusManager.moveFocus(FocusDirection.Down)
        true
      } else {
        false
      }
    },
    textFieldModifier = textFieldModifier,
    label = { Text(field.label) },
    leadingIcon = {},
    placeholder = { if (!label.isBlank()) Text(label) },
    trailingIcon = {
      val iconType = passwordIcon(field.type, hideContent)
      if (iconType != null) {
        SnuiIcon(iconType, modifier = Modifier.clickable { hideContent = !hideContent })
      }
    },
    visualTransformation = if (hideContent) PasswordVisualTransformation() else visualTransformation,
    keyboardOptions = KeyboardOptions.Default.copy(
      keyboardType = keyboardType,
      imeAction = if (isMultiline) ImeAction.Done else ImeAction.Next
    )
  )
}

@Composable
private fun RenderDropdownField(state: AuthenticationScreenState, index: Int, modifier: Modifier = Modifier) {
  val field = state.authAttempt?.currentStateDefinition?.fields?.get(index)
  if (field == null) return

  Column(modifier = modifier) {
    val textStyle = ThemeAccessors.localRipple.bodyMedium
    // With no remember keys, the placeholder is built once from the style and hint seen at first
    // composition.
    val placeholder by remember { derivedStateOf { placeholderFor(textStyle, field.hint) } }
    MarkdownText(rememberMarkdownState(placeholder))

    val optionsList = field.options?.map { it.label }
    val valuesList = field.options?.map { it.value }
    if (optionsList != null)
    // A selected label is mapped back to its value by position. indexOf finds the first match, so
    // with duplicate labels the value of the first one is stored.
    SelectInvoker(optionsList, "") { selectedText ->
      if (!valuesList.isNullOrEmpty()) {
        val value = valuesList[optionsList.indexOf(selectedText)]
        state.authAttempt!!.values.put(field.key, value)
      }
    }
  }
}

@Composable
private fun RenderChoiceField(state: AuthenticationScreenState, index: Int, modifier: Modifier = Modifier) {
  val field = state.authAttempt?.currentStateDefinition?.fields?.get(index)

  if (field == null) return

  // The remembered choice starts from the values map; a null value means no option has been chosen
  // yet.
  var value by remember { mutableStateOf(state.authAttempt!!.values[field.key]) }
  SNUIRadioGroup(
    modifier = modifier.padding(top = 20.dp),
    showTitle = !field.label.isBlank(),
    title = { Text(field.label.resolveResourceString(LocalContext.current)) }
  ) {
    field.options?.forEachIndexed { optionIndex, option ->
      val (label, optionValue) = option
      // With nothing chosen yet, the first option counts as selected.
      val selected = optionValue == value || (value == null && optionIndex == 0)
      if (selected) {
        // The selected option is written back during composition, so the default first option
        // lands in the values map even if it is never tapped.
        state.authAttempt!!.values.put(field.key, optionValue)
      }
      RadioButtonInvoker(
        text = { Text(label) },
        selected = selected,
        onClick = {
          val chosen = field.options!![optionIndex].value
          value = chosen
          state.authAttempt!!.values.put(field.key, chosen)
        }
      )
    }
  }
}

// Android InputType flags for each field type.
private fun keyboardTypeOf(field: AuthenticationField): Int? {
  // Types not listed return null, which RenderTextField treats as plain text.
  return when (field.type) {
    AuthenticationField.FieldType.EMAIL -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    AuthenticationField.FieldType.NAME -> InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    AuthenticationField.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
    AuthenticationField.FieldType.INTEGER -> InputType.TYPE_CLASS_NUMBER
    AuthenticationField.FieldType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    else -> null
  }
}

@Composable
private fun passwordIcon(type: AuthenticationField.FieldType, isHidden: Boolean): IconType? {
  return when (type) {
    AuthenticationField.FieldType.PASSWORD -> {
      // EyeCrossed is shown while the text is hidden, and Eye once it is visible.
      return when (isHidden) {
        true -> IconType.EyeCrossed
        else -> IconType.Eye
      }
    }
    else -> null
  }
}

/**
 * The attempt's title replaces the label only for the last field and only when the title is
 * non-blank. For example, label "Code" with title "Enter code" on the last field returns "Enter
 * code"; on any other field it returns "Code".
 */
private fun getLabelText(attempt: AuthenticationAttempt?, label: String, isMultiline: Boolean): String {
  var value = label
  val titleText = attempt?.currentStateDefinition?.title
  if (titleText != null && !titleText.isBlank() && isMultiline) {
    value = titleText
  }
  return value
}
