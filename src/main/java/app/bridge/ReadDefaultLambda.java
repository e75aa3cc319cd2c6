/*
 * Binds both a ModelHolder.Accessors and a ModelHolder; each invoke passes them, accessors first,
 * to static Accessors.readDefault and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ReadDefaultLambda implements Function0 {
    private final ModelHolder.Accessors receiver;
    private final ModelHolder context;

    public ReadDefaultLambda(ModelHolder.Accessors accessors, ModelHolder modelHolder) {
        this.receiver = accessors;
        this.context = modelHolder;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Accessors.readDefault(this.receiver, this.context);
    }
}
