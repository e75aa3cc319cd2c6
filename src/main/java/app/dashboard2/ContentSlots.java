/*
 * Exposes two composable lambdas, each created once when the class loads by wrapping the
 * PrimaryContentLambda or SecondaryContentLambda singleton with composableLambdaInstance.
 */
package app.dashboard2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ContentSlots {
    public static final ContentSlots INSTANCE = new ContentSlots();

    /**
     * These fields are public static and not final, so any caller can replace them. The getters
     * return whatever is stored at call time.
     */
    public static kotlin.jvm.functions.Function2 primaryContent = ComposableLambdaKt.composableLambdaInstance(2055299450, false, PrimaryContentLambda.INSTANCE);

    public static kotlin.jvm.functions.Function2 secondaryContent = ComposableLambdaKt.composableLambdaInstance(-1021388229, false, SecondaryContentLambda.INSTANCE);

    public final kotlin.jvm.functions.Function2 getPrimaryContent() {
        return primaryContent;
    }

    public final kotlin.jvm.functions.Function2 getSecondaryContent() {
        return secondaryContent;
    }
}
