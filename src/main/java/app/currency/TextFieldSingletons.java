/*
 * Builds, at class initialization, one composable lambda for each label or prefix body, each with
 * its own fixed key, and keeps them in public static fields.
 */
package app.currency;

import Bb.Function2;
import Bb.Function3;
import s0.ComposableLambdaKt;

public final class TextFieldSingletons {

    public static final TextFieldSingletons INSTANCE = new TextFieldSingletons();
    /**
     * Non-final statics: reassigning one changes what every later reader gets; only the prefix
     * lambda has a getter.
     */
    public static Function3 prefixSymbolLambda = ComposableLambdaKt.composableLambdaInstance(1322427350, false, PrefixSymbolContent.INSTANCE);
    public static Function2 amountLabelLambda = ComposableLambdaKt.composableLambdaInstance(-239095593, false, AmountLabelContent.INSTANCE);
    public static Function2 zeroLabelLambda = ComposableLambdaKt.composableLambdaInstance(-62767336, false, ZeroLabelContent.INSTANCE);
    public static Function2 bananaHintLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1701086474, false, BananaHintLabelContent.INSTANCE);

    public final Function3 getPrefixSymbolLambda() {
        return prefixSymbolLambda;
    }
}
