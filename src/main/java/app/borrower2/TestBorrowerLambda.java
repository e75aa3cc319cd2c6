package app.borrower2;

import app.model.BorrowerType;

import Bb.p_2;

import com.ralmetia.loanApp.lo1003.data.LO1003Borrower;

import k0.l_2;

import ob.J_2;

final class TestBorrowerLambda implements p_2 {
    public static final TestBorrowerLambda instance = new TestBorrowerLambda();

    /**
     * No-op click callback for the card; it only returns J_2.a.
     */
    private static final J_2 render$lambda$0() {
        return J_2.a;
    }

    public final void render(l_2 $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.t()) {
            // A new fixed "Test Borrower" is built on every call that renders, so it keeps no
            // state between renders.
            BorrowerScreenKt2.borrowerCard(new LO1003Borrower("Test Borrower", BorrowerType.BORROWER, null, null, null, 28, null), () -> TestBorrowerLambda.render$lambda$0(), $composer, 48);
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
