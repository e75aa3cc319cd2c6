package com.ralmetia.learn.controllers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * The glossary's top bar (GlossaryActivity): it slides in once shown, and what is typed in its
 * search field filters the activity's list of terms; clearing the field closes the keyboard.
 */
@Composable
fun GlossaryScaffold(
    focusRequester: FocusRequester,
    searchState: MutableState<TextFieldValue>,
    activity: GlossaryActivity,
    keyboardController: SoftwareKeyboardController?,
    density: Density,
    layoutVisibility: MutableState<Boolean>,
) {
    LaunchedEffect(Unit) { layoutVisibility.value = true }
    AnimatedVisibility(
        visible = layoutVisibility.value,
        enter = fadeIn() + slideInVertically { with(density) { -24.dp.roundToPx() } },
    ) {
        GlossarySearchContent(activity, focusRequester, searchState)
    }
    val query = searchState.value.text
    LaunchedEffect(query) {
        activity.setFilter(query)
        if (query.isEmpty()) keyboardController?.hide()
    }
}
