/*
 * Adapts a ModelHolder.Accessors to a no-argument function whose invoke returns Accessors.readSize
 * for that accessor object.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadSizeLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readSize(this.receiver);
    }

    public ReadSizeLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }
}
