package app.animation;

import Bb.p_2;

import Y.j1_2;

import k0.l_2;

import ob.J_2;

/**
 * Content lambda showing a test text.
 */
final class TestTextPreviewContent implements p_2 {
    public static final TestTextPreviewContent INSTANCE = new TestTextPreviewContent();

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0b1011) != 0b0010 || !composer.t()) {
            j1_2.b("Test", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                    0, 131070);
        } else {
            // Reached only when the masked bits equal 0b0010 and composer.t() is true. The "Test"
            // text is not emitted then.
            composer.A();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed may be any Number; it is narrowed to int.
        render((l_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }
}
