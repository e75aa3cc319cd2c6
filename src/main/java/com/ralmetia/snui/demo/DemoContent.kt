/*
 * Compose demo page whose buttons each rebuild the toolbar state with one setting changed and pass
 * it up through setToolbar. The caller owns that state and recomposes this page with the new
 * value, so every label shows the current setting.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.SNUIScaffoldState
import app.ui3.SNUISecondaryButton

/**
 * The SNUI compose demo's page: one button per toolbar setting, each handing [setToolbar] a copy
 * of [toolbar] with that setting changed, so the toolbar above shows each of its forms.
 */
@Composable
fun DemoContent(toolbar: DemoToolbar, setToolbar: (DemoToolbar) -> Unit, scaffoldState: SNUIScaffoldState) {
    val icons = DemoToolbar.NavigationIcon.entries
    // nextIcon is the entry after the current one, or the first entry when none is set. With
    // entries A, B, C the button cycles null, A, B, C, null, because the click below maps the last
    // entry to null rather than wrapping.
    val nextIcon = toolbar.navigationIcon?.let { icons.getOrNull(it.ordinal + 1) } ?: icons.first()
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        demoButton("Navigation: ${toolbar.navigationIcon?.name ?: "None"}") {
            setToolbar(toolbar.copy(navigationIcon = if (toolbar.navigationIcon == icons.last()) null else nextIcon))
        }
        demoButton("Subtitle: ${toolbar.subtitle != null}") {
            setToolbar(toolbar.copy(subtitle = if (toolbar.subtitle == null) "Subtitle" else null))
        }
        demoButton("Badge count: ${toolbar.notificationCount}") {
            // Counts 0 to 9 and wraps: from 9, (9 + 1) % 10 gives 0.
            setToolbar(toolbar.copy(notificationCount = (toolbar.notificationCount + 1) % 10))
        }
        demoButton("Primary actions: ${toolbar.showActions}") { setToolbar(toolbar.copy(showActions = !toolbar.showActions)) }
        demoButton("Secondary actions: ${toolbar.showAvatar}") { setToolbar(toolbar.copy(showAvatar = !toolbar.showAvatar)) }
        demoButton("Extra content: ${toolbar.showCenterContent}") {
            setToolbar(toolbar.copy(showCenterContent = !toolbar.showCenterContent))
        }
    }
}

@Composable
private fun demoButton(label: String, onClick: () -> Unit) {
    // Every demo button fills the width, so the labels line up in one column.
    SNUISecondaryButton(text = { Text(label) }, modifier = Modifier.fillMaxWidth(), onClick = onClick)
}
