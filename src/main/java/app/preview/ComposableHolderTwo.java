/*
 * Holds one composable lambda, built once at class load from ComposableTwo.instance with a fixed
 * key; getPreview on the shared INSTANCE returns that same static object.
 */
package app.preview;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableHolderTwo {
    public static final ComposableHolderTwo INSTANCE = new ComposableHolderTwo();
    public static Function2 preview = ComposableLambdaKt.composableLambdaInstance(1579333974, false, ComposableTwo.instance);

    public final Function2 getPreview() {
        return preview;
    }
}
