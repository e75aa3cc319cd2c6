package app.animation;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

/**
 * Content lambda that renders nothing.
 */
final class PlaceholderPreviewContent implements p_2 {
    public static final PlaceholderPreviewContent INSTANCE = new PlaceholderPreviewContent();

    /**
     * Draws nothing in either branch. composer.A() runs only when the masked bits equal 0b0010 and
     * composer.t() is true.
     */
    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0b1011) == 0b0010 && composer.t()) {
            composer.A();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }
}
