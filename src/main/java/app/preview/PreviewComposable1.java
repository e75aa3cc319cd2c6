/*
 * Singleton Function2 whose render resolves the string resource ResourceIds2.qh and hands it to
 * the material (not material3) TextKt.b with a fixed argument list; invoke casts the Composer,
 * unboxes the int and returns Unit.INSTANCE.
 */
package app.preview;

import androidx.compose.material.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.graphql.ResourceIds2;

final class PreviewComposable1 implements kotlin.jvm.functions.Function2 {
    public static final PreviewComposable1 instance = new PreviewComposable1();

    PreviewComposable1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composable, int i) {
        // Skipping needs both (i & 11) == 2 and getSkipping(); i = 0 gives 0, so it renders.
        if ((i & 11) == 2 && composable.getSkipping()) {
            composable.skipToGroupEnd();
        } else {
            TextKt.b(StringResources_androidKt.stringResource(ResourceIds2.qh, composable, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070);
        }
    }
}
