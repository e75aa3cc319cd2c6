package app.borrower.contact;

import app.common.functions.Function2;

import app.compose.lambdas.ComposableLambdas;

public final class IconComposables {
    public static final IconComposables INSTANCE = new IconComposables();
    /**
     * Both lambdas are built once, when the class loads. The getters return the same shared
     * instances.
     */
    public static Function2 firstIconComposable = ComposableLambdas.composableLambda(-1021399195, false, FirstIconComposable.INSTANCE);
    public static Function2 secondIconComposable = ComposableLambdas.composableLambda(-1744616926, false, SecondIconComposable.INSTANCE);

    public final Function2 getFirstIconComposable() {
        return firstIconComposable;
    }

    public final Function2 getSecondIconComposable() {
        return secondIconComposable;
    }
}
