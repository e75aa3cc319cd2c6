package app.borrower2;

import app.model.BorrowerType;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

final class CoBorrowerLambda implements p_2 {
    public static final CoBorrowerLambda instance = new CoBorrowerLambda();

    /**
     * All three callbacks are no-ops, so this header reacts to no input.
     */
    private static final J_2 render$lambda$0() {
        return J_2.a;
    }

    private static final J_2 render$lambda$1() {
        return J_2.a;
    }

    private static final J_2 render$lambda$2() {
        return J_2.a;
    }

    public final void render(l_2 $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.t()) {
            // Shows the header as CO_BORROWER; the three no-op lambdas fill its three callback
            // slots in order.
            BorrowerScreenKt2.showBorrowerHeader(() -> CoBorrowerLambda.render$lambda$0(), () -> CoBorrowerLambda.render$lambda$1(), () -> CoBorrowerLambda.render$lambda$2(), BorrowerType.CO_BORROWER, $composer, 3510);
        } else {
            $composer.A();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.render((l_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }
}
