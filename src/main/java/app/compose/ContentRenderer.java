/*
 * Renders one text composable whose string comes from the resource ResourceIds2.contentText. The
 * singleton implements Function2 so it can be wrapped as a composable lambda. invoke unboxes the
 * changed flags and hands them to renderContent, which either skips the group or draws the text.
 */
package app.compose;

import app.graphql.ResourceIds2;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

final class ContentRenderer implements kotlin.jvm.functions.Function2 {
    public static final ContentRenderer INSTANCE;

    static {
        INSTANCE = new ContentRenderer();
    }

    public final void renderContent(Composer composer, int n) {
        // Skip when nothing changed and the composer allows skipping
        if ((n & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        TextKt.b(androidx.compose.ui.res.StringResources_androidKt.stringResource(ResourceIds2.contentText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, ((Composer)composer), 0, 0, 0x1FFFE);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
