/*
 * Supplies theme-derived defaults for text fields: a color set, a shape, a trio of text styles and
 * two padding values, each read from ThemeAccessors through the Composer. Each of the five theme
 * methods opens with composer.S and a fixed key and calls composer.H just before returning, so new
 * work belongs between the two. colors and paddingValues take a defaults bitmask in which each set
 * bit replaces one argument with a theme value, while unset bits keep the caller's value.
 */
package app.currency;

import P.a_2;
import P.f_2;
import P.g_2;
import c1.TextStyle;
import app.design.ThemeAccessors;
import k0.Composer;
import o1.h_2;

public final class TextFieldDefaults {

    public static final TextFieldDefaults INSTANCE = new TextFieldDefaults();

    /**
     * Private, so INSTANCE is the only instance, and equals treats any TextFieldDefaults as that
     * one.
     */
    private TextFieldDefaults() {}

    /**
     * Bit value 2^k of defaults controls the (k+1)-th color parameter, from 1 for focusedTextColor
     * up to 8388608 for errorTrailingIconColor; e.g. defaults 3 takes focusedTextColor from
     * primary and unfocusedTextColor from secondary, and 0 keeps every caller value.
     */
    public final TextFieldColors colors(
            long focusedTextColor,
            long unfocusedTextColor,
            long cursorColor,
            long errorCursorColor,
            long focusedIndicatorColor,
            long unfocusedIndicatorColor,
            long focusedLeadingIconColor,
            long unfocusedLeadingIconColor,
            long focusedTrailingIconColor,
            long unfocusedTrailingIconColor,
            long focusedLabelColor,
            long unfocusedLabelColor,
            long focusedPlaceholderColor,
            long unfocusedPlaceholderColor,
            long focusedContainerColor,
            long unfocusedContainerColor,
            long disabledTextColor,
            long disabledIndicatorColor,
            long errorIndicatorColor,
            long disabledLabelColor,
            long errorLabelColor,
            long supportingTextColor,
            long disabledPlaceholderColor,
            long errorTrailingIconColor,
            Composer composer,
            int changed,
            int changed1,
            int changed2,
            int defaults) {
        // No branch returns early, so every path reaches composer.H before the return.
        composer.S(930881212);
        // Each set bit in defaults replaces the matching argument with the theme's color.
        if ((defaults & 1) != 0) {
            // Each default looks up the color scheme afresh; several roles share a source, e.g.
            // primary serves focused text, cursor and unfocused indicator.
            focusedTextColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 2) != 0) {
            unfocusedTextColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getSecondary();
        }
        if ((defaults & 4) != 0) {
            cursorColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 8) != 0) {
            errorCursorColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getSecondary();
        }
        if ((defaults & 16) != 0) {
            focusedIndicatorColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getSecondary();
        }
        if ((defaults & 32) != 0) {
            unfocusedIndicatorColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 64) != 0) {
            focusedLeadingIconColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getTertiary();
        }
        if ((defaults & 128) != 0) {
            unfocusedLeadingIconColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getTertiary();
        }
        if ((defaults & 256) != 0) {
            focusedTrailingIconColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 512) != 0) {
            unfocusedTrailingIconColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 1024) != 0) {
            focusedLabelColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getAccent();
        }
        if ((defaults & 2048) != 0) {
            // Bits 2048, 8192, 16384 and 32768 all take the background color.
            unfocusedLabelColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getBackground();
        }
        if ((defaults & 4096) != 0) {
            focusedPlaceholderColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getMuted();
        }
        if ((defaults & 8192) != 0) {
            unfocusedPlaceholderColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getBackground();
        }
        if ((defaults & 16384) != 0) {
            focusedContainerColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getBackground();
        }
        if ((defaults & 32768) != 0) {
            unfocusedContainerColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getBackground();
        }
        if ((defaults & 65536) != 0) {
            disabledTextColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 131072) != 0) {
            disabledIndicatorColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getSecondary();
        }
        if ((defaults & 262144) != 0) {
            errorIndicatorColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getSecondary();
        }
        if ((defaults & 524288) != 0) {
            disabledLabelColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 1048576) != 0) {
            errorLabelColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 2097152) != 0) {
            supportingTextColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getPrimary();
        }
        if ((defaults & 4194304) != 0) {
            disabledPlaceholderColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getSecondary();
        }
        if ((defaults & 8388608) != 0) {
            // This is the twenty-fourth bit; passing 16777215, with all 24 bits set, takes every
            // color from the theme, and higher bits are ignored.
            errorTrailingIconColor = ThemeAccessors.INSTANCE.getLocalColorScheme(composer, 6).getAccent();
        }
        // Arguments go to TextFieldColors in parameter order, followed by a trailing null.
        TextFieldColors textFieldColors = new TextFieldColors(focusedTextColor, unfocusedTextColor, cursorColor, errorCursorColor, focusedIndicatorColor, unfocusedIndicatorColor, focusedLeadingIconColor, unfocusedLeadingIconColor, focusedTrailingIconColor, unfocusedTrailingIconColor, focusedLabelColor, unfocusedLabelColor, focusedPlaceholderColor, unfocusedPlaceholderColor, focusedContainerColor, unfocusedContainerColor, disabledTextColor, disabledIndicatorColor, errorIndicatorColor, disabledLabelColor, errorLabelColor, supportingTextColor, disabledPlaceholderColor, errorTrailingIconColor, null);
        composer.H();
        return textFieldColors;
    }

    /**
     * Returns the theme's text field shape unmodified; no defaults mask applies.
     */
    public final a_2 shape(Composer composer, int changed) {
        composer.S(1219302861);
        a_2 shape = ThemeAccessors.INSTANCE.getLocalShapes(composer, 6).getTextField();
        composer.H();
        return shape;
    }

    /**
     * Returns TextFieldTextStyles, not padding: bits 1 and 2 take the caption style for info and
     * label text, bit 4 the body style for field text. PrefixSymbolContent passes three nulls with
     * defaults 7, so all three come from the theme; an unset bit leaves a null argument null.
     */
    public final TextFieldTextStyles paddingValues(TextStyle infoTextStyle, TextStyle labelTextStyle, TextStyle textFieldTextStyle, Composer composer, int changed, int defaults) {
        composer.S(1306418558);
        if ((defaults & 1) != 0) {
            infoTextStyle = ThemeAccessors.INSTANCE.getLocalExtras(composer, 6).getCaption();
        }
        if ((defaults & 2) != 0) {
            labelTextStyle = ThemeAccessors.INSTANCE.getLocalExtras(composer, 6).getCaption();
        }
        if ((defaults & 4) != 0) {
            textFieldTextStyle = ThemeAccessors.INSTANCE.getLocalExtras(composer, 6).getBody();
        }
        TextFieldTextStyles textFieldTextStyles = new TextFieldTextStyles(infoTextStyle, labelTextStyle, textFieldTextStyle);
        composer.H();
        return textFieldTextStyles;
    }

    /**
     * Passes the theme's small dimension as the first and fourth arguments of g_2.d and zero,
     * built with h_2.g(0), as the second and third.
     */
    public final f_2 textFieldPadding(Composer composer, int changed) {
        composer.S(-1126421234);
        f_2 paddingValues = g_2.d(ThemeAccessors.INSTANCE.getLocalDimensions(composer, 6).getSmall(), h_2.g(0), h_2.g(0), ThemeAccessors.INSTANCE.getLocalDimensions(composer, 6).getSmall());
        composer.H();
        return paddingValues;
    }

    /**
     * Mirror of textFieldPadding: zero first and fourth, the small dimension second and third.
     */
    public final f_2 iconPadding(Composer composer, int changed) {
        composer.S(-188761646);
        float zero = h_2.g(0);
        float size = ThemeAccessors.INSTANCE.getLocalDimensions(composer, 6).getSmall();
        f_2 paddingValues = g_2.d(zero, size, ThemeAccessors.INSTANCE.getLocalDimensions(composer, 6).getSmall(), h_2.g(0));
        composer.H();
        return paddingValues;
    }

    /**
     * Any TextFieldDefaults equals any other, matching the constant hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TextFieldDefaults);
    }

    @Override
    public int hashCode() {
        return -187727404;
    }

    /**
     * Returns the same fixed string for the single instance.
     */
    @Override
    public String toString() {
        return "SNUITextFieldDefaults";
    }
}
