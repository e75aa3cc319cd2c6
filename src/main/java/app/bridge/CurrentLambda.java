/*
 * Wraps a ModelHolder as a no-argument function whose invoke returns ModelHolder.current for that
 * holder.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class CurrentLambda implements Function0 {
    private final ModelHolder receiver;

    public CurrentLambda(ModelHolder modelHolder) {
        this.receiver = modelHolder;
    }

    @Override
    public Object invoke() {
        return ModelHolder.current(this.receiver);
    }
}
