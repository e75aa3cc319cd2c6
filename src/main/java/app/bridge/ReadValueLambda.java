/*
 * Binds a ModelHolder.Accessors and, whenever invoked, forwards it to Accessors.readValue and
 * returns that value as an Object.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadValueLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readValue(this.receiver);
    }

    public ReadValueLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }
}
