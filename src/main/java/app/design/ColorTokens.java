/*
 * Builds the app's color schemes from fixed color tokens plus a seed color. Class load sets the
 * fixed tokens, derives from the seed two blended colors, a three-stop gradient and two brushes,
 * and wraps scheme construction in lazies. updateColors runs inside composition. It replaces the
 * seed from a color resource, recomputes every derived value and installs fresh lazies, so the
 * next getDarkScheme or getPlaceholderScheme call builds a scheme from the new values.
 * selectScheme and selectionColorsFor choose between those two schemes by a boolean, while
 * schemeProvider supplies a third, default scheme to composition.
 */
package app.design;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.ui.res.ColorResources_androidKt;
import app.common.theme.StringIds;
import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class ColorTokens {
    /**
     * Fixed tokens, assigned once in the static block and never changed. updateColors only picks
     * between primaryTint and white as its blend target.
     */
    private static final long primaryTint;
    private static final long primaryVariant;
    private static final long secondaryTint;
    private static final long tertiaryTint;
    private static final long white;
    private static final long surfaceLight;
    private static final long surfaceDim;
    private static final long surfaceBright;
    private static final long outlineLight;
    private static final long onSurfaceLight;
    private static final long onSurfaceVariant;
    private static final long errorLight;
    private static final long errorDark;
    private static final long warningLight;
    private static final long successLight;
    private static final long infoLight;
    private static final long neutralLight;
    private static final long backgroundLight;
    private static final long surfaceContainerLight;
    private static final long containerHigh;
    private static final long containerLow;
    /**
     * The mutable seed and everything derived from it. updateColors reassigns these, and the
     * getters below return whatever the last assignment left.
     */
    private static long seedColor;
    private static long blendedPrimary;
    private static long blendedSecondary;
    /**
     * Three stops: the seed, the seed blended halfway with the target, then the seed again, so the
     * gradient starts and ends on the same color.
     */
    private static List gradientStops;
    /**
     * Both brushes come from the same gradientStops, one built through Brush.Companion.b and the
     * other through Brush.Companion.h.
     */
    private static Brush lightTypography;
    private static Brush darkTypography;
    /**
     * Each Lazy builds its scheme on the first getValue and then keeps it. updateColors swaps in a
     * new Lazy instead of resetting this one, and that swap is what lets later reads pick up a new
     * seed.
     */
    private static Lazy placeholderScheme$delegate;
    private static Lazy darkScheme$delegate;
    /**
     * Created once with a factory for its default scheme; updateColors does not replace it.
     */
    private static ProvidableCompositionLocal schemeProvider;

    static {
        primaryTint = ColorKt.Color(4285361517L);
        primaryVariant = ColorKt.Color(4282400832L);
        secondaryTint = ColorKt.Color(4280229663L);
        tertiaryTint = ColorKt.Color(4278453252L);
        white = ColorKt.Color(4294967295L);
        surfaceLight = ColorKt.Color(4294440951L);
        surfaceDim = ColorKt.Color(4294111986L);
        surfaceBright = ColorKt.Color(4293256677L);
        outlineLight = ColorKt.Color(4290756543L);
        onSurfaceLight = ColorKt.Color(4293523440L);
        onSurfaceVariant = ColorKt.Color(4287681716L);
        errorLight = ColorKt.Color(4280461673L);
        errorDark = ColorKt.Color(4279994196L);
        warningLight = ColorKt.Color(4294898150L);
        successLight = ColorKt.Color(4294293375L);
        infoLight = ColorKt.Color(4293685248L);
        neutralLight = ColorKt.Color(4290599424L);
        backgroundLight = ColorKt.Color(4294634471L);
        surfaceContainerLight = ColorKt.Color(4293500808L);
        containerHigh = ColorKt.Color(4292100113L);
        containerLow = ColorKt.Color(4289344270L);
        // Order matters in this block because the fields start at 0L. blendColorOrDefault below
        // must run after white and seedColor are assigned, or it would blend with 0L.
        ColorTokens.seedColor = ColorKt.Color(4279197534L);
        // Passing 2 sets bit 0x2, so blendColorOrDefault ignores the 0L target and blends with
        // white: 5% seed and 95% white here, and 25% seed on the next line.
        ColorTokens.blendedPrimary = ColorTokens.blendColorOrDefault(ColorTokens.seedColor, 0.05f, 0L, 2, null);
        ColorTokens.blendedSecondary = ColorTokens.blendColorOrDefault(ColorTokens.seedColor, 0.25f, 0L, 2, null);
        ColorTokens.gradientStops = CollectionsKt.listOf(new Color[]{Color.j(ColorTokens.seedColor),
                Color.j(ColorTokens.blendColorOrDefault(ColorTokens.seedColor, 0.5f, 0L, 2, null)), Color.j(ColorTokens.seedColor)});
        ColorTokens.lightTypography = Brush.Companion.b(Brush.Companion, ColorTokens.gradientStops, 0.0f, 0.0f, 0, 14, null);
        ColorTokens.darkTypography = Brush.Companion.h(Brush.Companion, ColorTokens.gradientStops, 0.0f, 0.0f, 0, 14, null);
        // Both lazies are created but not evaluated here; each scheme is built on the first call
        // to its getter.
        placeholderScheme$delegate = LazyKt.lazy(ColorTokens::placeholderScheme_delegate$lambda$1);
        darkScheme$delegate = LazyKt.lazy(ColorTokens::darkScheme_delegate$lambda$2);
        ColorTokens.schemeProvider = CompositionLocalKt.staticCompositionLocalOf(ColorTokens::schemeProvider$lambda$3);
    }

    /**
     * Returns the dark scheme when bl is true and the placeholder scheme otherwise. Keep startReplaceGroup paired
     * with the endReplaceGroup below.
     */
    public static final FilterTypes selectScheme(boolean bl, Composer composer, int n, int n2) {
        composer.startReplaceGroup(-470674073);
        // Bit 0 of n2 marks the flag as defaulted (false)
        FilterTypes filterTypes = ((n2 & 1) != 0 ? false : bl) ? ColorTokens.getDarkScheme() : ColorTokens.getPlaceholderScheme();
        composer.endReplaceGroup();
        return filterTypes;
    }

    /**
     * Returns the cached scheme of the current Lazy. The first call after class load, or after
     * updateColors, runs darkScheme_delegate$lambda$2.
     */
    public static final FilterTypes getDarkScheme() {
        return (FilterTypes)ColorTokens.darkScheme$delegate.getValue();
    }

    public static final FilterTypes getPlaceholderScheme() {
        return (FilterTypes)ColorTokens.placeholderScheme$delegate.getValue();
    }

    /**
     * Reads every getter when the Lazy first runs, not when the Lazy is created. Compared with
     * schemeProvider$lambda$3, it differs only in putting white in the third slot after the
     * brushes and in the int passed before 0x7F.
     */
    private static final FilterTypes darkScheme_delegate$lambda$2() {
        return new FilterTypes(ColorTokens.getPrimaryTint(), ColorTokens.getPrimaryVariant(), ColorTokens.getSecondaryTint(),
                ColorTokens.getTertiaryTint(), ColorTokens.getWhite(), ColorTokens.getSurfaceLight(), ColorTokens.getSurfaceDim(),
                ColorTokens.getSurfaceBright(), ColorTokens.getOutlineLight(), ColorTokens.getOnSurfaceLight(), ColorTokens.getOnSurfaceVariant(),
                ColorTokens.getErrorLight(), ColorTokens.getErrorDark(), ColorTokens.getWarningLight(), ColorTokens.getSuccessLight(),
                ColorTokens.getInfoLight(), ColorTokens.getNeutralLight(), ColorTokens.getBackgroundLight(), ColorTokens.getSurfaceContainerLight(),
                ColorTokens.getContainerHigh(), ColorTokens.getContainerLow(), ColorTokens.getSeedColor(), ColorTokens.getBlendedPrimary(),
                ColorTokens.getBlendedSecondary(), ColorTokens.getLightTypography(), ColorTokens.getDarkTypography(), 0L, 0L,
                ColorTokens.getWhite(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -335544320, 0x7F, null);
    }

    public static final long getOnSurfaceLight() {
        return ColorTokens.onSurfaceLight;
    }

    public static final long getOnSurfaceVariant() {
        return ColorTokens.onSurfaceVariant;
    }

    public static final long getErrorLight() {
        return ColorTokens.errorLight;
    }

    public static final long getErrorDark() {
        return ColorTokens.errorDark;
    }

    public static final long getWarningLight() {
        return ColorTokens.warningLight;
    }

    public static final long getSuccessLight() {
        return ColorTokens.successLight;
    }

    public static final long getInfoLight() {
        return ColorTokens.infoLight;
    }

    public static final long getNeutralLight() {
        return ColorTokens.neutralLight;
    }

    public static final long getWhite() {
        return ColorTokens.white;
    }

    /**
     * Puts 0L in every fixed token slot and keeps only the seed, the two blended colors and the
     * two brushes, so only the seed-derived parts of this scheme vary.
     */
    private static final FilterTypes placeholderScheme_delegate$lambda$1() {
        return new FilterTypes(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ColorTokens.getSeedColor(),
                ColorTokens.getBlendedPrimary(), ColorTokens.getBlendedSecondary(), ColorTokens.getLightTypography(), ColorTokens.getDarkTypography(),
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -65011713, 0x7F, null);
    }

    /**
     * Same fixed tokens, seed values and brushes as the dark scheme, without the extra white slot.
     */
    private static final FilterTypes schemeProvider$lambda$3() {
        return new FilterTypes(ColorTokens.getPrimaryTint(), ColorTokens.getPrimaryVariant(), ColorTokens.getSecondaryTint(),
                ColorTokens.getTertiaryTint(), ColorTokens.getWhite(), ColorTokens.getSurfaceLight(), ColorTokens.getSurfaceDim(),
                ColorTokens.getSurfaceBright(), ColorTokens.getOutlineLight(), ColorTokens.getOnSurfaceLight(), ColorTokens.getOnSurfaceVariant(),
                ColorTokens.getErrorLight(), ColorTokens.getErrorDark(), ColorTokens.getWarningLight(), ColorTokens.getSuccessLight(),
                ColorTokens.getInfoLight(), ColorTokens.getNeutralLight(), ColorTokens.getBackgroundLight(), ColorTokens.getSurfaceContainerLight(),
                ColorTokens.getContainerHigh(), ColorTokens.getContainerLow(), ColorTokens.getSeedColor(), ColorTokens.getBlendedPrimary(),
                ColorTokens.getBlendedSecondary(), ColorTokens.getLightTypography(), ColorTokens.getDarkTypography(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, -67108864, 0x7F, null);
    }

    // Recomputes the seed-based colors and gradients from the current theme resources
    public static final void updateColors(boolean bl, Composer composer, int n, int n2) {
        // Opens a restart group whose key must pair with endRestartGroup below. The flag math that
        // follows decides whether this call can be skipped.
        Composer composer2 = composer.startRestartGroup(435996624);
        int n3 = n;
        // Bit 0 of n2 means bl was omitted, so the flags are marked with 6. Otherwise, if the
        // caller left bits 0xE of n clear, the composer is asked: 4 if bl changed, 2 if not.
        if ((n2 & 1) != 0) {
            n3 = n | 6;
        }
        else if ((n & 0xE) == 0) {
            n3 = n | (composer2.changed(bl) ? 4 : 2);
        }
        // Example: n = 0, n2 = 0 and an unchanged bl give n3 = 2, so (2 & 0xB) == 2 and a skipping
        // composer jumps to the group end, leaving every color as it was.
        if ((n3 & 0xB) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        }
        else {
            if ((n2 & 1) != 0) {
                bl = false;
            }
            long blendColor;
            if (bl) {
                blendColor = ColorTokens.getPrimaryTint();
            }
            else {
                blendColor = ColorTokens.getWhite();
            }
            // colorResource needs composer2, so the seed can only be refreshed during composition.
            // The new value replaces the seed set at class load.
            ColorTokens.seedColor = ColorResources_androidKt.colorResource(StringIds.seedColor, composer2, 0);
            // Uses the same ratios as the static block, but the target is primaryTint when bl is
            // true and white otherwise; for example, ratio 0.25 gives 25% seed and 75% target.
            ColorTokens.blendedPrimary = ColorTokens.blendColor(ColorTokens.seedColor, 0.05f, blendColor);
            ColorTokens.blendedSecondary = ColorTokens.blendColor(ColorTokens.seedColor, 0.25f, blendColor);
            ColorTokens.gradientStops = CollectionsKt.listOf(new Color[]{Color.j(ColorTokens.seedColor),
                    Color.j(ColorTokens.blendColor(ColorTokens.seedColor, 0.5f, blendColor)), Color.j(ColorTokens.seedColor)});
            ColorTokens.lightTypography = Brush.Companion.b(Brush.Companion, ColorTokens.gradientStops, 0.0f, 0.0f, 0, 14, null);
            ColorTokens.darkTypography = Brush.Companion.h(Brush.Companion, ColorTokens.gradientStops, 0.0f, 0.0f, 0, 14, null);
            // Fresh lazies make the next getDarkScheme or getPlaceholderScheme call rebuild with
            // the new seed. Schemes already handed out keep their old values.
            placeholderScheme$delegate = LazyKt.lazy(ColorTokens::placeholderScheme_delegate$lambda$1);
            darkScheme$delegate = LazyKt.lazy(ColorTokens::darkScheme_delegate$lambda$2);
        }
        // endRestartGroup closes the group opened by startRestartGroup. A non-null scope gets a
        // lambda that recomposes this function with the same bl and n2.
        final ScopeUpdateScope scopeUpdateScope = composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Copies bl after defaulting, because the lambda needs an effectively final value.
            final boolean finalBl = bl;
            scopeUpdateScope.updateScope((scopeComposer, changed) -> ColorTokens.updateColors$lambda$6(finalBl, n, n2, (Composer) scopeComposer,
                    (Integer) changed));
        }
    }

    /**
     * Recomposition entry point. n | 1 sets bit 0 before updateChangedFlags adjusts the flags, and
     * n2 passes through unchanged so the default for bl still applies.
     */
    private static final Unit updateColors$lambda$6(final boolean b, final int n, final int n2, final Composer composer, final int n3) {
        ColorTokens.updateColors(b, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
        return Unit.INSTANCE;
    }

    // Mixes two colors channel by channel by the given ratio, keeping the first color's alpha
    public static final long blendColor(final long n, final float n2, final long n3) {
        // Each of u, t and r is weighted by n2 for n and by 1 - n2 for n3; for example, n2 = 0.25
        // with values 0.2 and 1.0 gives 0.05 + 0.75 = 0.8. q of n is the fourth argument.
        return ColorKt.Color$default(Color.u(n) * n2 + Color.u(n3) * (1 - n2), Color.t(n) * n2 + Color.t(n3) * (1 - n2),
                Color.r(n) * n2 + (1 - n2) * Color.r(n3), Color.q(n), null, 16, null);
    }

    /**
     * When bit 0x2 of n4 is set, n3 is replaced by white. Every call in this class passes 2, so
     * those calls always blend toward white.
     */
    public static long blendColorOrDefault(final long n, final float n2, final long n3, final int n4, final Object o) {
        long blendTarget = n3;
        if ((n4 & 0x2) != 0x0) {
            blendTarget = ColorTokens.white;
        }
        return blendColor(n, n2, blendTarget);
    }

    /**
     * Chooses the scheme the same way as selectScheme but needs no Composer. v() of that scheme is
     * the first selection color, and Color.n(v, 0.25f, ...) is the second.
     */
    public static final TextSelectionColors selectionColorsFor(boolean bl) {
        long v = (bl ? ColorTokens.getDarkScheme() : ColorTokens.getPlaceholderScheme()).v();
        return new TextSelectionColors(v, Color.n(v, 0.25f, 0.0f, 0.0f, 0.0f, 14, null), null);
    }

    public static final long getBlendedPrimary() {
        return ColorTokens.blendedPrimary;
    }

    public static final long getBlendedSecondary() {
        return ColorTokens.blendedSecondary;
    }

    public static final long getSeedColor() {
        return ColorTokens.seedColor;
    }

    public static final Brush getLightTypography() {
        return ColorTokens.lightTypography;
    }

    public static final Brush getDarkTypography() {
        return ColorTokens.darkTypography;
    }

    public static final long getBackgroundLight() {
        return ColorTokens.backgroundLight;
    }

    public static final long getSurfaceContainerLight() {
        return ColorTokens.surfaceContainerLight;
    }

    public static final long getContainerHigh() {
        return ColorTokens.containerHigh;
    }

    public static final long getContainerLow() {
        return ColorTokens.containerLow;
    }

    public static final long getSurfaceLight() {
        return ColorTokens.surfaceLight;
    }

    public static final long getSurfaceDim() {
        return ColorTokens.surfaceDim;
    }

    public static final long getSurfaceBright() {
        return ColorTokens.surfaceBright;
    }

    public static final long getOutlineLight() {
        return ColorTokens.outlineLight;
    }

    /**
     * Consumed by ThemeAccessors.getLocalColorScheme. Where no value is provided, composition gets
     * the default from schemeProvider$lambda$3.
     */
    public static final ProvidableCompositionLocal getSchemeProvider() {
        return ColorTokens.schemeProvider;
    }

    public static final long getSecondaryTint() {
        return ColorTokens.secondaryTint;
    }

    public static final long getPrimaryTint() {
        return ColorTokens.primaryTint;
    }

    public static final long getTertiaryTint() {
        return ColorTokens.tertiaryTint;
    }

    public static final long getPrimaryVariant() {
        return ColorTokens.primaryVariant;
    }
}
