/*
 * Binds a ModelHolder.Accessors to a no-argument function; each invoke returns static
 * Accessors.readBound applied to that accessor object.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadBoundLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    public ReadBoundLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readBound(this.receiver);
    }
}
