package app.design;

import Y.H0_2;

import k0.K0_2;
import k0.w_2;

public abstract class ThemeDefaults {
    private static final ActionResult2 zeroValues;
    private static final K0_2 zeroValuesProvider;
    private static final H0_2 tintColors;
    private static final ExtendedShapes emptyState;
    private static final K0_2 emptyStateProvider;

    static {
        zeroValues = new ActionResult2(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 31, null);
        zeroValuesProvider = w_2.f(ThemeDefaults::zeroValuesProvider$lambda$0);
        // Reads zeroValues, so this must stay after that assignment. Moving it earlier would call
        // e() on a null field.
        tintColors = new H0_2(P.g_2.c(ThemeDefaults.zeroValues.e()), P.g_2.c(ThemeDefaults.zeroValues.d()),
                P.g_2.c(ThemeDefaults.zeroValues.c()));
        emptyState = new ExtendedShapes(null, null, 3, null);
        emptyStateProvider = w_2.f(ThemeDefaults::emptyStateProvider$lambda$1);
    }

    public static final ExtendedShapes getEmptyState() {
        return ThemeDefaults.emptyState;
    }

    /**
     * Builds a new instance from the same arguments instead of returning emptyState, so the two
     * are not the same object.
     */
    private static final ExtendedShapes emptyStateProvider$lambda$1() {
        return new ExtendedShapes(null, null, 3, null);
    }

    public static final K0_2 getEmptyStateProvider() {
        return ThemeDefaults.emptyStateProvider;
    }

    public static final K0_2 getZeroValuesProvider() {
        return ThemeDefaults.zeroValuesProvider;
    }

    /**
     * Like the empty-state factory, this creates its own instance rather than sharing zeroValues.
     */
    private static final ActionResult2 zeroValuesProvider$lambda$0() {
        return new ActionResult2(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 31, null);
    }

    public static final ActionResult2 getZeroValues() {
        return ThemeDefaults.zeroValues;
    }

    public static final H0_2 getTintColors() {
        return ThemeDefaults.tintColors;
    }
}
