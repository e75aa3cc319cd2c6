/*
 * Draws the chrome around a text field. BasicTextField paints a bordered box whose colors change
 * with state, and lays out leading, main and trailing slots in it, with a placeholder shown behind
 * the input. decorateTextField stacks an optional label, the caller's field and an animated line
 * beneath it in a column. showPlaceholder picks what that line shows and animates between the
 * choices. Colors come from a FragmentAdapter2 and text styles from TextFieldTextStyles, and both
 * default to AppTextFieldDefaults.
 */
package app.currency

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun BasicTextField(
    value: String,
    innerTextField: @Composable () -> Unit,
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    modifier: Modifier = Modifier,
    shape: Shape = AppTextFieldDefaults.shape(),
    placeholder: @Composable (() -> Unit)? = null,
    leadingContent: @Composable ((Color) -> Unit)? = null,
    trailingContent: @Composable ((Color) -> Unit)? = null,
    colors: FragmentAdapter2 = AppTextFieldDefaults.colors(),
    textStyles: TextFieldTextStyles = AppTextFieldDefaults.textStyles()
) {
    // The clip comes before the background, so the fill follows the shape's corners, and the
    // border uses the same shape. With the 48dp minimum height and 12dp of vertical padding on
    // each side, at least 24dp is left for the row content.
    val combinedModifier = modifier
        .heightIn(min = 48.dp)
        .clip(shape)
        .background(colors.containerColor(enabled, isError, interactionSource).value)
        .border(1.dp, colors.borderColor(enabled, isError, interactionSource).value, shape)
    
    Box(modifier = combinedModifier, contentAlignment = Alignment.CenterStart) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading content
            leadingContent?.invoke(colors.leadingIconColor(enabled, isError, interactionSource).value)
            
            // Text field content, with the placeholder drawn behind it while the value is blank
            Box(modifier = Modifier.weight(1f)) {
                // isBlank also counts whitespace-only text, so a value of three spaces still shows
                // the placeholder. innerTextField is emitted after it, so the input draws on top.
                if (value.isBlank() && placeholder != null) {
                    ProvideTextStyle(textStyles.placeholder.copy(color = colors.placeholderColor())) {
                        placeholder()
                    }
                }
                innerTextField()
            }
            
            // Trailing content
            trailingContent?.invoke(colors.trailingIconColor(enabled, isError, interactionSource).value)
        }
    }
}

@Composable
fun decorateTextField(
    label: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    showDescription: Boolean = true,
    colors: FragmentAdapter2 = AppTextFieldDefaults.colors(),
    textStyles: TextFieldTextStyles = AppTextFieldDefaults.textStyles(),
    description: @Composable (() -> Unit)? = null,
    errorContent: @Composable (() -> Unit)? = null,
    textField: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        if (label != null) {
            // The label color depends only on enabled. It ignores isError and the interaction
            // state.
            ProvideTextStyle(textStyles.label.copy(color = colors.labelColor(enabled).value)) {
                label()
            }
            Spacer(Modifier.height(8.dp))
        }
        textField()
        if (showDescription) {
            // The arguments bind by position: isError becomes enabled, description becomes
            // placeholder and errorContent becomes leadingContent.
            showPlaceholder(
                isError,
                description,
                errorContent,
                textStyles.description.copy(color = colors.descriptionColor(false).value)
            )
        }
    }
}

@Composable
fun showPlaceholder(
    enabled: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    textStyle: TextStyle
) {
    // There are three states. If enabled is true, the result is true even when placeholder is
    // null. If enabled is false and there is a placeholder, the result is false. If enabled is
    // false and there is no placeholder, the result is null, which renders nothing. For example, a
    // call from decorateTextField with isError = false and a description yields false, so the
    // description is shown.
    val showPlaceholder = when {
        enabled -> true
        !enabled && placeholder != null -> false
        else -> null
    }
    
    AnimatedContent(
        targetState = showPlaceholder,
        transitionSpec = {
            (if (targetState == true) {
                // Moving to true grows the new content vertically while the old content fades out.
                // Any other target fades the new content in while the old content shrinks.
                // SizeTransform(clip = false) lets content draw outside its bounds while the size
                // changes.
                expandVertically() togetherWith fadeOut()
            } else {
                fadeIn() togetherWith shrinkVertically()
            }) using SizeTransform(clip = false)
        },
        label = "Text Field Description"
    ) { state ->
        when (state) {
            // This branch calls leadingContent without ProvideTextStyle, so it uses whatever text
            // style the caller already provides, unlike the false branch.
            true -> Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                leadingContent?.invoke()
            }
            false -> Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                ProvideTextStyle(textStyle) {
                    placeholder?.invoke()
                }
            }
            null -> {}
        }
    }
}
