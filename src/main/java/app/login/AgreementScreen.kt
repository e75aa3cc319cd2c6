/*
 * Renders the terms-and-agreement step of a login flow in Compose, driven entirely by a
 * TermsScreenState and the current state definition of its authentication attempt.
 * renderAgreementScreen is the entry point. It shows a loading dialog or a scrolling column that
 * holds, in order, the title, the consent switches, a bordered scroll box, then either lender text
 * or agreement links, and finally the action button. Every switch writes back by copying
 * authenticationStateValues and passing the copy to its updateValues callback. Links open a modal
 * by first setting linkModal content and then navigating to ModalRoute.LinkModal. HTML strings are
 * shown through TextViews embedded with AndroidView, and plain strings through annotated
 * ClickableText.
 */
package app.login

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.animation.EnumIconWithLabel as SnuiIcon
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.auth.AuthenticationAction
import app.auth.AuthenticationAgreementTextField
import app.auth.AuthenticationAttempt
import app.auth.CombinedTermsAndConditionsScreenState as TermsScreenState
import app.design.IconType
import app.design.ThemeAccessors
import app.design.resolveTypeface
import app.forms3.screenBackground
import app.graphql.R
import app.util.capitalizeWords as formatTitle
import app.util.StringHelpers.fromHtmlText
import app.util.StringHelpers.containsHtmlTags as isHtml
import app.ui2.SnuiSwitch
import app.ui2.loadingDialog
import app.ui3.textButton

@Composable
private fun renderLenderText(state: TermsScreenState, lenderText: String?) {
    val primaryColor = ThemeAccessors.colors.primary
    // Theme values and the font resolver are read here in composition, because the AndroidView
    // factory lambda below is not a composable scope.
    val resolver = LocalFontFamilyResolver.current
    val textStyle = ThemeAccessors.typography.body2

    Row {
        if (state.showTermsAndConditionsBasicCheckbox) {
            SnuiSwitch(
                checked = state.authenticationStateValues.agreedTermsAndConditions,
                modifier = Modifier.padding(top = 4.dp, end = 12.dp),
                isError = state.hasError,
                onCheckedChange = { checked -> onAgreementChecked(state, checked) }
            )
            if (lenderText.isHtml()) {
                val formattedText =
                    lenderText
                        ?.replace("<a", "<b><a")
                        ?.replace("</a>", "</a></b>")
                        ?.replace("{lender name}", state.companyName)

                // The factory builds the TextView once; update runs again on recomposition, so a
                // changed formattedText replaces the shown text without a new view.
                AndroidView(
                    factory = { ctx ->
                        createLinkTextView(textStyle, resolver, primaryColor, ctx)
                    },
                    modifier = Modifier,
                    update = { textView -> setHtmlText(formattedText, textView) }
                )
            }
        }
    }
}

/**
 * Shared by the lender switch and the agreement-field switch. Unlike the other toggles, it passes
 * false rather than state.hasError as the second argument to updateValues.
 */
private fun onAgreementChecked(state: TermsScreenState, newState: Boolean) {
    val updatedState =
        state.authenticationStateValues.copy(
            agreedTermsAndConditions = newState
        )

    state.authenticationStateValues.updateValues.invoke(
        updatedState,
        false
    )
}

// TextView that renders HTML links with the given text style and color
private fun createLinkTextView(
    textStyle: TextStyle,
    resolver: FontFamily.Resolver,
    primaryColor: Color,
    ctx: Context
): TextView {
    val textView = TextView(ctx)
    // Without LinkMovementMethod, anchor spans parsed from HTML would be drawn but would not
    // respond to taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.typeface = textStyle.resolveTypeface(resolver)
    // Only the raw number of the font size is used, and TextView reads it as sp whatever unit the
    // TextStyle carried.
    textView.textSize = textStyle.fontSize.value
    textView.setTextColor(primaryColor.toArgb())
    // Body text and links share the primary colour, so links stand out only through the bold tags
    // added before parsing.
    textView.setLinkTextColor(primaryColor.toArgb())
    return textView
}

/**
 * The HTML is parsed by fromHtmlText, and the builder is then copied into a SpannedString so the
 * view holds a fixed, non-editable text.
 */
private fun setHtmlText(formattedText: String?, textView: TextView) {
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(formattedText?.fromHtmlText())
    textView.text = SpannedString(spannableStringBuilder)
}

@Composable
private fun renderActionButtons(state: TermsScreenState, navController: NavController) {
    // The loan-access field and the third-party consent field from the current state definition;
    // each may be null.
    val submit = state.authAttempt?.currentStateDefinition?.loanAccessConsentField
    val readMore = state.authAttempt?.currentStateDefinition?.thirdPartyConsentField
    // Shown only while the submit or the read-more section is visible
    if ((submit != null && !submit.hide) || (readMore != null && !readMore.hide)) {
        // Once the section is visible, each switch row is gated by its own screen-state flag, not
        // by the field's hide value.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                stringResource(R.string.agreement_intro, state.companyName),
                modifier = Modifier,
                style = ThemeAccessors.typography.caption
            )
            if (state.showLoanAccessCheckbox) {
                renderSubmitButton(state)
            }
            if (state.showThirdPartyConsentCheckbox) {
                renderReadMoreLink(state, onClickReadMore = { navigateToNextStep(state, navController) })
            }
        }
    }
}

/**
 * The content is set before navigating, so the modal reads the read-more label and HTML on
 * arrival; a missing field gives two empty strings.
 */
private fun navigateToNextStep(state: TermsScreenState, navController: NavController) {
    val readMore = state.authAttempt?.currentStateDefinition?.thirdPartyConsentField
    state.linkModal.setScreenContent.invoke(
        readMore?.label ?: "",
        readMore?.html ?: "",
    )
    navController.navigate(ModalRoute.LinkModal.route)
}

@Composable
private fun renderReadMoreLink(
    state: TermsScreenState,
    modifier: Modifier = Modifier,
    onClickReadMore: () -> Unit
) {
    val linkStyle = ThemeAccessors.typography.body2.copy(fontWeight = FontWeight.Bold)
    Row(modifier) {
        SnuiSwitch(
            checked = state.authenticationStateValues.grantedThirdPartyConsent ?: true,
            modifier = Modifier.padding(top = 4.dp, end = 12.dp),
            onCheckedChange = { isPreview -> onPreviewToggled(state, isPreview) }
        )
        val textStyle = ThemeAccessors.typography.body2
        // The link text is read on each composition, so later changes to readMoreText show at once.
        val linkText = state.authAttempt?.currentStateDefinition?.thirdPartyConsentField?.readMoreText
        if (!linkText.isNullOrBlank()) {
            // Builds "text " followed by the link. The link carries an annotation whose tag and
            // value are both the link text, so a click can be matched to it.
            val annotatedString = buildAnnotatedString {
                withStyle(textStyle.toSpanStyle()) {
                    append("${state.authAttempt?.currentStateDefinition?.thirdPartyConsentField?.text ?: ""} ")
                }
                pushStringAnnotation(linkText, linkText)
                withStyle(linkStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                    append(linkText)
                }
            }
            // ClickableText reports the character offset of each tap; handleAnnotatedClick turns
            // that offset into a navigation only when it falls on the link.
            ClickableText(
                annotatedString,
                onClick = { handleAnnotatedClick(annotatedString, linkText, onClickReadMore, it) }
            )
        } else {
            Text(
                state.authAttempt?.currentStateDefinition?.thirdPartyConsentField?.text ?: "",
                style = textStyle
            )
        }
    }
}

private fun onPreviewToggled(state: TermsScreenState, isPreview: Boolean) {
    // Copies the values with the new consent flag and passes the current error flag along with
    // them.
    val updatedState = state.authenticationStateValues.copy(grantedThirdPartyConsent = isPreview)

    state.authenticationStateValues.updateValues.invoke(
        updatedState,
        state.hasError
    )
}

private fun handleAnnotatedClick(
    annotatedString: AnnotatedString,
    linkText: String,
    onClickReadMore: () -> Unit,
    it: Int
) {
    // Looks up annotations with the link text as tag that cover the tapped offset. Taps on the
    // plain prefix find none, so onClickReadMore is not called.
    annotatedString.getStringAnnotations(linkText, it, it).firstOrNull()?.let { onClickReadMore() }
}

@Composable
private fun renderErrorDialog(
    state: TermsScreenState,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit
) {
    // The primary action is read on each composition, so later changes to it are seen.
    val action = state.authAttempt?.currentStateDefinition?.primaryAction
    // An action whose label equals the localized dismiss string gets no button. Any other non-null
    // action does.
    if (action != null && action.label != stringResource(R.string.agreement_dismiss_action)) {
        // The button label comes from tAndCButtonText, not from the action's own label; the label
        // is used only for the dismiss check above.
        textButton(
            content = {
                Text(state.authAttempt?.currentStateDefinition?.tAndCButtonText ?: "")
            },
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            onClick = {
                onDialogConfirm(state, actOn, action)
            }
        )
    }
}

private fun onDialogConfirm(
    state: TermsScreenState,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit,
    action: AuthenticationAction?
) {
    // The attempt values are always filled from the switches first. actOn runs only when there is an auth attempt.
    state.authenticationStateValues.setAuthenticationAttemptValues.invoke()
    // The action passed is the one captured at composition, not one re-read at click time.
    state.authAttempt?.let { actOn(it, action) }
}

@Composable
private fun renderTextSection(
    state: TermsScreenState,
    modifier: Modifier,
    title: String?,
    text: String?
) {
    val primaryColor = ThemeAccessors.colors.primary
    val resolver = LocalFontFamilyResolver.current
    val textStyle = ThemeAccessors.typography.body2
    // The caller's modifier is applied to this column and again, through then, to the bordered box
    // below.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (title != null) {
            Text(
                title,
                style = ThemeAccessors.typography.caption
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(if (!state.showThirdPartyConsentCheckbox && !state.showLoanAccessCheckbox) 320.dp else 256.dp)
                .border(1.dp, ThemeAccessors.localColorScheme.gray04, ThemeAccessors.shapes.medium)
                .then(modifier)
        ) {
            // The scroll state is held at Box level so the fade overlay below can read
            // canScrollForward from it.
            val scrollState = rememberScrollState()
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // Only HTML text is shown; a non-HTML or null text leaves the bordered box empty.
                if (text.isHtml()) {
                    val formattedText =
                        text
                            ?.replace("<a", "<b><a")
                            ?.replace("</a>", "</a></b>")
                            ?.replace("<span>&nbsp;</span>", "")
                    AndroidView(
                        factory = { ctx ->
                            createBodyTextView(textStyle, resolver, primaryColor, ctx)
                        },
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                        update = { textView ->
                            setHtmlText(formattedText, textView)
                        }
                    )
                }
            }
            // Fade at the bottom while more text can be scrolled into view
            if (scrollState.canScrollForward) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    ThemeAccessors.colors.background.copy(alpha = 0.5f),
                                    ThemeAccessors.colors.background
                                )
                            )
                        )
                        .height(50.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}

private fun createBodyTextView(
    textStyle: TextStyle,
    resolver: FontFamily.Resolver,
    content: Color,
    ctx: Context
): TextView {
    // Builds the same TextView as createLinkTextView: link movement, themed typeface, size and
    // primary colour.
    return createLinkTextView(textStyle, resolver, content, ctx)
}

private fun setFormattedText(
    previewText: String,
    text: String?,
    textView: TextView
) {
    val spannableStringBuilder = SpannableStringBuilder()
    // The preview text is appended as-is and is not parsed as HTML; only text goes through
    // fromHtmlText, so markup in previewText would show literally.
    spannableStringBuilder.append(previewText)
    spannableStringBuilder.append(text?.fromHtmlText())
    textView.text = SpannedString(spannableStringBuilder)
}

@Composable
fun renderAgreementScreen(
    state: TermsScreenState,
    navController: NavController,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit,
    modifier: Modifier = Modifier
) {
    SnuiScaffold(
        modifier.screenBackground(),
        rememberSnuiScaffoldState(),
        {}
    ) {
        // While showLoading is true, only a centred loading dialog is shown in place of the
        // content.
        if (state.showLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                loadingDialog()
            }
        } else {
            // Scroll comes before padding, so the padding scrolls with the content rather than
            // staying fixed at the edges.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 32.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The title goes through the formatTitle helper, and the Text is skipped when the
                // state definition has no title.
                val formattedTitle = state.authAttempt?.currentStateDefinition?.title?.formatTitle()
                if (formattedTitle != null) {
                    Text(
                        formattedTitle,
                        modifier = Modifier.padding(bottom = 20.dp),
                        style = ThemeAccessors.typography.h5
                    )
                }
                // This outer check uses only the screen flags; renderActionButtons then also
                // requires a non-hidden loan-access or consent field.
                if (state.showLoanAccessCheckbox || state.showThirdPartyConsentCheckbox) {
                    renderActionButtons(state, navController)
                }
                val textSection = state.authAttempt?.currentStateDefinition?.scrollBoxField
                // The scroll box appears whenever the state definition has a scrollBoxField,
                // whatever the checkbox flags are.
                if (textSection != null) {
                    renderTextSection(
                        state,
                        Modifier.padding(vertical = 20.dp),
                        textSection.title,
                        textSection.text
                    )
                }
                val lenderSection = state.authAttempt?.currentStateDefinition?.hasCustomTermsAndConditions
                // Lender text and agreement fields are exclusive: the lender section wins unless
                // the required terms checkbox is shown.
                if (!state.showTermsAndConditionsRequiredCheckbox && lenderSection != null) {
                    renderLenderText(state, lenderSection.text)
                } else {
                    val agreementTextField = state.authAttempt?.currentStateDefinition?.agreementTextField
                    if (agreementTextField != null) {
                        // The tapped link text becomes the modal title and the agreement's
                        // modalText becomes its content. As in navigateToNextStep, the content is
                        // set before navigation.
                        renderAgreementFields(state, agreementTextField) { title, modalText ->
                            state.linkModal.setScreenContent.invoke(title, modalText)
                            navController.navigate(ModalRoute.LinkModal.route)
                        }
                    }
                }
                // The action button is always placed last, after whichever text section was chosen
                // above.
                renderErrorDialog(state, actOn)
            }
        }
    }
}

@Composable
private fun renderClickableText(
    state: TermsScreenState,
    previewText: String,
    linkText: String,
    onClickLinkText: () -> Unit
) {
    val primaryColor = ThemeAccessors.colors.primary
    val resolver = LocalFontFamilyResolver.current
    val textStyle = ThemeAccessors.typography.body2
    val linkStyle = ThemeAccessors.typography.body2.copy(fontWeight = FontWeight.Bold)
    // HTML link text goes to a TextView, with the preview text as a plain prefix. Otherwise an
    // annotated string is built in which only the link part is clickable.
    if (linkText.isHtml()) {
        // Same transformation as the lender text: anchors are bolded and {lender name} is replaced
        // with the company name.
        val formattedText =
            linkText
                .replace("<a", "<b><a")
                .replace("</a>", "</a></b>")
                .replace("{lender name}", state.companyName)
        AndroidView(
            factory = { ctx ->
                createClickableTextView(textStyle, resolver, primaryColor, ctx)
            },
            modifier = Modifier,
            update = { textView -> setPrefixedText(previewText, formattedText, textView) }
        )
    } else {
        val annotatedString = buildAnnotatedString {
            withStyle(textStyle.toSpanStyle()) {
                append(previewText)
            }
            pushStringAnnotation(linkText, linkText)
            withStyle(linkStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                append(linkText)
            }
            pop()
            append(".")
        }
        ClickableText(
            annotatedString,
            onClick = { handleLinkClick(annotatedString, linkText, onClickLinkText, it) }
        )
    }
}

private fun createClickableTextView(
    textStyle: TextStyle,
    resolver: FontFamily.Resolver,
    content: Color,
    ctx: Context
): TextView {
    // Gives the same styled, link-enabled TextView as createLinkTextView.
    return createLinkTextView(textStyle, resolver, content, ctx)
}

private fun setPrefixedText(previewText: String, text: String?, textView: TextView) {
    // Shows previewText as plain text followed by the parsed HTML link text.
    setFormattedText(previewText, text, textView)
}

private fun handleLinkClick(
    annotatedString: AnnotatedString,
    linkText: String,
    onClickLinkText: () -> Unit,
    it: Int
) {
    // Same offset lookup as handleAnnotatedClick: a tap fires onClickLinkText only when it lands
    // inside the annotated link span.
    annotatedString.getStringAnnotations(linkText, it, it).firstOrNull()?.let { onClickLinkText() }
}

@Composable
private fun renderSubmitButton(
    state: TermsScreenState,
    modifier: Modifier = Modifier
) {
    Row(modifier) {
        SnuiSwitch(
            checked = state.authenticationStateValues.grantedLoanAccess ?: true,
            modifier = Modifier.padding(top = 4.dp, end = 12.dp),
            onCheckedChange = { checked ->
                onPrimaryToggled(state, checked)
            }
        )
        Text(
            stringResource(R.string.agreement_submit, state.companyName),
            style = ThemeAccessors.typography.body2
        )
    }
}

private fun onPrimaryToggled(state: TermsScreenState, isConfirmed: Boolean) {
    // Copies the values with the new loan-access flag and keeps the current error flag.
    state.authenticationStateValues.updateValues.invoke(
        state.authenticationStateValues.copy(grantedLoanAccess = isConfirmed),
        state.hasError
    )
}

@Composable
private fun renderAgreementFields(
    state: TermsScreenState,
    agreementTextField: AuthenticationAgreementTextField,
    linkTextOnClick: (String, String) -> Unit
) {
    Row {
        // The switch appears only when the field asks for a checkbox; the agreement texts and any
        // error row are shown either way.
        if (agreementTextField.showCheckbox) {
            SnuiSwitch(
                checked = state.authenticationStateValues.agreedTermsAndConditions,
                modifier = Modifier.padding(top = 4.dp, end = 12.dp),
                isError = state.hasError,
                onCheckedChange = { isChecked -> onAgreementChecked(state, isChecked) }
            )
        }
        Column {
            // Each agreement text becomes its own clickable line, and its link opens the modal
            // with that entry's modalText.
            agreementTextField.agreementTexts.forEach { agreementText ->
                renderClickableText(
                    state,
                    agreementText.previewText,
                    agreementText.linkText
                ) {
                    linkTextOnClick(agreementText.linkText, agreementText.modalText)
                }
            }

            // While hasError is true, a warning icon and the localized error message appear under
            // the agreement texts. The switch above is also drawn in its error state.
            if (state.hasError) {
                Row(modifier = Modifier.padding(top = 8.dp)) {
                    SnuiIcon(
                        IconType.Warning,
                        Modifier.padding(end = 8.dp),
                        tint = ThemeAccessors.colors.error
                    )
                    Text(
                        stringResource(R.string.agreement_error),
                        color = ThemeAccessors.colors.error,
                        style = ThemeAccessors.typography.body2
                    )
                }
            }
        }
    }
}
