package app.design;

import Y.H0_2;
import Y.k0_2;
import Y.l1_2;
import Y.t_2;
import k0.Composer;

/**
 * A stateless singleton. Each getter needs a live Composer and wraps its lookup in an S call with
 * its own key and the matching H call. Keep that pairing. Each cast throws if a different type is
 * provided under that key.
 */
public final class ThemeAccessors {
    public static final int $stable = 0;
    public static final ThemeAccessors INSTANCE;

    static {
        INSTANCE = new ThemeAccessors();
    }

    private ThemeAccessors() {
        super();
    }

    public final t_2 getTypography(Composer composer, int n) {
        composer.S(1740360002);
        final t_2 typography = k0_2.a.a(composer, k0_2.b);
        composer.H();
        return typography;
    }

    public final CustomElevation getLocalShapes(Composer composer, int n) {
        composer.S(1963094806);
        final CustomElevation shapes = (CustomElevation)composer.z(ShapeDefaults.getShapesProvider());
        composer.H();
        return shapes;
    }

    public final ExtendedShapes getLocalEmptyState(Composer composer, int n) {
        composer.S(-1807758083);
        final ExtendedShapes emptyState = (ExtendedShapes)composer.z(ThemeDefaults.getEmptyStateProvider());
        composer.H();
        return emptyState;
    }

    public final Icons getLocalSizes(Composer composer, int n) {
        composer.S(-1901253058);
        final Icons sizes = (Icons)composer.z(Identifier.getIconsProvider());
        composer.H();
        return sizes;
    }

    public final Illustrations getLocalLayout(Composer composer, int n) {
        composer.S(-1410611239);
        final Illustrations illustrations = (Illustrations)composer.z(CreditRequestAuthViewModel.getIllustrationsProvider());
        composer.H();
        return illustrations;
    }

    public final ActionResult2 getLocalZeroValues(Composer composer, int n) {
        composer.S(-1983104476);
        final ActionResult2 zeroValues = (ActionResult2)composer.z(ThemeDefaults.getZeroValuesProvider());
        composer.H();
        return zeroValues;
    }

    public final H0_2 getColors(Composer composer, int n) {
        composer.S(-457144700);
        final H0_2 b = k0_2.a.b(composer, k0_2.b);
        composer.H();
        return b;
    }

    public final FilterTypes getLocalColorScheme(Composer composer, int n) {
        composer.S(-1244495299);
        // Reads schemeProvider rather than the schemes that selectScheme chooses between, so the
        // bl flag has no effect here.
        final FilterTypes colorScheme = (FilterTypes)composer.z(ColorTokens.getSchemeProvider());
        composer.H();
        return colorScheme;
    }

    public final SNTypography getLocalExtras(Composer composer, int n) {
        composer.S(-1335629732);
        final SNTypography extras = (SNTypography)composer.z(TextStyles.getTextStyleLocal());
        composer.H();
        return extras;
    }

    public final l1_2 getLocalRipple(final Composer composer, int n) {
        composer.S(1190716961);
        final l1_2 c = k0_2.a.c(composer, k0_2.b);
        composer.H();
        return c;
    }
}
