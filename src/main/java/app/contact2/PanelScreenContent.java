/*
 * Captures fourteen arguments for contactDetailsScreen so the call can run later as a two-argument
 * function of composer and changed. The constructor keeps each value unchanged. invoke forwards
 * all fourteen in constructor order, adds the composer and the changed value, and returns
 * contactDetailsScreen's result.
 */
package app.contact2;

import Bb.l_2;
import Bb.p_2;

import app.contacts.model.ContactId;
import app.contacts.model.PartnerContact;

import app.contact.AppUserContact;
import app.contact.LOContact;

import androidx.compose.ui.d_2;

import navigation.NavActions;

/**
 * Content lambda capturing state, scope, and action accessors for {@code contactDetailsScreen}.
 */
public final class PanelScreenContent implements p_2 {
    /**
     * Fields map to contactDetailsScreen parameters by position, not by name: shape holds the d_2
     * passed first, and state holds a ContactId.
     */
    public final d_2 shape;
    public final ContactId state;
    public final LOContact host;
    public final boolean enabled;
    public final PartnerContact selected;
    public final AppUserContact typography;
    public final NavActions colors;
    public final l_2 content;
    public final l_2 header;
    public final l_2 onClick;
    public final l_2 leadingIcon;
    public final int width;
    public final int height;
    public final int padding;

    public PanelScreenContent(d_2 shape, ContactId state, LOContact host, boolean enabled, PartnerContact selected,
            AppUserContact typography, NavActions colors, l_2 content, l_2 header, l_2 onClick, l_2 leadingIcon,
            int width, int height, int padding) {
        this.shape = shape;
        this.state = state;
        this.host = host;
        this.enabled = enabled;
        this.selected = selected;
        this.typography = typography;
        this.colors = colors;
        this.content = content;
        this.header = header;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a k0.l_2 and changed an Integer, or a cast throws ClassCastException.
        // content, header, onClick and leadingIcon are all l_2, and width, height and padding are
        // all int, so swapped arguments still compile.
        return ContactDetailsScreenKt.contactDetailsScreen(
                shape,
                state,
                host,
                enabled,
                selected,
                typography,
                colors,
                content,
                header,
                onClick,
                leadingIcon,
                width,
                height,
                padding,
                (k0.l_2) composer,
                (Integer) changed);
    }
}
