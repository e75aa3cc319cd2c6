/*
 * Builds a Compose filter block for assignments. FilterSection is a generic full-width column with
 * 16dp side padding, a themed title slot, a content slot and optional dividers.
 * assignmentFilterSection fills it with a count headline and an edit button. The count becomes a
 * resource string, then an AnnotatedString whose trailing part takes seedColor; both steps are
 * remembered and rebuilt when the count changes. Clicks on the button go straight to the caller's
 * callback.
 */
package app.assignments

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui3.textButton
import app.design.seedColor
import app.design.ThemeAccessors

@Composable
fun FilterSection(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    topDivider: Boolean = false,
    bottomDivider: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start,
    ){
        if (topDivider) Divider()
        val titleStyle = ThemeAccessors.typography.subtitle1.copy(
            color = ThemeAccessors.colors.onSurface
        )
        // The two 8dp spacers give the title equal room above and below.
        Spacer(Modifier.height(8.dp).fillMaxWidth())
        // ProvideTextStyle makes any Text inside the title lambda inherit subtitle1 in the
        // onSurface color, unless that Text sets its own style.
        ProvideTextStyle(
            value = titleStyle,
            content = title,
        )
        Spacer(Modifier.height(8.dp).fillMaxWidth())
        content()
        if (bottomDivider) Divider()
    }
}

// Assignment filter helpers and section
private fun assignmentCountText(count: Int, context: android.content.Context): String {
    // A positive count goes into the format string R.string.pc, so 3 becomes getString(pc, 3);
    // zero or a negative count uses R.string.rc with no number.
    return if (count > 0) {
        context.getString(R.string.pc, count)
    } else context.getString(R.string.rc)
}

private fun buildViewingText(
    default: SpanStyle,
    context: android.content.Context,
    viewingText: State<String>
): AnnotatedString {
    return AnnotatedString.Builder().apply {
        pushStyle(default)
        append(context.getString(R.string.Hd))
        append(" ")
        // The first style is never popped, so this one stacks on it: the label and the space stay
        // in the default style, and the appended value keeps the same font but is colored
        // seedColor.
        pushStyle(default.copy(color = seedColor))
        append(viewingText.value)
    }.toAnnotatedString()
}

@Composable
fun assignmentFilterSection(
    assignmentCount: Int,
    modifier: Modifier = Modifier,
    onEditAssignmentsClick: () -> Unit
) {
    val lightFont = Font(DeviceFontFamilyName("sans-serif-light"))
    val labelStyle = TextStyle(
        fontFamily = lightFont.toFontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Light
    )
    // This span style uses the same light font as labelStyle but forces black text for the
    // uncolored part of the title.
    val default = TextStyle(
        fontFamily = lightFont.toFontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Light
    ).toSpanStyle().copy(color = Color.Black)
    val context = LocalContext.current
    // Keying on assignmentCount recreates the derived state when the count changes.
    val viewingText = remember(assignmentCount) {
        derivedStateOf { assignmentCountText(assignmentCount, context) }
    }
    // This is keyed on the viewingText object, so the annotated title is rebuilt whenever the
    // count text above is recreated.
    val viewingTextAnnotated = remember(viewingText) {
        derivedStateOf { buildViewingText(default, context, viewingText) }
    }
    FilterSection(
        title = {
            Text(viewingTextAnnotated.value)
        },
        modifier = modifier,
        topDivider = false,
        bottomDivider = true,
    ) {
        textButton(
            { Text(text = stringResource(id = R.string.Ed)) },
            Modifier.fillMaxWidth(),
            onClick = onEditAssignmentsClick
        )
        // The 12dp spacer keeps the button away from the bottom divider.
        Spacer(Modifier.height(12.dp))
    }
}
