/*
 * Defines default values and composition locals for theme metrics. zeroValues, an ActionResult2 of
 * zeros, feeds the three rounded corner shapes in tintColors. Each provider's fallback factory
 * builds its own new instance with the same arguments as the matching cached field.
 */
package app.design;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeDefaults {
    private static final ActionResult2 zeroValues;
    private static final ProvidableCompositionLocal zeroValuesProvider;
    private static final Shapes tintColors;
    private static final ExtendedShapes emptyState;
    private static final ProvidableCompositionLocal emptyStateProvider;

    static {
        // Must stay first: tintColors below reads zeroValues, which would still be null if this
        // line moved after it.
        zeroValues = new ActionResult2(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 31, null);
        zeroValuesProvider = CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults::zeroValuesProvider$lambda$0);
        // Shapes takes its corner shapes from zeroValues' e(), d() and c(), in that order.
        tintColors = new Shapes(RoundedCornerShapeKt.c(ThemeDefaults.zeroValues.e()), RoundedCornerShapeKt.c(ThemeDefaults.zeroValues.d()),
                RoundedCornerShapeKt.c(ThemeDefaults.zeroValues.c()));
        emptyState = new ExtendedShapes(null, null, 3, null);
        emptyStateProvider = CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults::emptyStateProvider$lambda$1);
    }

    public static final ExtendedShapes getEmptyState() {
        return ThemeDefaults.emptyState;
    }

    private static final ExtendedShapes emptyStateProvider$lambda$1() {
        return new ExtendedShapes(null, null, 3, null);
    }

    public static final ProvidableCompositionLocal getEmptyStateProvider() {
        return ThemeDefaults.emptyStateProvider;
    }

    public static final ProvidableCompositionLocal getZeroValuesProvider() {
        return ThemeDefaults.zeroValuesProvider;
    }

    /**
     * The fallback is a new instance each time the factory runs, not the cached zeroValues object.
     */
    private static final ActionResult2 zeroValuesProvider$lambda$0() {
        return new ActionResult2(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 31, null);
    }

    public static final ActionResult2 getZeroValues() {
        return ThemeDefaults.zeroValues;
    }

    public static final Shapes getTintColors() {
        return ThemeDefaults.tintColors;
    }
}
