package app.ui3;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Captures every argument of one SNUITextButton call and replays it on each invoke. Of
 * these button lambdas, only this one carries selected.
 */
public final class ScreenStateLambda implements Function2 {
    public final SNUIButtonColors colors;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final SNUIButtonElevation elevation;
    public final boolean enabled;
    public final Function2 icon;
    public final MutableInteractionSource interactionSource;
    public final Function3 leadingContent;
    public final boolean loading;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean selected;
    public final SNUIButtonShapes shape;
    public final SNUIButtonSize size;
    public final Function3 trailingContent;

    /**
     * The parameter order matches the forwarded call (which takes onLongClick before onClick). Keep the constructor, the fields and invoke
     * in step when the call changes.
     */
    public ScreenStateLambda(Function2 icon, Modifier modifier, boolean enabled, boolean loading, boolean selected, MutableInteractionSource interactionSource, SNUIButtonColors colors, SNUIButtonSize size, SNUIButtonElevation elevation, SNUIButtonShapes shape, Function3 leadingContent, Function3 trailingContent, Function0 onClick, Function0 onLongClick, int changed, int changed1, int changed2) {
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.size = size;
        this.elevation = elevation;
        this.shape = shape;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * composer must be an Composer and changedFlags an Integer, or the casts throw ClassCastException.
     * The three stored changed values pass through, with changedFlags or-ed into the first.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        SnuiButtonsKt.SNUITextButton(this.icon, this.modifier, this.enabled, this.loading, this.selected, this.interactionSource, this.colors, this.size, this.elevation, this.shape, this.leadingContent, this.trailingContent, this.onLongClick, this.onClick, (Composer) composer, this.changed | (Integer) changedFlags, this.changed1, this.changed2);
        return Unit.INSTANCE;
    }
}
