/*
 * Builds two fixed strings once, at class load: ten "H" characters, and two such runs joined by a
 * newline, giving 10 + 1 + 10 = 21 characters.
 */
package app.ui.layout;

import kotlin.text.StringsKt;

// Placeholder text constants.
public abstract class PlaceholderText {
    private static final String placeholder = StringsKt.repeat("H", 10);
    private static final String doublePlaceholder = placeholder + "\n" + placeholder;

    public static final String getPlaceholder() {
        return placeholder;
    }

    public static final String getDoublePlaceholder() {
        return doublePlaceholder;
    }
}
