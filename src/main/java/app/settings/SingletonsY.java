package app.settings;

import Bb.Function2;

import s0.ComposableLambdaKt;

// Composable lambda singleton that renders a single text.
public final class SingletonsY {
    public static final SingletonsY INSTANCE = new SingletonsY();

    /**
     * Built once when the class loads, so every getTextContent call returns this same shared
     * instance.
     */
    public static Function2 textContent = ComposableLambdaKt.c(-431995138, false, SingletonsYLambda.INSTANCE);

    public final Function2 getTextContent() {
        return textContent;
    }
}
