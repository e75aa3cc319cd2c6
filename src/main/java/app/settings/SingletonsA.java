package app.settings;

import Bb.Function2;

import s0.ComposableLambdaKt;

// Composable lambda singleton that renders a single text.
public final class SingletonsA {
    public static final SingletonsA INSTANCE = new SingletonsA();

    /**
     * Built once when the class loads, so every getTextContent call returns this same shared
     * instance.
     */
    public static Function2 textContent = ComposableLambdaKt.c(-941729598, false, SingletonsALambda.INSTANCE);

    public final Function2 getTextContent() {
        return textContent;
    }
}
