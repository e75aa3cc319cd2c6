/*
 * Creates a single composable lambda wrapping ContentRenderer.INSTANCE once, at class load, and
 * exposes it through a getter, so every caller of getLambda2$lib_snapshotRelease shares the same
 * instance.
 */
package app.compose;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons2 {
    public static final ComposableSingletons2 INSTANCE;
    public static Function2 lambda2;

    static {
        INSTANCE = new ComposableSingletons2();
        ComposableSingletons2.lambda2 = ComposableLambdaKt.composableLambdaInstance(581721209, false, (Function2) ContentRenderer.INSTANCE);
    }

    public final Function2 getLambda2$lib_snapshotRelease() {
        return ComposableSingletons2.lambda2;
    }
}
