package app.ui3;

import I.m_2;

import k0.l_2;

/**
 * Captures the arguments of one Buttons.OutlinedTextButton call. It has the same shape as
 * ScreenFooterLambda, and only the target call differs.
 */
public final class ScreenActionLambda implements Bb.p_2 {
    public final ButtonColors colors;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final ButtonElevation elevation;
    public final boolean enabled;
    public final Bb.p_2 icon;
    public final m_2 interactionSource;
    public final Bb.q_2 leadingContent;
    public final boolean loading;
    public final androidx.compose.ui.d_2 modifier;
    public final Bb.a_2 onClick;
    public final Bb.a_2 onLongClick;
    public final ButtonShape shape;
    public final ButtonSize size;
    public final Bb.q_2 trailingContent;

    /**
     * The parameter order matches the forwarded call, so adding or moving a parameter means
     * editing the constructor, the fields and invoke together.
     */
    public ScreenActionLambda(Bb.p_2 icon, androidx.compose.ui.d_2 modifier, boolean enabled, boolean loading, m_2 interactionSource, ButtonColors colors, ButtonSize size, ButtonElevation elevation, ButtonShape shape, Bb.q_2 leadingContent, Bb.q_2 trailingContent, Bb.a_2 onClick, Bb.a_2 onLongClick, int changed, int changed1, int changed2) {
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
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
     * composer must be an l_2 and changedFlags an Integer, or the casts throw ClassCastException.
     * The stored changed values are forwarded as captured.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return Buttons.OutlinedTextButton(this.icon, this.modifier, this.enabled, this.loading, this.interactionSource, this.colors, this.size, this.elevation, this.shape, this.leadingContent, this.trailingContent, this.onClick, this.onLongClick, this.changed, this.changed1, this.changed2, (l_2) composer, (Integer) changedFlags);
    }
}
