package app.contact2;

import Bb.p_2;

import app.graphql.ResourceIds;

import Y0.h_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

/**
 * Content lambda showing a string resource as text.
 */
final class IconPreviewContent implements p_2 {
    public static final IconPreviewContent INSTANCE = new IconPreviewContent();

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0b1011) != 0b0010 || !composer.t()) {
            C0_2.b(h_2.c(ResourceIds.label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            // Reached only when the masked bits equal 0b0010 and composer.t() is true. No text is
            // emitted then.
            composer.A();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed may be any Number; it is narrowed to int before rendering.
        render((l_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }
}
