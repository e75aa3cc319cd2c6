package app.ui3;

import I.m_2;

import k0.l_2;

/**
 * Captures the arguments of one Buttons.ContentButton call. Unlike the other button lambdas, it
 * takes onClick first and has no icon, leading content or long-click handler.
 */
public final class ScreenHeaderLambda implements Bb.p_2 {
    public final ButtonColors colors;
    public final Bb.a_2 content;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final ButtonElevation elevation;
    public final boolean enabled;
    public final m_2 interactionSource;
    public final boolean loading;
    public final androidx.compose.ui.d_2 modifier;
    public final Bb.a_2 onClick;
    public final ButtonShape shape;
    public final ButtonSize size;
    public final Bb.q_2 trailingContent;

    /**
     * The order follows ContentButton's parameters, with onClick first and content after shape.
     */
    public ScreenHeaderLambda(Bb.a_2 onClick, androidx.compose.ui.d_2 modifier, boolean enabled, boolean loading, m_2 interactionSource, ButtonColors colors, ButtonSize size, ButtonElevation elevation, ButtonShape shape, Bb.a_2 content, Bb.q_2 trailingContent, int changed, int changed1, int changed2) {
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
     * composer must be an l_2 and changedFlags an Integer, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return Buttons.ContentButton(this.onClick, this.modifier, this.enabled, this.loading, this.interactionSource, this.colors, this.size, this.elevation, this.shape, this.content, this.trailingContent, this.changed, this.changed1, this.changed2, (l_2) composer, (Integer) changedFlags);
    }
}
