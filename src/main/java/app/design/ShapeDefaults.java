/*
 * Supplies two CustomElevation values. One is a fixed default with dp steps of 0, 4, 6, 8 and 10.
 * The other is a composition local whose fallback fills all five slots with Dp.Companion.c().
 * ThemeAccessors.getLocalShapes reads the local.
 */
package app.design;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.DpKt;

public abstract class ShapeDefaults {
    private static final ProvidableCompositionLocal shapesProvider;
    private static final CustomElevation defaultShapes;

    static {
        shapesProvider = CompositionLocalKt.staticCompositionLocalOf(ShapeDefaults::shapesProvider$lambda$0);
        defaultShapes = new CustomElevation(DpKt.getDp(0), DpKt.getDp(4), DpKt.getDp(6), DpKt.getDp(8), DpKt.getDp(10), null);
    }

    /**
     * Fallback used when no CustomElevation is provided, so it does not match defaultShapes.
     */
    private static final CustomElevation shapesProvider$lambda$0() {
        return new CustomElevation(androidx.compose.ui.unit.Dp.Companion.c(), androidx.compose.ui.unit.Dp.Companion.c(), androidx.compose.ui.unit.Dp.Companion.c(), androidx.compose.ui.unit.Dp.Companion.c(), androidx.compose.ui.unit.Dp.Companion.c(), null);
    }

    public static final ProvidableCompositionLocal getShapesProvider() {
        return ShapeDefaults.shapesProvider;
    }

    public static final CustomElevation getDefaultShapes() {
        return ShapeDefaults.defaultShapes;
    }
}
