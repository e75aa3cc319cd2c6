/*
 * Builds two composable lambdas once, at class load. Each wraps the singleton of a text-label
 * class under a fixed integer key and a false flag.
 */
package app.bankform;

import app.common.functions.Function2;

import core.Unit;

import lambdas.ComposableLambdas;

import runtime.Composer;

public final class DialogComposables {
    public static final DialogComposables INSTANCE = new DialogComposables();
    /**
     * These fields are not final, so the getters return whatever is currently assigned.
     */
    public static Function2<Composer, Number, Unit> lambda1 = ComposableLambdas.composableLambda(-44748669, false, DialogLambda1.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda2 = ComposableLambdas.composableLambda(1465273156, false, DialogLambda2.INSTANCE);

    public final Function2<Composer, Number, Unit> getLambda1() {
        return lambda1;
    }

    public final Function2<Composer, Number, Unit> getLambda2() {
        return lambda2;
    }
}
