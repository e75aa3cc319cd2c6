/*
 * Holds one shared content value, built once during class initialization from ContentLambda.
 * getContent returns whatever the public static field currently holds, and INSTANCE is the only
 * instance this class creates.
 */
package app.assignment;

import Bb.p_2;

import app.graphql.ResourceIds2;

import Y0.h_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

import s0.c_2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static p_2 content = c_2.c(772523354, false, ContentLambda.INSTANCE);

    public final p_2 getContent() {
        return content;
    }

    final static class ContentLambda implements p_2 {
        public static final ContentLambda INSTANCE = new ContentLambda();

        // Skips when nothing changed and the composer allows it, otherwise shows the text
        public final void renderContent(l_2 composer, int changed) {
            if ((changed & 11) == 2 && composer.t()) {
                composer.A();
            } else {
                // The first argument is the string looked up from ResourceIds2.contentText with
                // this composer. All other arguments are null, zero or false, apart from the
                // composer and the trailing constant.
                C0_2.b(h_2.c(ResourceIds2.contentText, composer, 0), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070);
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            // p1 must be an l_2 and p2 a Number, or the casts throw ClassCastException. p2 is
            // narrowed to an int before use.
            renderContent((l_2) p1, ((Number) p2).intValue());
            return J_2.a;
        }
    }
}
