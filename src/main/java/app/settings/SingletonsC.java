package app.settings;

import Bb.Function2;

import s0.ComposableLambdaKt;

// Composable lambda singleton that renders a single text.
public final class SingletonsC {
    public static final SingletonsC INSTANCE = new SingletonsC();

    /**
     * Built once when the class loads, so every getTextContent call returns this same shared
     * instance.
     */
    public static Function2 textContent = ComposableLambdaKt.c(142945887, false, SingletonsCLambda.INSTANCE);

    public final Function2 getTextContent() {
        return textContent;
    }
}
