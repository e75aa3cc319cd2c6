package app.contact2;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

/**
 * Content lambda showing the error screen with an empty refresh action.
 */
final class EmptyPreviewContent implements p_2 {
    public static final EmptyPreviewContent INSTANCE = new EmptyPreviewContent();

    /**
     * The refresh callback does nothing and just returns J_2.a.
     */
    private static final J_2 onRefresh() {
        return J_2.a;
    }

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0b1011) != 0b0010 || !composer.t()) {
            RefreshScreenKt.showErrorScreen(null, () -> onRefresh(), composer, 48, 1);
        } else {
            // Reached only when the masked bits equal 0b0010 and composer.t() is true. The error
            // screen is not emitted then.
            composer.A();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }
}
