/*
 * Creates one shared Function2 during static initialisation by passing an integer, false and
 * SingletonsHLambda.INSTANCE to ComposableLambdaKt.c; getTextContent returns the field's current
 * value.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;

import s0.ComposableLambdaKt;

// Composable lambda singleton that renders a single text.
public final class SingletonsH {
    public static final SingletonsH INSTANCE = new SingletonsH();

    public static Function2 textContent = ComposableLambdaKt.c(-1841531769, false, SingletonsHLambda.INSTANCE);

    public final Function2 getTextContent() {
        return textContent;
    }
}
