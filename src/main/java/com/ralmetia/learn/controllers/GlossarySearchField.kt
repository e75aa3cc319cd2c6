/*
 * Draws the glossary's search box, a single-line TextField capped at 220 dp wide. It stores each
 * edit back into the shared state, selection included, and can be focused from outside through the
 * FocusRequester that is passed in.
 */
package com.ralmetia.learn.controllers

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.R

/** The glossary's search field in its top bar: what is typed goes to [searchState]. */
@Composable
fun GlossarySearchField(focusRequester: FocusRequester, searchState: MutableState<TextFieldValue>) {
    // The field shows only searchState's current value, so anything else that writes searchState
    // also changes what this field shows.
    TextField(
        value = searchState.value,
        onValueChange = { searchState.value = it },
        modifier = Modifier.widthIn(max = 220.dp).focusRequester(focusRequester),
        placeholder = { Text(stringResource(R.string.afl_glossary_search_hint)) },
        singleLine = true,
    )
}
