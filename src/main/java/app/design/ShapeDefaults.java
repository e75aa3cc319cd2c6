package app.design;

import k0.K0_2;
import k0.w_2;

public abstract class ShapeDefaults {
    private static final K0_2 shapesProvider;
    private static final CustomElevation defaultShapes;

    static {
        shapesProvider = w_2.f(ShapeDefaults::shapesProvider$lambda$0);
        // The fixed sizes 0, 4, 6, 8 and 10 differ from the provider factory, which fills every
        // slot with the same default, so this is not what the provider supplies.
        defaultShapes = new CustomElevation(o1.h_2.g(0), o1.h_2.g(4), o1.h_2.g(6), o1.h_2.g(8), o1.h_2.g(10), null);
    }

    private static final CustomElevation shapesProvider$lambda$0() {
        return new CustomElevation(o1.h_2.s.c(), o1.h_2.s.c(), o1.h_2.s.c(), o1.h_2.s.c(), o1.h_2.s.c(), null);
    }

    public static final K0_2 getShapesProvider() {
        return ShapeDefaults.shapesProvider;
    }

    public static final CustomElevation getDefaultShapes() {
        return ShapeDefaults.defaultShapes;
    }
}
