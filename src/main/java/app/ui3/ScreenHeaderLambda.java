package app.ui3;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Captures the arguments of one SNUIButton call. Unlike the other button lambdas, it
 * takes onClick first and has no icon, leading content or long-click handler.
 */
public final class ScreenHeaderLambda implements Function2 {
    public final SNUIButtonColors colors;
    public final Function0 content;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final SNUIButtonElevation elevation;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final boolean loading;
    public final Modifier modifier;
    public final Function0 onClick;
    public final SNUIButtonShapes shape;
    public final SNUIButtonSize size;
    public final Function3 trailingContent;

    /**
     * The order follows SNUIButton's parameters, with onClick first and content after shape.
     */
    public ScreenHeaderLambda(Function0 onClick, Modifier modifier, boolean enabled, boolean loading, MutableInteractionSource interactionSource, SNUIButtonColors colors, SNUIButtonSize size, SNUIButtonElevation elevation, SNUIButtonShapes shape, Function0 content, Function3 trailingContent, int changed, int changed1, int changed2) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.size = size;
        this.elevation = elevation;
        this.shape = shape;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * composer must be an Composer and changedFlags an Integer, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        SnuiButtonsKt.SNUIButton(this.onClick, this.modifier, this.enabled, this.loading, this.interactionSource, this.colors, this.size, this.elevation, this.shape, this.content, this.trailingContent, (Composer) composer, this.changed | (Integer) changedFlags, this.changed1, this.changed2);
        return Unit.INSTANCE;
    }
}
