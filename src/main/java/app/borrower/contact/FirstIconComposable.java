/*
 * Shows a single text line whose content is the ICON_LABEL string resource, looked up through the
 * current composer. invoke casts the composer and change flags and delegates to Content, which may
 * skip the work entirely.
 */
package app.borrower.contact;

import kotlin.jvm.functions.Function2;

import app.graphql.ResourceIds2;

import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.material.TextKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class FirstIconComposable implements Function2 {
    public static final FirstIconComposable INSTANCE = new FirstIconComposable();

    FirstIconComposable() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int changed) {
        // If the flags masked with 11 equal 2 and the composer is skipping, the group is skipped
        // and the earlier text stays on screen.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String stringResource = StringResources_androidKt.stringResource(ResourceIds2.ICON_LABEL, composer, 0);
        // Only the resolved text and the composer are supplied; every other argument is zero, null
        // or false.
        TextKt.Text(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
