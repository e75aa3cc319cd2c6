/*
 * A stateless p_2 singleton. Unless render returns early, it calls SetupScreens.showRunSection
 * with two nulls, a fixed message literal, a callback that only returns J_2.a, and the composer.
 */
package app.benchmark;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

final class MessageTextContent implements p_2 {
    public static final MessageTextContent INSTANCE = new MessageTextContent();

    private static final J_2 invoke$lambda$0_0() { return J_2.a; }

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        // The values 384 and 3072 share no bits, so the flag passed is 3456; the last argument is
        // 3.
        SetupScreens.showRunSection(null, null, "Message with more detail from server", () -> invoke$lambda$0_0(), composer, 384 | 3072, 3);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
