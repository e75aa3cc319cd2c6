/*
 * Resolves default style values for buttons during composition. Each method takes caller values
 * and a $default bitmask, replaces every flagged parameter with a ThemeAccessors value or a fixed
 * constant, and wraps the results in a ButtonElevation, ButtonColors, ButtonShape or ButtonSize.
 * Bit 1 of $default stands for the first style parameter, bit 2 for the second, and so on in
 * parameter order. Each method opens a replace group on the caller's Composer before any theme
 * read and closes it just before returning, so it needs that Composer to be non-null. The shared
 * INSTANCE holds no state, so calls do not affect one another.
 */
package app.ui3;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.layout.PaddingKt;

import app.design.ThemeAccessors;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Dp;

/**
 * Theme reads happen only for parameters whose $default bit is set, plus one read the ButtonColors
 * and ButtonSize builders make on every call, for the background slot or the button text style.
 * Passing every value explicitly still touches the theme in those builders.
 */
public final class CardDefaults {
    public static final int $stable = 0;
    /**
     * One shared instance behind a private constructor. No method keeps fields between calls, so
     * calls through INSTANCE do not affect one another.
     */
    public static final CardDefaults INSTANCE = new CardDefaults();

    private CardDefaults() {
    }

    /**
     * Returns a ButtonElevation built from a default value and a pressed value. With $default = 3
     * both come from the local shapes, getSmall() and getLarge() in that order. With $default = 2
     * only the pressed value is replaced, and defaultElevation is used as passed.
     */
    public final ButtonElevation elevation(float defaultElevation, float pressedElevation, Composer $composer, int $changed, int $default) {
        float resolvedDefault;
        float resolvedPressed;
        // This call is paired with the endReplaceGroup() call before return, and every path runs both.
        $composer.startReplaceGroup(-1773700022);
        // The ternary reduces to a plain bit test. When bit 1 is set the defaultElevation argument
        // is ignored, even if it is non-zero.
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            // getLocalShapes supplies both elevation defaults as floats, and they go to
            // ButtonElevation unchanged.
            resolvedDefault = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getSmall();
        } else {
            resolvedDefault = defaultElevation;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            resolvedPressed = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getLarge();
        } else {
            resolvedPressed = pressedElevation;
        }
        ButtonElevation buttonElevation = new ButtonElevation(resolvedDefault, resolvedPressed, null);
        $composer.endReplaceGroup();
        return buttonElevation;
    }

    /**
     * Resolves eight caller colors against bits 1 through 128, then spreads them over the fourteen
     * ButtonColors slots. Defaults are onPrimary for ripple, pressedDragged, focusedDraggedBorder
     * and content; primary for indication and container; onBackground for focusedDragged; and
     * outline for hoveredDragged.
     */
    public final ButtonColors filledColors(long rippleColor, long indicationColor, long focusedDraggedColor, long pressedDraggedColor, long hoveredDraggedColor, long focusedDraggedBorderColor, long containerColor, long contentColor, Composer $composer, int $changed, int $default) {
        long ripple;
        long indication;
        long focusedDragged;
        long pressedDragged;
        long hoveredDragged;
        long focusedDraggedBorder;
        long container;
        long content;
        $composer.startReplaceGroup(-1745852018);
        // Worked case: $default = 65 (bits 1 and 64) takes ripple as onPrimary and container as
        // primary from the scheme, while the other six colors keep their argument values.
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            ripple = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            ripple = rippleColor;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            indication = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            indication = indicationColor;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            focusedDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnBackground();
        } else {
            focusedDragged = focusedDraggedColor;
        }
        if ((($default & 8) != 0 ? 1 : 0) != 0) {
            pressedDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            pressedDragged = pressedDraggedColor;
        }
        if ((($default & 16) != 0 ? 1 : 0) != 0) {
            hoveredDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            hoveredDragged = hoveredDraggedColor;
        }
        if ((($default & 32) != 0 ? 1 : 0) != 0) {
            focusedDraggedBorder = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            focusedDraggedBorder = focusedDraggedBorderColor;
        }
        if ((($default & 64) != 0 ? 1 : 0) != 0) {
            container = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            container = containerColor;
        }
        if ((($default & 128) != 0 ? 1 : 0) != 0) {
            content = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            content = contentColor;
        }
        // Fourteen colors go in. Slots 3, 6, 9, 12 and 14 are always Color.Companion.g(), and slot 13 is
        // always the scheme background, so no argument reaches those slots.
        Color.Companion colorCompanion = Color.Companion;
        // The background for slot 13 is read from the color scheme on every call, even when
        // $default is 0 and every resolved color comes from the arguments.
        ButtonColors buttonColors = new ButtonColors(ripple, indication, colorCompanion.g(), focusedDragged, pressedDragged, colorCompanion.g(), hoveredDragged, focusedDraggedBorder, colorCompanion.g(), container, content, colorCompanion.g(), ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground(), colorCompanion.g(), null);
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Resolves eleven caller colors against bits 1 through 1024. The last three, the disabled
     * colors, have no counterpart in filledColors. Defaults are primary for ripple, indication,
     * disabledContainer and disabledBorder; onBackground for focusedDragged and hoveredDragged;
     * onPrimary for pressedDragged, container and disabledContent; and outline for
     * focusedDraggedBorder and content.
     */
    public final ButtonColors outlinedColors(long rippleColor, long indicationColor, long focusedDraggedColor, long pressedDraggedColor, long hoveredDraggedColor, long focusedDraggedBorderColor, long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, long disabledBorderColor, Composer $composer, int $changed, int $changed1, int $default) {
        long ripple;
        long indication;
        long focusedDragged;
        long pressedDragged;
        long hoveredDragged;
        long focusedDraggedBorder;
        long container;
        long content;
        long disabledContainer;
        long disabledContent;
        long disabledBorder;
        $composer.startReplaceGroup(687422583);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            ripple = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            ripple = rippleColor;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            indication = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            indication = indicationColor;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            focusedDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnBackground();
        } else {
            focusedDragged = focusedDraggedColor;
        }
        if ((($default & 8) != 0 ? 1 : 0) != 0) {
            pressedDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            pressedDragged = pressedDraggedColor;
        }
        if ((($default & 16) != 0 ? 1 : 0) != 0) {
            hoveredDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnBackground();
        } else {
            hoveredDragged = hoveredDraggedColor;
        }
        if ((($default & 32) != 0 ? 1 : 0) != 0) {
            focusedDraggedBorder = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            focusedDraggedBorder = focusedDraggedBorderColor;
        }
        if ((($default & 64) != 0 ? 1 : 0) != 0) {
            container = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            container = containerColor;
        }
        if ((($default & 128) != 0 ? 1 : 0) != 0) {
            content = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            content = contentColor;
        }
        // Bits 256, 512 and 1024 lie beyond the eight bits filledColors reads, so only this method
        // can default the disabled colors. For example, $default = 1792 defaults just the three
        // disabled colors and leaves the other eight as passed.
        if ((($default & 256) != 0 ? 1 : 0) != 0) {
            disabledContainer = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            disabledContainer = disabledContainerColor;
        }
        if ((($default & 512) != 0 ? 1 : 0) != 0) {
            disabledContent = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnPrimary();
        } else {
            disabledContent = disabledContentColor;
        }
        if ((($default & 1024) != 0 ? 1 : 0) != 0) {
            disabledBorder = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            disabledBorder = disabledBorderColor;
        }
        // The slot order differs from filledColors. Slot 2 is always Color.Companion.g(), indication lands
        // in slot 3, and the three disabled colors fill slots 10 to 12. Arguments cannot be copied
        // positionally between the two builders.
        Color.Companion colorCompanion = Color.Companion;
        // Slot 13 is the scheme background and slot 14 is Color.Companion.g(), whatever the caller passes.
        ButtonColors buttonColors = new ButtonColors(ripple, colorCompanion.g(), indication, focusedDragged, pressedDragged, hoveredDragged, focusedDraggedBorder, container, content, disabledContainer, disabledContent, disabledBorder, ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground(), colorCompanion.g(), null);
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Both strokes default to getColors().getBorderStroke(), with one read for each set bit.
     * Unlike outlinedShape, here the first stroke also comes from the theme.
     */
    public final ButtonShape shape(Shape pressedBorderStroke, Shape intrackBorderStroke, Composer $composer, int $changed, int $default) {
        Shape borderStroke;
        Shape borderStroke2;
        $composer.startReplaceGroup(971927676);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            borderStroke = ThemeAccessors.INSTANCE.getColors($composer, 6).getBorderStroke();
        } else {
            borderStroke = pressedBorderStroke;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            borderStroke2 = ThemeAccessors.INSTANCE.getColors($composer, 6).getBorderStroke();
        } else {
            borderStroke2 = intrackBorderStroke;
        }
        ButtonShape shape = new ButtonShape(borderStroke, borderStroke2);
        $composer.endReplaceGroup();
        return shape;
    }

    /**
     * If defaulted, the size comes from Dp.g(64) and the padding pair is built from 16 and 8. The
     * third value, Dp.g(24), and the button text style are always fixed.
     */
    public final ButtonSize size(float componentSize, PaddingValues containerHeight, Composer $composer, int $changed, int $default) {
        float dp;
        PaddingValues symmetric;
        $composer.startReplaceGroup(-55569310);
        // Example: $default = 1 replaces componentSize with Dp.g(64) but keeps the caller's
        // containerHeight padding.
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            dp = Dp.g(64);
        } else {
            dp = componentSize;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            symmetric = PaddingKt.b(Dp.g(16), Dp.g(8));
        } else {
            symmetric = containerHeight;
        }
        // getLocalExtras is read on every call for the button text style, whatever $default holds.
        // Only the first two ButtonSize values can come from the caller.
        ButtonSize buttonSize = new ButtonSize(dp, symmetric, Dp.g(24), ThemeAccessors.INSTANCE.getLocalExtras($composer, 6).getButtonTextStyle(), null);
        $composer.endReplaceGroup();
        return buttonSize;
    }

    /**
     * Resolves five colors against bits 1 through 16. Defaults are primary for ripple and
     * hoveredDragged, onBackground for indication, and outline for pressedDragged and trailing.
     * The same five parameters map to different defaults in iconColors.
     */
    public final ButtonColors textColors(long rippleColor, long indicationColor, long pressedDraggedColor, long hoveredDraggedColor, long trailingColor, Composer $composer, int $changed, int $default) {
        long ripple;
        long indication;
        long pressedDragged;
        long hoveredDragged;
        long trailing;
        $composer.startReplaceGroup(221936204);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            ripple = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            ripple = rippleColor;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            indication = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOnBackground();
        } else {
            indication = indicationColor;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            pressedDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            pressedDragged = pressedDraggedColor;
        }
        if ((($default & 8) != 0 ? 1 : 0) != 0) {
            hoveredDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            hoveredDragged = hoveredDraggedColor;
        }
        // Bit 16 fills trailing, which goes into slot 14 after the background in slot 13. In
        // filledColors and outlinedColors, slot 14 never takes a caller value.
        if ((($default & 16) != 0 ? 1 : 0) != 0) {
            trailing = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            trailing = trailingColor;
        }
        // Only slots 1, 5, 8, 11 and 14 take resolved values. Slot 13 is the scheme background and
        // every other slot is Color.Companion.g(). iconColors uses the same layout.
        Color.Companion colorCompanion = Color.Companion;
        ButtonColors buttonColors = new ButtonColors(ripple, colorCompanion.g(), colorCompanion.g(), colorCompanion.g(), indication, colorCompanion.g(), colorCompanion.g(), pressedDragged, colorCompanion.g(), colorCompanion.g(), hoveredDragged, colorCompanion.g(), ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground(), trailing, null);
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same layout as elevation, but a defaulted pressed value comes from getSmall() rather than
     * getLarge(). With $default = 3 both values are read from the same getSmall() accessor.
     */
    public final ButtonElevation pressedElevation(float defaultElevation, float pressedElevation, Composer $composer, int $changed, int $default) {
        float resolvedDefault;
        float resolvedPressed;
        $composer.startReplaceGroup(-759292021);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            resolvedDefault = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getSmall();
        } else {
            resolvedDefault = defaultElevation;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            resolvedPressed = ThemeAccessors.INSTANCE.getLocalShapes($composer, 6).getSmall();
        } else {
            resolvedPressed = pressedElevation;
        }
        ButtonElevation buttonElevation = new ButtonElevation(resolvedDefault, resolvedPressed, null);
        $composer.endReplaceGroup();
        return buttonElevation;
    }

    /**
     * The first stroke defaults to RectangleShapeKt.getRectangleShape(), not to the theme. Only the second defaults to the
     * theme border stroke.
     */
    public final ButtonShape outlinedShape(Shape defaultShape, Shape pressedShape, Composer $composer, int $changed, int $default) {
        Shape borderStroke;
        Shape borderStroke2;
        $composer.startReplaceGroup(981921789);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            // getRectangleShape() takes no Composer, so defaulting this stroke makes no theme
            // read.
            borderStroke = RectangleShapeKt.getRectangleShape();
        } else {
            borderStroke = defaultShape;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            borderStroke2 = ThemeAccessors.INSTANCE.getColors($composer, 6).getBorderStroke();
        } else {
            borderStroke2 = pressedShape;
        }
        ButtonShape buttonShape = new ButtonShape(borderStroke, borderStroke2);
        $composer.endReplaceGroup();
        return buttonShape;
    }

    /**
     * Size and both padding values default to 0. The third value, Dp.g(24), and the text style
     * stay fixed, as in size.
     */
    public final ButtonSize noPaddingSize(float componentSize, PaddingValues containerHeight, Composer $composer, int $changed, int $default) {
        float dp;
        PaddingValues symmetric;
        $composer.startReplaceGroup(-1234141724);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            dp = Dp.g(0);
        } else {
            dp = componentSize;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            // Passing $default = 1 zeroes only the size value and keeps the caller's padding.
            symmetric = PaddingKt.b(Dp.g(0), Dp.g(0));
        } else {
            symmetric = containerHeight;
        }
        ButtonSize buttonSize = new ButtonSize(dp, symmetric, Dp.g(24), ThemeAccessors.INSTANCE.getLocalExtras($composer, 6).getButtonTextStyle(), null);
        $composer.endReplaceGroup();
        return buttonSize;
    }

    /**
     * Same slot layout as textColors, with different defaults: tertiary for ripple, error for
     * indication and trailing, outline for pressedDragged and primary for hoveredDragged.
     */
    public final ButtonColors iconColors(long rippleColor, long indicationColor, long pressedDraggedColor, long hoveredDraggedColor, long trailingColor, Composer $composer, int $changed, int $default) {
        long ripple;
        long indication;
        long pressedDragged;
        long hoveredDragged;
        long trailing;
        $composer.startReplaceGroup(-801164994);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            ripple = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getTertiary();
        } else {
            ripple = rippleColor;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            indication = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getError();
        } else {
            indication = indicationColor;
        }
        if ((($default & 4) != 0 ? 1 : 0) != 0) {
            pressedDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getOutline();
        } else {
            pressedDragged = pressedDraggedColor;
        }
        if ((($default & 8) != 0 ? 1 : 0) != 0) {
            hoveredDragged = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getPrimary();
        } else {
            hoveredDragged = hoveredDraggedColor;
        }
        if ((($default & 16) != 0 ? 1 : 0) != 0) {
            trailing = ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getError();
        } else {
            trailing = trailingColor;
        }
        Color.Companion colorCompanion = Color.Companion;
        // As in textColors, nine of the fourteen slots ignore the arguments. Eight get
        // Color.Companion.g() and slot 13 gets the scheme background.
        ButtonColors buttonColors = new ButtonColors(ripple, colorCompanion.g(), colorCompanion.g(), colorCompanion.g(), indication, colorCompanion.g(), colorCompanion.g(), pressedDragged, colorCompanion.g(), colorCompanion.g(), hoveredDragged, colorCompanion.g(), ThemeAccessors.INSTANCE.getLocalColorScheme($composer, 6).getBackground(), trailing, null);
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * If defaulted, the size comes from Dp.g(120) and the padding pair is built from 40 and 16.
     * The remaining values match size.
     */
    public final ButtonSize largeSize(float componentSize, PaddingValues containerHeight, Composer $composer, int $changed, int $default) {
        float dp;
        PaddingValues symmetric;
        $composer.startReplaceGroup(-507344231);
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            dp = Dp.g(120);
        } else {
            dp = componentSize;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            symmetric = PaddingKt.b(Dp.g(40), Dp.g(16));
        } else {
            symmetric = containerHeight;
        }
        // size, noPaddingSize and largeSize all pass the same Dp.g(24) third value and the same
        // extras text style. Only the defaulted size and padding tell them apart.
        ButtonSize buttonSize = new ButtonSize(dp, symmetric, Dp.g(24), ThemeAccessors.INSTANCE.getLocalExtras($composer, 6).getButtonTextStyle(), null);
        $composer.endReplaceGroup();
        return buttonSize;
    }
}
