/*
 * Builds nine shared Function2 values during static initialisation, each by passing its own
 * integer, false and the INSTANCE of the same-numbered SingletonsBLambda class to
 * ComposableLambdaKt.c. As a result textContentN always pairs with SingletonsBLambdaN, and
 * getTextContentN returns field N's current value. Each wrapped lambda emits one text from the
 * same-numbered Strings.singletonsBText entry.
 */
package app.settings;

import Bb.Function2;

import s0.ComposableLambdaKt;

// Composable lambda singletons that each render a single text.
public final class SingletonsB {
    /**
     * INSTANCE is created before the nine fields are initialised, since static initialisers run in
     * textual order; the class holds no instance state, so INSTANCE only serves as the receiver
     * for the getters.
     */
    public static final SingletonsB INSTANCE = new SingletonsB();

    public static Function2 textContent1 = ComposableLambdaKt.c(302682762, false, SingletonsBLambda1.INSTANCE);

    public static Function2 textContent2 = ComposableLambdaKt.c(-73483488, false, SingletonsBLambda2.INSTANCE);

    public static Function2 textContent3 = ComposableLambdaKt.c(1017850953, false, SingletonsBLambda3.INSTANCE);

    public static Function2 textContent4 = ComposableLambdaKt.c(-984460376, false, SingletonsBLambda4.INSTANCE);

    public static Function2 textContent5 = ComposableLambdaKt.c(-786938203, false, SingletonsBLambda5.INSTANCE);

    public static Function2 textContent6 = ComposableLambdaKt.c(1308195591, false, SingletonsBLambda6.INSTANCE);

    public static Function2 textContent7 = ComposableLambdaKt.c(-1712330098, false, SingletonsBLambda7.INSTANCE);

    public static Function2 textContent8 = ComposableLambdaKt.c(580325869, false, SingletonsBLambda8.INSTANCE);

    public static Function2 textContent9 = ComposableLambdaKt.c(-1421985460, false, SingletonsBLambda9.INSTANCE);

    public final Function2 getTextContent1() {
        return textContent1;
    }

    public final Function2 getTextContent2() {
        return textContent2;
    }

    public final Function2 getTextContent3() {
        return textContent3;
    }

    public final Function2 getTextContent4() {
        return textContent4;
    }

    public final Function2 getTextContent5() {
        return textContent5;
    }

    public final Function2 getTextContent6() {
        return textContent6;
    }

    public final Function2 getTextContent7() {
        return textContent7;
    }

    public final Function2 getTextContent8() {
        return textContent8;
    }

    public final Function2 getTextContent9() {
        return textContent9;
    }
}
