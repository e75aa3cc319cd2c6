package app.borrower2;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

final class EmptyContentLambda implements p_2 {
    public static final EmptyContentLambda instance = new EmptyContentLambda();

    /**
     * Draws nothing in either branch apart from the skip call.
     */
    public final void render(l_2 $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.t()) {
        } else {
            $composer.A();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 must be a Number; the result is always J_2.a.
        this.render((l_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }
}
