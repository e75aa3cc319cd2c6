/*
 * Wraps a ModelHolder.Accessors so that calling invoke yields Accessors.readOrder for it,
 * recomputed on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadOrderLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readOrder(this.receiver);
    }

    public ReadOrderLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }
}
