/*
 * Builds four shared Function2 values during static initialisation, each by passing its own
 * integer, false and one SingletonsGLambda INSTANCE to ComposableLambdaKt.c; the getters return
 * the fields' current values. textContent1 and textContent2 wrap the two text lambdas,
 * agentContent wraps the Agent2.Content call, and emptyStateContent wraps the
 * EmptyStatesKt.EmptyState call.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;

import s0.ComposableLambdaKt;

// Composable lambda singletons used by the chat screens.
public final class SingletonsG {
    public static final SingletonsG INSTANCE = new SingletonsG();

    public static Function2 textContent1 = ComposableLambdaKt.c(1679532251, false, SingletonsGLambda1.INSTANCE);

    public static Function2 textContent2 = ComposableLambdaKt.c(-1271788053, false, SingletonsGLambda2.INSTANCE);

    public static Function2 agentContent = ComposableLambdaKt.c(-688223450, false, SingletonsGLambda3.INSTANCE);

    public static Function2 emptyStateContent = ComposableLambdaKt.c(318751783, false, SingletonsGLambda4.INSTANCE);

    public final Function2 getTextContent1() {
        return textContent1;
    }

    public final Function2 getTextContent2() {
        return textContent2;
    }

    public final Function2 getAgentContent() {
        return agentContent;
    }

    public final Function2 getEmptyStateContent() {
        return emptyStateContent;
    }
}
