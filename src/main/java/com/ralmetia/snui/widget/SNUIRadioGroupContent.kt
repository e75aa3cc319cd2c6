package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.radio.RadioButtonGroup

/**
 * The radio group as Compose screens draw it: the title above the buttons while showTitle is set,
 * then the buttons in one selectable group.
 */
@Composable
fun SNUIRadioGroup(
    modifier: Modifier = Modifier,
    showTitle: Boolean = true,
    title: @Composable () -> Unit = {},
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (showTitle) {
            title()
        }
        RadioButtonGroup(verticalArrangement = verticalArrangement, content = content)
    }
}
