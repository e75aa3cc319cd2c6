/*
 * Holds shared composable lambdas built once when the class loads: each static field wraps a
 * stateless Function2 singleton with composableLambdaInstance, so callers reuse one instance.
 * getIconComposable returns the first of the two, and the preview lambda is read through its
 * public field.
 */
package app.borrower.contact;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 tempComposable = ComposableLambdaKt.composableLambdaInstance(514421845, false, IconComposable.INSTANCE);
    public static Function2 creditReportPreview = ComposableLambdaKt.composableLambdaInstance(-664162866, false, CreditReportPreview.INSTANCE);

    public final Function2 getIconComposable() {
        return tempComposable;
    }
}
