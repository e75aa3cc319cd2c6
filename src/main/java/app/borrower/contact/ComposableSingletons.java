package app.borrower.contact;

import app.common.functions.Function2;

import app.compose.lambdas.ComposableLambdas;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Both lambdas are built once, when the class loads. Each access returns the same shared
     * instance.
     */
    public static Function2 tempComposable = ComposableLambdas.composableLambda(514421845, false, IconComposable.INSTANCE);
    public static Function2 creditReportPreview = ComposableLambdas.composableLambda(-664162866, false, CreditReportPreview.INSTANCE);

    public final Function2 getIconComposable() {
        return tempComposable;
    }
}
