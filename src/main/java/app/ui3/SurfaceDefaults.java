/*
 * Resolves default values for data items, cards and borders during composition. Each method takes
 * caller values and a $default bitmask, replaces every flagged parameter with a ThemeAccessors
 * value or a fixed constant, and returns a DataItemColors, DataItemSize, ButtonCardColors or
 * ButtonBorder. Bit 1 stands for the first parameter, bit 2 for the second, and so on. Each method
 * wraps its work in a replace group on the caller's Composer, and the shared INSTANCE holds no
 * state between calls.
 */
package app.ui3;

import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.text.TextStyle;

import app.ui2.DataItemColors;
import app.ui2.DataItemSize;

import app.design.ThemeAccessors;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Dp;

/**
 * The ButtonColors builders in CardDefaults always read the theme once. No method here does that:
 * the theme is read only when a $default bit asks for it, so $default = 0 makes each call use only
 * its arguments and constants.
 */
public final class SurfaceDefaults {
    public static final int $stable = 0;
    /**
     * Single shared instance behind a private constructor. Methods keep no fields, so results
     * depend only on the arguments and the current theme.
     */
    public static final SurfaceDefaults INSTANCE = new SurfaceDefaults();

    private SurfaceDefaults() {
    }

    /**
     * Defaults are onTertiary for the copy-to-clipboard color, onSurface for the text color and
     * primary for the disabled color. Each is read from the color scheme only when its bit is set.
     */
    public final DataItemColors dataItemColors(long copyTextToClipboardColor, long textColor, long disabledColor, Composer $composer, int $changed, int $default) {
        long copyColor;
        long resolvedTextColor;
        long resolvedDisabledColor;
        // This call is paired with the endReplaceGroup() call just before return. Every path between them falls
        // through to both.
        $composer.startReplaceGroup(183264665);
        // Example: $default = 6 (bits 2 and 4) keeps the caller's copy color and takes both the
        // text and disabled colors from the scheme.
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            copyColor = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnTertiary();
        } else {
            copyColor = copyTextToClipboardColor;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            resolvedTextColor = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnSurface();
        } else {
            resolvedTextColor = textColor;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            resolvedDisabledColor = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            resolvedDisabledColor = disabledColor;
        }
        DataItemColors dataItemColors = new DataItemColors(copyColor, resolvedTextColor, resolvedDisabledColor, null);
        $composer.endReplaceGroup();
        return dataItemColors;
    }

    /**
     * If defaulted, the sizes come from the title and text-content styles, and the padding from
     * Dp.g(4).
     */
    public final DataItemSize dataItemSize(TextStyle copyTextToClipboardSize, TextStyle textSize, float padding, Composer $composer, int $changed, int $default) {
        TextStyle localStyle;
        TextStyle localStyle2;
        float dp;
        $composer.startReplaceGroup(86801238);
        // value and value2 stay 0 and are never reassigned, so DataItemSize always gets 0 as its
        // fourth and fifth arguments.
        float value = 0.0f;
        float value2 = 0.0f;
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            localStyle = ThemeAccessors.INSTANCE.getLocalExtras($composer, 6).getTitleTextStyle();
        } else {
            localStyle = copyTextToClipboardSize;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            localStyle2 = ThemeAccessors.INSTANCE.getLocalExtras($composer, 6).getTextContentTextStyle();
        } else {
            localStyle2 = textSize;
        }
        // A caller-supplied padding of 0 is kept as 0. Only bit 4 brings in Dp.g(4).
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            dp = Dp.g(4);
        } else {
            dp = padding;
        }
        // The sixth argument is always the constant 24. Only the first three arguments follow the
        // caller.
        DataItemSize dataItemSize = new DataItemSize(localStyle, localStyle2, dp, value, value2, 24, null);
        $composer.endReplaceGroup();
        return dataItemSize;
    }

    /**
     * Six slots. The second defaults to Color.Companion.g() instead of a scheme color, and the fourth and
     * sixth both default to background.
     */
    public final ButtonCardColors cardColors(long primary, long background, long secondary, long surface, long primary2, long surface2, Composer $composer, int $changed, int $default) {
        long resolvedPrimary;
        long resolvedBackground;
        long resolvedSecondary;
        long resolvedSurface;
        long resolvedPrimary2;
        long resolvedSurface2;
        $composer.startReplaceGroup(1134099542);
        // Worked case: $default = 42 (bits 2, 8 and 32) sets the second slot to
        // Color.Companion.g() and the fourth and sixth slots to the scheme background. The first,
        // third and fifth slots keep their arguments.
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            resolvedPrimary = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            resolvedPrimary = primary;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            resolvedBackground = Color.Companion.g();
        } else {
            resolvedBackground = background;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            resolvedSecondary = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getSecondary();
        } else {
            resolvedSecondary = secondary;
        }
        if ((($default & 8) != 0 ? 1 : 0) != 0) {
            resolvedSurface = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground();
        } else {
            resolvedSurface = surface;
        }
        if ((($default & 16) != 0 ? 1 : 0) != 0) {
            // Bit 16 fills the fifth slot from the scheme surface, the only surface default among
            // the six slots.
            resolvedPrimary2 = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getSurface();
        } else {
            resolvedPrimary2 = primary2;
        }
        if ((($default & 32) != 0 ? 1 : 0) != 0) {
            resolvedSurface2 = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground();
        } else {
            resolvedSurface2 = surface2;
        }
        ButtonCardColors buttonCardColors = new ButtonCardColors(resolvedPrimary, resolvedBackground, resolvedSecondary, resolvedSurface, resolvedPrimary2, resolvedSurface2, null);
        $composer.endReplaceGroup();
        return buttonCardColors;
    }

    /**
     * Both values are floats from getLocalShapes. A defaulted selected value uses getMedium() and
     * a defaulted unselected value uses getExtraLarge().
     */
    public final ButtonBorder buttonBorder(float selectedBorder, float unselectedBorder, Composer $composer, int $changed, int $default) {
        float selected;
        float unselected;
        $composer.startReplaceGroup(582871916);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            selected = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getMedium();
        } else {
            selected = selectedBorder;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            unselected = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getExtraLarge();
        } else {
            unselected = unselectedBorder;
        }
        ButtonBorder buttonBorder = new ButtonBorder(selected, unselected, null);
        $composer.endReplaceGroup();
        return buttonBorder;
    }

    /**
     * Uses the same slots and defaults as cardColors except the second, which defaults to outline
     * instead of Color.Companion.g().
     */
    public final ButtonCardColors cardColorsVariant(long primary, long background, long secondary, long surface, long primary2, long surface2, Composer $composer, int $changed, int $default) {
        long resolvedPrimary;
        long resolvedBackground;
        long resolvedSecondary;
        long resolvedSurface;
        long resolvedPrimary2;
        long resolvedSurface2;
        $composer.startReplaceGroup(-1641819244);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            resolvedPrimary = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            resolvedPrimary = primary;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            // Defaulting this slot costs a color-scheme read here, whereas cardColors uses
            // Color.Companion.g() with no theme lookup.
            resolvedBackground = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            resolvedBackground = background;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            resolvedSecondary = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getSecondary();
        } else {
            resolvedSecondary = secondary;
        }
        if ((($default & 8) != 0 ? 1 : 0) != 0) {
            resolvedSurface = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground();
        } else {
            resolvedSurface = surface;
        }
        if ((($default & 16) != 0 ? 1 : 0) != 0) {
            resolvedPrimary2 = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getSurface();
        } else {
            resolvedPrimary2 = primary2;
        }
        if ((($default & 32) != 0 ? 1 : 0) != 0) {
            resolvedSurface2 = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground();
        } else {
            resolvedSurface2 = surface2;
        }
        ButtonCardColors buttonCardColors = new ButtonCardColors(resolvedPrimary, resolvedBackground, resolvedSecondary, resolvedSurface, resolvedPrimary2, resolvedSurface2, null);
        $composer.endReplaceGroup();
        return buttonCardColors;
    }

    /**
     * Differs from buttonBorder only in the selected default, getSmall() instead of getMedium(),
     * and in its group key. The unselected default is getExtraLarge() in both.
     */
    public final ButtonBorder buttonBorderFocused(float selectedBorder, float unselectedBorder, Composer $composer, int $changed, int $default) {
        float selected;
        float unselected;
        $composer.startReplaceGroup(467213482);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            selected = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getSmall();
        } else {
            selected = selectedBorder;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            unselected = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getExtraLarge();
        } else {
            unselected = unselectedBorder;
        }
        ButtonBorder buttonBorder = new ButtonBorder(selected, unselected, null);
        $composer.endReplaceGroup();
        return buttonBorder;
    }
}
