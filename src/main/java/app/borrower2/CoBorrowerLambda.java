/*
 * When not skipped, calls BorrowerScreenKt2.showBorrowerHeader with three do-nothing callbacks,
 * BorrowerType.CO_BORROWER, the composer and the fixed flag 3510; one shared instance serves all
 * callers.
 */
package app.borrower2;

import app.model.BorrowerType;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class CoBorrowerLambda implements Function2 {
    public static final CoBorrowerLambda instance = new CoBorrowerLambda();

    private static final Unit render$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit render$lambda$1() {
        return Unit.INSTANCE;
    }

    private static final Unit render$lambda$2() {
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // Example: $changed 2 gives 2 & 11 = 2, so this renders only if the composer is not
            // skipping; $changed 0 gives 0 and always renders.
            BorrowerScreenKt2.showBorrowerHeader(() -> CoBorrowerLambda.render$lambda$0(), () -> CoBorrowerLambda.render$lambda$1(), () -> CoBorrowerLambda.render$lambda$2(), BorrowerType.CO_BORROWER, $composer, 3510);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
