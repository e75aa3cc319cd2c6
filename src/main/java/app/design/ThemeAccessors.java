/*
 * Gives composable code one place to read theme values. Three getters read MaterialTheme:
 * getTypography returns its Typography, getColors its Shapes and getLocalRipple its Colors. The
 * other seven consume composition locals defined in ShapeDefaults, ThemeDefaults, ColorTokens and
 * other classes. Each of those returns the nearest provided value or that local's default.
 */
package app.design;

import androidx.compose.material.Colors;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;

/**
 * A stateless singleton. Each getter needs a live Composer and wraps its lookup in a
 * startReplaceGroup call with its own key and the matching endReplaceGroup call. Keep that
 * pairing. Each cast throws if a different type is provided under that key.
 */
public final class ThemeAccessors {
    public static final int $stable = 0;
    public static final ThemeAccessors INSTANCE;

    static {
        INSTANCE = new ThemeAccessors();
    }

    /**
     * Private, so INSTANCE remains the only instance.
     */
    private ThemeAccessors() {
        super();
    }

    public final Typography getTypography(Composer composer, int n) {
        composer.startReplaceGroup(1740360002);
        final Typography typography = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable);
        composer.endReplaceGroup();
        return typography;
    }

    public final CustomElevation getLocalShapes(Composer composer, int n) {
        composer.startReplaceGroup(1963094806);
        // Without a provider this is ShapeDefaults' fallback, whose five slots all hold
        // Dp.Companion.c(), not defaultShapes.
        final CustomElevation shapes = (CustomElevation)composer.consume(ShapeDefaults.getShapesProvider());
        composer.endReplaceGroup();
        return shapes;
    }

    public final ExtendedShapes getLocalEmptyState(Composer composer, int n) {
        composer.startReplaceGroup(-1807758083);
        // The default from ThemeDefaults is a fresh ExtendedShapes built from two nulls.
        final ExtendedShapes emptyState = (ExtendedShapes)composer.consume(ThemeDefaults.getEmptyStateProvider());
        composer.endReplaceGroup();
        return emptyState;
    }

    public final Icons getLocalSizes(Composer composer, int n) {
        composer.startReplaceGroup(-1901253058);
        final Icons sizes = (Icons)composer.consume(Identifier.getIconsProvider());
        composer.endReplaceGroup();
        return sizes;
    }

    public final Illustrations getLocalLayout(Composer composer, int n) {
        composer.startReplaceGroup(-1410611239);
        final Illustrations illustrations = (Illustrations)composer.consume(CreditRequestAuthViewModel.getIllustrationsProvider());
        composer.endReplaceGroup();
        return illustrations;
    }

    public final ActionResult2 getLocalZeroValues(Composer composer, int n) {
        composer.startReplaceGroup(-1983104476);
        // Falls back to an ActionResult2 of five 0.0f values, a new instance rather than
        // ThemeDefaults.zeroValues.
        final ActionResult2 zeroValues = (ActionResult2)composer.consume(ThemeDefaults.getZeroValuesProvider());
        composer.endReplaceGroup();
        return zeroValues;
    }

    public final Shapes getColors(Composer composer, int n) {
        composer.startReplaceGroup(-457144700);
        // Reads the Shapes of the enclosing MaterialTheme, not ThemeDefaults.getTintColors.
        final Shapes b = MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable);
        composer.endReplaceGroup();
        return b;
    }

    public final FilterTypes getLocalColorScheme(Composer composer, int n) {
        composer.startReplaceGroup(-1244495299);
        // Falls back to ColorTokens' schemeProvider default, which differs from both getDarkScheme
        // and getPlaceholderScheme.
        final FilterTypes colorScheme = (FilterTypes)composer.consume(ColorTokens.getSchemeProvider());
        composer.endReplaceGroup();
        return colorScheme;
    }

    public final SNTypography getLocalExtras(Composer composer, int n) {
        composer.startReplaceGroup(-1335629732);
        // TextStylesKt.getTextStyleLocal supplies this local, and the cast requires its value to
        // be an SNTypography.
        final SNTypography extras = (SNTypography)composer.consume(TextStylesKt.getTextStyleLocal());
        composer.endReplaceGroup();
        return extras;
    }

    public final Colors getLocalRipple(final Composer composer, int n) {
        composer.startReplaceGroup(1190716961);
        final Colors c = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable);
        composer.endReplaceGroup();
        return c;
    }
}
