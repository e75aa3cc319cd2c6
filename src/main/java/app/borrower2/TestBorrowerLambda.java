/*
 * Builds a fixed LO1003Borrower named "Test Borrower" of type BorrowerType.BORROWER, with its last
 * three constructor arguments null. It passes this borrower and a no-op click callback to
 * BorrowerScreenKt2.borrowerCard.
 */
package app.borrower2;

import app.model.BorrowerType;

import kotlin.jvm.functions.Function2;

import com.ralmetia.loanApp.lo1003.data.LO1003Borrower;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class TestBorrowerLambda implements Function2 {
    public static final TestBorrowerLambda instance = new TestBorrowerLambda();

    /**
     * No-op click callback for the card; it only returns Unit.INSTANCE.
     */
    private static final Unit render$lambda$0() {
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // A new LO1003Borrower is created on every non-skipped render; nothing keeps it across
            // recompositions.
            BorrowerScreenKt2.borrowerCard(new LO1003Borrower("Test Borrower", BorrowerType.BORROWER, null, null, null), () -> TestBorrowerLambda.render$lambda$0(), $composer, 48);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts accept only a Composer and a Number.
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
