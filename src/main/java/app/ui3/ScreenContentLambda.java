/*
 * Holds every argument for one FilterTypes.drawContent call, fourteen values plus three changed
 * words, and replays them each time this Kotlin Function2 is invoked with a Composer and an
 * integer of fresh flags. All fields are final, so each invocation passes the same captured values
 * and only the two invoke arguments vary. invoke returns whatever drawContent returns.
 */
package app.ui3;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.foundation.layout.PaddingValues;

import app.ui2.DataItemColors;
import app.ui2.DataItemSize;

import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    public final ButtonBorder border;
    public final Shape borderStroke;
    public final ButtonCardColors cardColors;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final Function2 content;
    public final DataItemColors dataItemColors;
    public final DataItemSize dataItemSize;
    public final Function3 extraContent;
    public final MutableInteractionSource interactionSource;
    public final Function2 leadingContent;
    public final Modifier modifier;
    public final Function0 onClick;
    public final PaddingValues padding;
    public final Function3 supportingContent;
    public final Function3 trailingContent;

    /**
     * The parameter order matches the order in which drawContent takes these values, so the
     * constructor, the fields and invoke must change together. No argument is checked for null.
     */
    public ScreenContentLambda(Function2 content, Function2 leadingContent, Modifier modifier, DataItemSize dataItemSize, DataItemColors dataItemColors, MutableInteractionSource interactionSource, ButtonCardColors cardColors, ButtonBorder border, Shape borderStroke, PaddingValues padding, Function3 trailingContent, Function3 supportingContent, Function3 extraContent, Function0 onClick, int changed, int changed1, int changed2) {
        this.content = content;
        this.leadingContent = leadingContent;
        this.modifier = modifier;
        this.dataItemSize = dataItemSize;
        this.dataItemColors = dataItemColors;
        this.interactionSource = interactionSource;
        this.cardColors = cardColors;
        this.border = border;
        this.borderStroke = borderStroke;
        this.padding = padding;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.extraContent = extraContent;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * composer must be an Composer and changedFlags an Integer, or the casts throw ClassCastException.
     * changed, changed1 and changed2 are forwarded untouched beside the fresh flags.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The button lambdas OR the fresh flags into changed, but this call passes changedFlags as
        // a separate final argument. It also returns drawContent's result instead of Unit.
        return FilterTypes.drawContent(this.content, this.leadingContent, this.modifier, this.dataItemSize, this.dataItemColors, this.interactionSource, this.cardColors, this.border, this.borderStroke, this.padding, this.trailingContent, this.supportingContent, this.extraContent, this.onClick, this.changed, this.changed1, this.changed2, (Composer) composer, (Integer) changedFlags);
    }
}
