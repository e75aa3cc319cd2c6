/*
 * Shows the third button label as text, reading it from a string resource on each run that is not
 * skipped. The invoke method turns the Number into an int for Content.
 */
package app.bankform;

import app.common.functions.Function2;

import app.graphql.ResourceIds2;

import app.ui.res.StringResources;

import components.TextKt;

import core.Unit;

import runtime.Composer;

final class ButtonLambda3 implements Function2<Composer, Number, Unit> {
    public static final ButtonLambda3 INSTANCE = new ButtonLambda3();

    /**
     * Example: changed 2 gives 2 & 11 = 2, which skips while the composer is skipping. Changed 1
     * gives 1, so the label is redrawn.
     */
    public final void Content(Composer composer, int changed) {
        // Skip when nothing relevant changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String label = StringResources.stringResource(ResourceIds2.buttonLabel3, composer, 0);
            TextKt.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    @Override
    public Unit invoke(Composer composer, Number num) {
        Content(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
