/*
 * Holds another Function0 and, on invoke, passes that function itself, not its result, to
 * ModelHolder.wrapValue.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class WrapValueLambda implements Function0 {
    private final Function0 receiver;

    public WrapValueLambda(Function0 function0) {
        this.receiver = function0;
    }

    @Override
    public Object invoke() {
        return ModelHolder.wrapValue(this.receiver);
    }
}
