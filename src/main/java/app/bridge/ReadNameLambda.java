/*
 * No-argument function bound to a ModelHolder.Accessors; invoke delegates to static
 * Accessors.readName and hands back its return value.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadNameLambda implements Function0 {
    private final ModelHolder.Accessors receiver;

    public ReadNameLambda(ModelHolder.Accessors accessors) {
        this.receiver = accessors;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readName(this.receiver);
    }
}
