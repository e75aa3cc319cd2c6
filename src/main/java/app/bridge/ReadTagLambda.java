/*
 * No-argument function holding a ModelHolder.Accessors; each invoke returns the result of static
 * Accessors.readTag on it.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadTagLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    public ReadTagLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readTag(this.receiver);
    }
}
