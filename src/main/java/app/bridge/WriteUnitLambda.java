/*
 * Stores a ModelHolder.Mutators and a ModelHolder; each invoke passes both, mutators first, to
 * static Mutators.writeUnit and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class WriteUnitLambda implements Function0 {
    private final ModelHolder.Mutators receiver;
    private final ModelHolder context;

    public WriteUnitLambda(ModelHolder.Mutators mutators, ModelHolder modelHolder) {
        this.receiver = mutators;
        this.context = modelHolder;
    }

    @Override
    public Object invoke() {
        return ModelHolder.Mutators.writeUnit(this.receiver, this.context);
    }
}
