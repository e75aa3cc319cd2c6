/*
 * Captures sixteen arguments for partnerScreen so the call can run later as a two-argument
 * function of composer and changed. The constructor stores each argument as given. invoke passes
 * them back in the same order, appends the composer and the changed value, and returns
 * partnerScreen's result.
 */
package app.contact2;

import Bb.a_2;
import Bb.l_2;
import Bb.p_2;

import app.contacts.model.ContactId;

import androidx.compose.ui.d_2;

import navigation.NavActions;

/**
 * Content lambda capturing state and event handlers for {@code partnerScreen}.
 */
public final class BoundScreenContent implements p_2 {
    /**
     * Each field feeds the partnerScreen parameter at the same position, so go by position, not by
     * name; colors, for example, holds a boolean.
     */
    public final ContactId host;
    public final a_2 state;
    public final d_2 modifier;
    public final boolean selected;
    public final l_2 enabled;
    public final boolean colors;
    public final l_2 typography;
    public final p_2 shape;
    public final NavActions content;
    public final l_2 header;
    public final l_2 onClick;
    public final l_2 leadingIcon;
    public final l_2 trailingIcon;
    public final int width;
    public final int height;
    public final int padding;

    public BoundScreenContent(ContactId host, a_2 state, d_2 modifier, boolean selected, l_2 enabled, boolean colors,
            l_2 typography, p_2 shape, NavActions content, l_2 header, l_2 onClick, l_2 leadingIcon,
            l_2 trailingIcon, int width, int height, int padding) {
        this.host = host;
        this.state = state;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.colors = colors;
        this.typography = typography;
        this.shape = shape;
        this.content = content;
        this.header = header;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a k0.l_2 and changed an Integer, or a cast throws ClassCastException.
        // The six l_2 fields share one type, as do width, height and padding, so swapping any of
        // them still compiles.
        return PartnerScreenKt.partnerScreen(host, state, modifier, selected, enabled, colors, typography, shape,
                content, header, onClick, leadingIcon, trailingIcon, width, height, padding, (k0.l_2) composer,
                (Integer) changed);
    }
}
