/*
 * No-argument function over a ModelHolder.Accessors; invoke forwards it to Accessors.readCount and
 * returns that result as an Object.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadCountLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readCount(this.receiver);
    }

    public ReadCountLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }
}
