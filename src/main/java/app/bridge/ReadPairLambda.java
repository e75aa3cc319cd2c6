/*
 * Stores a ModelHolder.Accessors and a ModelHolder; invoke hands both, in that order, to static
 * Accessors.readPair and returns what it gives.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadPairLambda implements Function0 {
    private final ModelHolder.Accessors receiver;
    private final ModelHolder context;

    public ReadPairLambda(ModelHolder.Accessors accessors, ModelHolder modelHolder) {
        this.receiver = accessors;
        this.context = modelHolder;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readPair(this.receiver, this.context);
    }
}
