/*
 * Builds ten composable lambdas once, at class load. Each wraps the singleton of one TextLambda
 * class in ComposableLambdas.composableLambda with a fixed integer key and a false flag. Each
 * wrapped class looks up its own string resource and shows it through TextComposable.text. Callers
 * reach the lambdas through INSTANCE's getters or through the static fields directly.
 */
package app.bankform;

import app.common.functions.Function2;

import core.Unit;

import lambdas.ComposableLambdas;

import runtime.Composer;

public final class TextComposables2 {
    /**
     * INSTANCE holds no state of its own; it only exposes the getters.
     */
    public static final TextComposables2 INSTANCE = new TextComposables2();
    /**
     * Field numbers match the TextLambda class numbers; for example, lambda10 wraps TextLambda10.
     */
    public static Function2<Composer, Number, Unit> lambda1 = ComposableLambdas.composableLambda(-2066958970, false, TextLambda1.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda2 = ComposableLambdas.composableLambda(880380654, false, TextLambda2.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda3 = ComposableLambdas.composableLambda(-4355153, false, TextLambda3.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda4 = ComposableLambdas.composableLambda(-588819250, false, TextLambda4.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda5 = ComposableLambdas.composableLambda(134471183, false, TextLambda5.INSTANCE);
    /**
     * The fields are public and not final, so reassigning one changes what its getter returns from
     * then on.
     */
    public static Function2<Composer, Number, Unit> lambda6 = ComposableLambdas.composableLambda(-121052186, false, TextLambda6.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda7 = ComposableLambdas.composableLambda(-1005787993, false, TextLambda7.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda8 = ComposableLambdas.composableLambda(-2059060564, false, TextLambda8.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda9 = ComposableLambdas.composableLambda(-2137050835, false, TextLambda9.INSTANCE);
    public static Function2<Composer, Number, Unit> lambda10 = ComposableLambdas.composableLambda(-95837306, false, TextLambda10.INSTANCE);

    public final Function2<Composer, Number, Unit> getLambda1() {
        return lambda1;
    }

    /**
     * The getters are ordered by the string order of their names, which puts getLambda10 second;
     * each one only returns its static field.
     */
    public final Function2<Composer, Number, Unit> getLambda10() {
        return lambda10;
    }

    public final Function2<Composer, Number, Unit> getLambda2() {
        return lambda2;
    }

    public final Function2<Composer, Number, Unit> getLambda3() {
        return lambda3;
    }

    public final Function2<Composer, Number, Unit> getLambda4() {
        return lambda4;
    }

    public final Function2<Composer, Number, Unit> getLambda5() {
        return lambda5;
    }

    public final Function2<Composer, Number, Unit> getLambda6() {
        return lambda6;
    }

    public final Function2<Composer, Number, Unit> getLambda7() {
        return lambda7;
    }

    public final Function2<Composer, Number, Unit> getLambda8() {
        return lambda8;
    }

    public final Function2<Composer, Number, Unit> getLambda9() {
        return lambda9;
    }
}
