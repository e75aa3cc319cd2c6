/*
 * Binds a ModelHolder.Mutators and a ModelHolder; invoke calls static Mutators.writeFlag with
 * both, mutators first, and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class WriteFlagLambda implements Function0 {
    private final ModelHolder.Mutators receiver;
    private final ModelHolder context;

    public WriteFlagLambda(ModelHolder.Mutators mutators, ModelHolder modelHolder) {
        this.receiver = mutators;
        this.context = modelHolder;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Mutators.writeFlag(this.receiver, this.context);
    }
}
