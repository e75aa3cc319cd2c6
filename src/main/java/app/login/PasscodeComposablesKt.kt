/*
 * Draws the passcode screen: a toolbar with an optional exit action, a status icon, a title, an
 * optional remaining-attempts line, a row of dots backed by a numeric text field whose text is not
 * drawn, and an optional biometric prompt. PasscodeScreen owns the shake offset and starts
 * vibration plus shake when isError turns true. PasscodeContent uses passcodeState to choose what
 * to show and whether input is enabled. Typed text goes from PasscodeField through updatePasscode
 * to the caller's passcodeUpdate, and the caller must pass the new value back as passcode before
 * the dots fill. FocusRequestEffect sets focus each time passcodeState changes.
 */
package app.login

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.R
import app.animation.EnumIconWithLabel as AppIcon
import app.animation.SnuiScaffold as AppScaffold
import app.animation.CircleIcon
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.common.R as CommonR
import app.design.seedColor
import app.design.AppTheme
import app.design.seedColor as FilledDotColor
import app.design.seedColor as HighlightColor
import app.design.white as OnAccentColor
import app.design.ThemeAccessors
import app.ui2.SnuiTopAppBar as Toolbar
import com.ralmetia.auth.controllers.PasscodeActivity
import kotlinx.coroutines.launch

/**
 * Stacks a title, the touchId icon and a hint, centred; the caller's modifier, here a clickable
 * one, makes the whole column the tap target for biometricClick.
 */
@Composable
private fun ColumnScope.BiometricSection(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.biometric_section_title),
            modifier = Modifier.padding(bottom = 24.dp),
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.typography.body1,
        )
        AppIcon(ThemeAccessors.localSizes.touchId, Modifier.padding(bottom = 8.dp), size = 40.dp)
        Text(
            text = stringResource(R.string.biometric_section_hint),
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.typography.caption,
        )
    }
}

/**
 * Fingerprint icon on a 52 dp seed-coloured circle; authenticated is the painter's atEnd flag, so
 * each change of it animates the vector toward the matching end.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun BiometricButton(authenticated: Boolean) {
    val fingerprint = AnimatedImageVector.animatedVectorResource(CommonR.drawable.fingerprint_animation)
    AppTheme {
        Box(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .background(seedColor, CircleShape)
                .size(52.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The animation plays to its end once the user is authenticated
            Icon(
                painter = rememberAnimatedVectorPainter(fingerprint, authenticated),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = OnAccentColor,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasscodeScreen(
    modifier: Modifier = Modifier,
    passcode: String,
    passcodeUpdate: (String) -> Unit,
    passcodeLength: Int,
    biometricEnabled: Boolean,
    biometricClick: () -> Unit,
    isError: Boolean,
    remainingAttempts: Int,
    passcodeState: PasscodeActivity.State,
    showExit: Boolean = true,
    onExit: () -> Unit,
) {
    // The shake runs in this composition-bound scope rather than in the LaunchedEffect's own
    // coroutine, so it is not cancelled if isError flips back to false mid-shake.
    val coroutineScope = rememberCoroutineScope()
    // Horizontal shake offset in dp, resting at 0.
    val offset = remember { Animatable(0f) }
    val context = LocalContext.current
    // Keyed on isError, so it fires only when the value changes; a second failure while isError
    // stays true gives no new shake.
    LaunchedEffect(isError) {
        if (isError) {
            coroutineScope.launch { VibrateEffectCoroutine(context, offset).vibratePattern() }
        }
    }
    AppScaffold(modifier, rememberAppScaffoldState(), {
        Toolbar(containerColor = Color.Transparent, actions = { tint ->
            ExitActionRenderer(showExit, onExit).renderAction(tint)
        })
    }) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(ThemeAccessors.colors.background)
                .fillMaxSize()
                // Shifted horizontally by the shake animation
                .offset { IntOffset(offset.value.dp.roundToPx(), 0) },
        ) {
            PasscodeContent(
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(top = 40.dp),
                passcode = passcode,
                passcodeLength = passcodeLength,
                remainingAttempts = remainingAttempts,
                passcodeState = passcodeState,
                biometricEnabled = biometricEnabled,
                biometricClick = biometricClick,
                updatePasscode = { passcodeUpdate(it) },
            )
        }
    }
}

@Composable
private fun PasscodeContent(
    modifier: Modifier = Modifier,
    passcode: String,
    passcodeLength: Int,
    remainingAttempts: Int,
    passcodeState: PasscodeActivity.State,
    biometricEnabled: Boolean,
    biometricClick: () -> Unit,
    updatePasscode: (String) -> Unit,
) {
    // Shared by the field's focusRequester modifier and FocusRequestEffect, so the effect can
    // focus the field.
    val police = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // In NEW_PASSCODE_CREATED a check-circle icon replaces the fingerprint button; in every
        // other state the fingerprint animates to its end only in AUTHENTICATED.
        if (passcodeState != PasscodeActivity.State.NEW_PASSCODE_CREATED) {
            BiometricButton(passcodeState == PasscodeActivity.State.AUTHENTICATED)
        } else {
            CircleIcon(
                ThemeAccessors.localSizes.checkCircle,
                Modifier.padding(bottom = 24.dp),
                OnAccentColor,
                seedColor,
                36.dp,
                52.dp,
            )
        }
        // Bottom padding drops to 8 dp when the attempts line follows, and that line's own 24 dp
        // keeps the gap above the field at 24 dp in both layouts.
        Text(
            text = stringResource(passcodeState.titleRes),
            modifier = Modifier.padding(bottom = if (passcodeState.showsAttempts) 8.dp else 24.dp),
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.typography.h6,
        )
        if (passcodeState.showsAttempts) {
            // remainingAttempts is the format argument of attemptsRes.
            Text(
                text = stringResource(passcodeState.attemptsRes, remainingAttempts),
                modifier = Modifier.padding(bottom = 24.dp),
                color = HighlightColor,
                style = ThemeAccessors.typography.caption,
            )
        }
        // Input is locked in NEW_PASSCODE_CREATED and AUTHENTICATED.
        PasscodeField(
            passcodeLength = passcodeLength,
            passcode = passcode,
            enabled = passcodeState != PasscodeActivity.State.NEW_PASSCODE_CREATED &&
                passcodeState != PasscodeActivity.State.AUTHENTICATED,
            onPasscodeChange = { updatePasscode(it) },
            modifier = Modifier.padding(bottom = 40.dp).focusRequester(police),
        )
        // Shown only when the state permits it and biometrics are enabled.
        if (passcodeState.allowsBiometric && biometricEnabled) {
            BiometricSection(Modifier.clickable { biometricClick() })
        }
    }
    // Runs after composition, when police is already attached to the field, and runs again on each
    // passcodeState change but not on typing.
    LaunchedEffect(passcodeState) { FocusRequestEffect(passcodeState, focusManager, police).invokeTyped() }
}

@Composable
private fun PasscodeField(
    passcodeLength: Int,
    passcode: String,
    enabled: Boolean,
    onPasscodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // NumberPassword is only a keyboard hint, so digits are still enforced in onValueChange.
    val keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.NumberPassword)
    BasicTextField(
        value = passcode,
        onValueChange = { newPasscode ->
            // Input longer than the passcode is ignored; only digits are kept
            if (newPasscode.length <= passcodeLength) {
                // The length check sees the raw text before filtering: with passcodeLength 4,
                // "12a" (3 chars) passes and becomes "12", while "12345" is dropped and passcode
                // stays as it was.
                onPasscodeChange(newPasscode.filter { it.isDigit() })
            }
        },
        modifier = modifier,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        maxLines = 1,
        // Only one dot per digit is drawn; the entered text itself stays hidden
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Dot i is filled when i <= passcode.length, so length 6 with "123" fills dots 1–3
                // and leaves 4–6 as outlined rings; a passcodeLength of 0 draws no dots.
                for (i in 1..passcodeLength) {
                    Box(
                        Modifier
                            .clip(CircleShape)
                            .size(16.dp)
                            .border(1.dp, HighlightColor, CircleShape)
                            .background(if (i <= passcode.length) FilledDotColor else Color.Transparent)
                    )
                }
            }
        },
    )
}
