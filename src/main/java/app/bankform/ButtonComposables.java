/*
 * Builds four composable lambdas once, at class load, by wrapping a singleton content class from
 * this package in ComposableLambdas.composableLambda with a fixed integer key and a false flag.
 * The first three show a text label from a string resource. The fourth takes a ColorUtils value
 * and passes it to an icon call.
 */
package app.bankform;

import app.common.functions.Function2;
import app.common.functions.Function3;

import core.Unit;

import graphics.ColorUtils;

import lambdas.ComposableLambdas;

import runtime.Composer;

public final class ButtonComposables {
    public static final ButtonComposables INSTANCE = new ButtonComposables();
    /**
     * These fields are public and not final, so each getter returns whatever is assigned at the
     * moment it is called.
     */
    public static Function2<Composer, Number, Unit> lambda1 = ComposableLambdas.composableLambda(1550567927, false, ButtonLambda1.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda2 = ComposableLambdas.composableLambda(-860261142, false, ButtonLambda2.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda3 = ComposableLambdas.composableLambda(1165573457, false, ButtonLambda3.INSTANCE);
    public static Function3<ColorUtils, Composer, Number, Unit> lambda4 = ComposableLambdas.composableLambda(-1162162867, false, ButtonIconLambda.INSTANCE);

    public final Function2<Composer, Number, Unit> getLambda1() {
        return lambda1;
    }

    public final Function2<Composer, Number, Unit> getLambda2() {
        return lambda2;
    }

    public final Function2<Composer, Number, Unit> getLambda3() {
        return lambda3;
    }

    public final Function3<ColorUtils, Composer, Number, Unit> getLambda4() {
        return lambda4;
    }
}
