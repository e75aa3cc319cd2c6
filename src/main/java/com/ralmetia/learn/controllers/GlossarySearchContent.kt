package com.ralmetia.learn.controllers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui2.BackButton
import app.ui2.simpleTitle as TopBar
import education.GlossaryIcons

/**
 * Top bar of the glossary: a back button that closes the activity, the title and the search actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedVisibilityScope.GlossarySearchContent(
    activity: GlossaryActivity,
    focusRequester: FocusRequester,
    searchState: MutableState<TextFieldValue>
) {
    // The search field shares focusRequester and searchState with the caller, so focus and typed
    // text stay with the caller's state.
    TopBar(
        navigationIcon = { BackButton(onClick = { activity.finish() }) },
        title = GlossaryIcons.title,
        actions = { GlossarySearchField(focusRequester, searchState) }
    )
}
