/*
 * Builds modal alert dialogs in Compose, in two families. ModalAlertDialog takes plain strings and
 * routes through StyledDialog to one of three private layouts, chosen by a DialogStyle value.
 * IconDialog, StackedIconDialog and CenteredIconDialog instead take composable slots for the icon,
 * title, message and button labels. Every public entry point wraps its content in a platform
 * Dialog that sends dismiss requests to onDismiss and passes the given DialogProperties through.
 * The private string layouts each emit a text block and a button block as two siblings, so they
 * rely on StyledDialog's Column to stack them, while colors, typography and shapes all come from
 * ThemeAccessors.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.design.containerHigh as EmphasizedTextColor
import app.design.ThemeAccessors

/**
 * String-based dialog. The secondary button appears only when both secondaryActionText and
 * secondaryAction are non-null. contentColor tints the primary label only in the DEFAULT style,
 * and only when emphasized is false.
 */
@Composable
fun ModalAlertDialog(
    style: DialogStyle = DialogStyle.DEFAULT,
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    emphasized: Boolean = false,
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit,
    contentColor: Color? = null
) {
    // onDismiss receives only the Dialog's own dismiss requests. The action lambdas are not
    // wrapped, so a button tap does not close the dialog unless the caller's action stops
    // composing it.
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // Arguments are passed by position, so their order must follow StyledDialog's parameter
        // list exactly.
        StyledDialog(style, title, message, primaryActionText, secondaryActionText, primaryAction, secondaryAction, emphasized, contentColor)
    }
}

/**
 * Paints the surface background and picks the layout. All branches get the same text and action
 * arguments, but only the DEFAULT branch forwards contentColor.
 */
@Composable
private fun StyledDialog(
    style: DialogStyle = DialogStyle.DEFAULT,
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    emphasized: Boolean = false,
    contentColor: Color? = null
) {
    Surface(color = ThemeAccessors.colors.surface) {
        // This Column stacks the text block above the button block, because each layout function
        // emits both as separate siblings rather than wrapping them itself.
        Column {
            // DEFAULT puts end-aligned buttons side by side. STACKED puts end-aligned buttons in a
            // column with the primary on top. CENTERED centers the text and turns each action into
            // a full-width tappable row between dividers.
            when (style) {
                DialogStyle.DEFAULT -> ActionButtonsDialog(title, message, primaryActionText, secondaryActionText, primaryAction, secondaryAction, emphasized, contentColor)
                DialogStyle.STACKED -> TextActionsDialog(title, message, primaryActionText, secondaryActionText, primaryAction, secondaryAction, emphasized)
                DialogStyle.CENTERED -> TextButtonsDialog(title, message, primaryActionText, secondaryActionText, primaryAction, secondaryAction, emphasized)
            }
        }
    }
}

/**
 * Lays out a start-aligned title and message above an end-aligned row, with the secondary button
 * placed before the primary one.
 */
@Composable
private fun ActionButtonsDialog(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    emphasized: Boolean = false,
    contentColor: Color? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp)
    ) {
        // The title is skipped when null, empty or whitespace only; a title of "  " renders
        // nothing and leaves no 6dp gap.
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                style = ThemeAccessors.typography.h5,
                color = ThemeAccessors.colors.onSurface
            )
        }
        // The message is shown whenever it is non-null, even if empty. It uses body1 when no title
        // is visible and body2 under a visible title, so title = null with message "Delete?"
        // renders in body1.
        if (message != null) {
            Text(
                text = message,
                style = if (title.isNullOrBlank()) ThemeAccessors.typography.body1 else ThemeAccessors.typography.body2,
                color = ThemeAccessors.colors.onSurface
            )
        }
    }
    // This Row sits outside the padded Column, so its 16dp padding is measured from the surface
    // edge rather than inside the 24dp text padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // Both the lambda and the label must be present; a label without an action, or an action
        // without a label, shows no secondary button.
        if (secondaryAction != null && secondaryActionText != null) {
            // The 8dp end padding is the gap between the secondary and primary buttons.
            TextButton(
                onClick = secondaryAction,
                modifier = Modifier.padding(end = 8.dp),
                contentPadding = PaddingValues(8.dp)
            ) {
                Text(
                    text = secondaryActionText,
                    style = ThemeAccessors.typography.body1,
                    color = ThemeAccessors.colors.onSurface
                )
            }
        }
        // The primary button is always shown and is emitted last, so with Arrangement.End it sits
        // at the far end of the row.
        TextButton(
            onClick = primaryAction,
            contentPadding = PaddingValues(8.dp)
        ) {
            // Color precedence is emphasized, then a non-null contentColor, then onSurface. For
            // example, emphasized = false with contentColor = Color.Red gives red, while
            // emphasized = true ignores contentColor.
            Text(
                text = primaryActionText,
                style = ThemeAccessors.typography.body1,
                color = if (emphasized) EmphasizedTextColor else contentColor ?: ThemeAccessors.colors.onSurface
            )
        }
    }
}

/**
 * Uses the same text block as the default layout. The buttons go in an end-aligned column with the
 * primary above the secondary, and they use the button typography instead of body1.
 */
@Composable
private fun TextActionsDialog(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    emphasized: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp)
    ) {
        // Applies the same blank-title rule as the default layout.
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                style = ThemeAccessors.typography.h5,
                color = ThemeAccessors.colors.onSurface
            )
        }
        // Switches style the same way as the default layout: body1 without a visible title, body2
        // with one.
        if (message != null) {
            Text(
                text = message,
                style = if (title.isNullOrBlank()) ThemeAccessors.typography.body1 else ThemeAccessors.typography.body2,
                color = ThemeAccessors.colors.onSurface
            )
        }
    }
    // Buttons stacked vertically, aligned to the end
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.End
    ) {
        // The primary button comes first here, the reverse of the default layout's order, and it
        // is always present.
        TextButton(
            onClick = primaryAction,
            contentPadding = PaddingValues(8.dp)
        ) {
            // Emphasis only chooses between EmphasizedTextColor and onSurface, because this layout
            // takes no contentColor.
            Text(
                text = primaryActionText,
                style = ThemeAccessors.typography.button,
                color = if (emphasized) EmphasizedTextColor else ThemeAccessors.colors.onSurface
            )
        }
        // Shown only when both the action and its label are non-null.
        if (secondaryAction != null && secondaryActionText != null) {
            // The 16dp top padding separates this button from the primary button above it.
            TextButton(
                onClick = secondaryAction,
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = PaddingValues(8.dp)
            ) {
                Text(
                    text = secondaryActionText,
                    style = ThemeAccessors.typography.button,
                    color = ThemeAccessors.colors.onSurface
                )
            }
        }
    }
}

/**
 * Centers the title and message and turns each action into a full-width row, with dividers between
 * the rows.
 */
@Composable
private fun TextButtonsDialog(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    emphasized: Boolean = false
) {
    // CenterHorizontally positions each Text node, while textAlign Center on the texts also
    // centers wrapped lines within a multi-line title or message.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Blank titles are skipped here too, and the message style below still depends on whether
        // a title is shown.
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.h5,
                color = ThemeAccessors.colors.onSurface
            )
        }
        if (message != null) {
            Text(
                text = message,
                textAlign = TextAlign.Center,
                style = if (title.isNullOrBlank()) ThemeAccessors.typography.body1 else ThemeAccessors.typography.body2,
                color = ThemeAccessors.colors.onSurface
            )
        }
    }
    // Full-width clickable rows separated by dividers
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This divider separates the text block from the first action row.
        Divider()
        // The clickable Box spans the full width. Because the 24dp padding is on the Text inside
        // it, that padding is part of the tap target.
        Box(
            modifier = Modifier.fillMaxWidth().clickable { primaryAction() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = primaryActionText,
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.button,
                color = if (emphasized) EmphasizedTextColor else ThemeAccessors.colors.onSurface
            )
        }
        // A second divider and row are added only when both the action and its label are non-null.
        if (secondaryAction != null && secondaryActionText != null) {
            Divider()
            Box(
                modifier = Modifier.fillMaxWidth().clickable { secondaryAction() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = secondaryActionText,
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.button,
                    color = ThemeAccessors.colors.onSurface
                )
            }
        }
    }
}

/**
 * Slot-based dialog whose icon, title, message and button labels are composables. Both actions
 * default to no-op lambdas. The secondary button appears whenever secondaryActionText is non-null,
 * whatever secondaryAction is.
 */
@Composable
fun IconDialog(
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    message: (@Composable () -> Unit)? = null,
    primaryActionText: @Composable () -> Unit,
    primaryAction: () -> Unit = {},
    secondaryActionText: (@Composable () -> Unit)? = null,
    secondaryAction: () -> Unit = {},
    onDismiss: () -> Unit
) {
    // As with the string dialogs, button taps do not dismiss the dialog by themselves.
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // The caller's modifier is applied first. Clipping to the theme's large shape comes before
        // the background, so the surface color is cut to that shape. The top padding is 20dp with
        // an icon and 24dp without one.
        Column(
            modifier = modifier
                .clip(ThemeAccessors.shapes.large)
                .fillMaxWidth()
                .background(ThemeAccessors.colors.surface)
                .padding(top = if (icon != null) 20.dp else 24.dp)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The 24dp gap between icon and title is added only when both are present; an icon
                // with no title adds no gap here.
                if (icon != null) {
                    icon()
                    if (title != null) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                if (title != null) {
                    // Provides h5 with onSurface and start alignment as the ambient text style, so
                    // Text calls inside the title slot pick these up unless they set their own.
                    ProvideTextStyle(
                        ThemeAccessors.typography.h5.copy(
                            color = ThemeAccessors.colors.onSurface,
                            textAlign = TextAlign.Start
                        ),
                        title
                    )
                }
                // The gap before the message depends on what sits above it: 8dp under a title,
                // 24dp under an icon with no title, and 0dp when the message comes first. For
                // example, an icon plus a message gives icon, 24dp gap, message.
                if (message != null) {
                    Spacer(
                        modifier = Modifier.height(
                            if (title != null) 8.dp
                            else if (icon != null) 24.dp else 0.dp
                        )
                    )
                    ProvideTextStyle(
                        ThemeAccessors.typography.body2.copy(
                            color = ThemeAccessors.colors.onSurface,
                            textAlign = TextAlign.Start
                        ),
                        message
                    )
                }
            }
            // Buttons
            val buttonTextStyle = ThemeAccessors.typography.button.copy(
                color = ThemeAccessors.colors.onSurface,
                textAlign = TextAlign.Center
            )
            // The 48dp top padding separates the buttons from the content. With no start padding,
            // Arrangement.End pushes the contents to the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 48.dp, end = 24.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Only the label controls visibility here; secondaryAction is never checked, so a
                // null label hides the button even when an action is passed.
                if (secondaryActionText != null) {
                    // Padding on an otherwise empty Spacer gives it 24dp of width, which serves as
                    // a horizontal gap before the button.
                    Spacer(modifier = Modifier.padding(start = 24.dp))
                    ProvideTextStyle(buttonTextStyle) {
                        TextButton(onClick = secondaryAction) {
                            secondaryActionText()
                        }
                    }
                }
                // A gap is also placed before the primary button, so with a secondary button
                // present the row reads gap, secondary, gap, primary.
                Spacer(modifier = Modifier.padding(start = 24.dp))
                ProvideTextStyle(buttonTextStyle) {
                    TextButton(onClick = primaryAction) {
                        primaryActionText()
                    }
                }
            }
        }
    }
}

/**
 * Uses the same slots and content block as IconDialog, but stacks the buttons in an end-aligned
 * column with the primary on top.
 */
@Composable
fun StackedIconDialog(
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    message: (@Composable () -> Unit)? = null,
    primaryActionText: @Composable () -> Unit,
    primaryAction: () -> Unit = {},
    secondaryActionText: (@Composable () -> Unit)? = null,
    secondaryAction: () -> Unit = {},
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Column(
            modifier = modifier
                .clip(ThemeAccessors.shapes.large)
                .fillMaxWidth()
                .background(ThemeAccessors.colors.surface)
                .padding(top = if (icon != null) 20.dp else 24.dp)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (icon != null) {
                    icon()
                    if (title != null) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                if (title != null) {
                    ProvideTextStyle(
                        ThemeAccessors.typography.h5.copy(
                            color = ThemeAccessors.colors.onSurface,
                            textAlign = TextAlign.Start
                        ),
                        title
                    )
                }
                if (message != null) {
                    Spacer(
                        modifier = Modifier.height(
                            if (title != null) 8.dp
                            else if (icon != null) 24.dp else 0.dp
                        )
                    )
                    ProvideTextStyle(
                        ThemeAccessors.typography.body2.copy(
                            color = ThemeAccessors.colors.onSurface,
                            textAlign = TextAlign.Start
                        ),
                        message
                    )
                }
            }
            // Buttons stacked vertically, primary first
            val buttonTextStyle = ThemeAccessors.typography.button.copy(
                color = ThemeAccessors.colors.onSurface,
                textAlign = TextAlign.Center
            )
            // Unlike IconDialog's row, this column has no end or bottom padding, so the buttons
            // sit at the end edge of the outer column.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                horizontalAlignment = Alignment.End
            ) {
                ProvideTextStyle(buttonTextStyle) {
                    TextButton(onClick = primaryAction) {
                        primaryActionText()
                    }
                }
                // As in IconDialog, the label alone decides whether the secondary button is shown.
                if (secondaryActionText != null) {
                    ProvideTextStyle(buttonTextStyle) {
                        TextButton(onClick = secondaryAction) {
                            secondaryActionText()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Uses the same slots as IconDialog, but centers the title and message and draws each action as a
 * full-width button between dividers.
 */
@Composable
fun CenteredIconDialog(
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    message: (@Composable () -> Unit)? = null,
    primaryActionText: @Composable () -> Unit,
    primaryAction: () -> Unit = {},
    secondaryActionText: (@Composable () -> Unit)? = null,
    secondaryAction: () -> Unit = {},
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Column(
            modifier = modifier
                .clip(ThemeAccessors.shapes.large)
                .fillMaxWidth()
                .background(ThemeAccessors.colors.surface)
                .padding(top = if (icon != null) 20.dp else 24.dp)
        ) {
            // Centers each child horizontally; the title and message styles also set textAlign
            // Center so that wrapped lines stay centered.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (icon != null) {
                    icon()
                    if (title != null) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                if (title != null) {
                    ProvideTextStyle(
                        ThemeAccessors.typography.h5.copy(
                            color = ThemeAccessors.colors.onSurface,
                            textAlign = TextAlign.Center
                        ),
                        title
                    )
                }
                if (message != null) {
                    Spacer(
                        modifier = Modifier.height(
                            if (title != null) 8.dp
                            else if (icon != null) 24.dp else 0.dp
                        )
                    )
                    ProvideTextStyle(
                        ThemeAccessors.typography.body2.copy(
                            color = ThemeAccessors.colors.onSurface,
                            textAlign = TextAlign.Center
                        ),
                        message
                    )
                }
            }
            // Full-width buttons separated by dividers
            val buttonTextStyle = ThemeAccessors.typography.button.copy(
                color = ThemeAccessors.colors.onSurface,
                textAlign = TextAlign.Center
            )
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The divider spans the full width because this Column has no horizontal padding.
                Divider()
                // Both buttons share this modifier. fillMaxWidth makes each button claim the whole
                // row, and the 24dp padding then insets the button from those edges.
                val buttonModifier = Modifier.fillMaxWidth().padding(24.dp)
                ProvideTextStyle(buttonTextStyle) {
                    TextButton(onClick = primaryAction, modifier = buttonModifier) {
                        primaryActionText()
                    }
                }
                // The second divider and button appear only when the secondary label is non-null.
                if (secondaryActionText != null) {
                    Divider()
                    ProvideTextStyle(buttonTextStyle) {
                        TextButton(onClick = secondaryAction, modifier = buttonModifier) {
                            secondaryActionText()
                        }
                    }
                }
            }
        }
    }
}
