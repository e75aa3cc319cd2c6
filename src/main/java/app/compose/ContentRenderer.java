package app.compose;

import app.graphql.ResourceIds2;
import Y.j1_2;
import k0.Composer;
import ob.Unit;

final class ContentRenderer implements Bb.p_2 {
    public static final ContentRenderer INSTANCE;

    static {
        INSTANCE = new ContentRenderer();
    }

    /**
     * Renders the contentText string with every other text option left at its default.
     */
    public final void renderContent(Composer composer, int n) {
        // Skip when nothing changed and the composer allows skipping
        if ((n & 0xB) == 2 && composer.t()) {
            composer.A();
            return;
        }
        j1_2.b(Y0.h_2.c(ResourceIds2.contentText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, ((Composer)composer), 0, 0, 0x1FFFE);
    }

    /**
     * Adapter for the two-argument function type. The second argument must be a non-null Number,
     * or the unboxing cast throws.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
