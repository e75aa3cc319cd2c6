/*
 * Keeps two composable lambdas, created once when the class loads, that wrap FirstIconComposable
 * and SecondIconComposable. The getters return those same instances on every call, so all callers
 * share them.
 */
package app.borrower.contact;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class IconComposables {
    public static final IconComposables INSTANCE = new IconComposables();
    public static Function2 firstIconComposable = ComposableLambdaKt.composableLambdaInstance(-1021399195, false, FirstIconComposable.INSTANCE);
    public static Function2 secondIconComposable = ComposableLambdaKt.composableLambdaInstance(-1744616926, false, SecondIconComposable.INSTANCE);

    public final Function2 getFirstIconComposable() {
        return firstIconComposable;
    }

    public final Function2 getSecondIconComposable() {
        return secondIconComposable;
    }
}
