package app.ui3;

import E0.j1_2;

import I.m_2;

import J.O_2;

import app.ui2.DataItemColors;
import app.ui2.DataItemSize;

import k0.l_2;

/**
 * Captures every argument of one FilterTypes.drawContent call and replays it on each invoke. The
 * fields are final, so only the composer and the flags vary between calls.
 */
public final class ScreenContentLambda implements Bb.p_2 {
    public final ButtonBorder border;
    public final j1_2 borderStroke;
    public final ButtonCardColors cardColors;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final Bb.p_2 content;
    public final DataItemColors dataItemColors;
    public final DataItemSize dataItemSize;
    public final Bb.q_2 extraContent;
    public final m_2 interactionSource;
    public final Bb.p_2 leadingContent;
    public final androidx.compose.ui.d_2 modifier;
    public final Bb.a_2 onClick;
    public final O_2 padding;
    public final Bb.q_2 supportingContent;
    public final Bb.q_2 trailingContent;

    /**
     * The constructor parameter order follows the drawContent call, not the field declarations. A
     * new parameter must be added in the same position in the constructor, the fields and invoke.
     */
    public ScreenContentLambda(Bb.p_2 content, Bb.p_2 leadingContent, androidx.compose.ui.d_2 modifier, DataItemSize dataItemSize, DataItemColors dataItemColors, m_2 interactionSource, ButtonCardColors cardColors, ButtonBorder border, j1_2 borderStroke, O_2 padding, Bb.q_2 trailingContent, Bb.q_2 supportingContent, Bb.q_2 extraContent, Bb.a_2 onClick, int changed, int changed1, int changed2) {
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
     * composer must be an l_2 and changedFlags an Integer, or the casts throw ClassCastException.
     * changed, changed1 and changed2 are forwarded untouched beside the fresh flags.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return FilterTypes.drawContent(this.content, this.leadingContent, this.modifier, this.dataItemSize, this.dataItemColors, this.interactionSource, this.cardColors, this.border, this.borderStroke, this.padding, this.trailingContent, this.supportingContent, this.extraContent, this.onClick, this.changed, this.changed1, this.changed2, (l_2) composer, (Integer) changedFlags);
    }
}
