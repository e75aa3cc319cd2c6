/*
 * Holds one composable lambda, built once at class load from ComposableOne.instance with a fixed
 * key; getPreview on the shared INSTANCE returns that same static object.
 */
package app.preview;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableHolderOne {
    public static final ComposableHolderOne INSTANCE = new ComposableHolderOne();
    public static Function2 preview = ComposableLambdaKt.composableLambdaInstance(-35242173, false, ComposableOne.instance);

    public final Function2 getPreview() {
        return preview;
    }
}
