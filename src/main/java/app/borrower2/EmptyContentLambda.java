package app.borrower2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class EmptyContentLambda implements Function2 {
    public static final EmptyContentLambda instance = new EmptyContentLambda();

    /**
     * Draws nothing in either branch apart from the skip call.
     */
    public final void render(Composer $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 must be a Number; the result is always Unit.INSTANCE.
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
