/*
 * A stateless p_2 singleton. Unless render returns early, it reads the messageTitleText string and
 * a text style from the theme typography, then passes both to j1_2.b with v0_2.b.i() as its third
 * argument.
 */
package app.benchmark;

import Bb.p_2;

import E0.v0_2;

import app.graphql.ResourceIds2;

import Y.j1_2;

import app.design.ThemeAccessors;

import Y0.h_2;

import c1.W_2;

import k0.l_2;

import ob.J_2;

final class MessageTitleContent implements p_2 {
    public static final MessageTitleContent INSTANCE = new MessageTitleContent();

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        String content = h_2.c(ResourceIds2.messageTitleText, composer, 0);
        // The style is read again on every render that does not return early, with
        // ThemeAccessors.stabilityFlag passed along with the composer.
        W_2 arg2 = ThemeAccessors.INSTANCE.getTypography(composer, ThemeAccessors.stabilityFlag).getTextStyle();
        // Unlike the plain title contents, this call fills the third and style slots and passes
        // the trailing ints 384, 0 and 65530.
        j1_2.b(content, null, v0_2.b.i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, arg2, composer, 384, 0, 65530);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
