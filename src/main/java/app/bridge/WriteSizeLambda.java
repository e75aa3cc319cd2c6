/*
 * One-argument function over a ModelHolder.Mutators; invoke casts its argument to f_2, throwing
 * ClassCastException for other types, then returns Mutators.writeSize's result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import qc.f_2;

class WriteSizeLambda implements Function1 {
    private final ModelHolder.Mutators receiver;

    @Override
    public Object invoke(Object p1) {
        return ModelHolder.Mutators.writeSize(this.receiver, (f_2) p1);
    }

    public WriteSizeLambda(ModelHolder.Mutators mutators) {
        this.receiver = mutators;
    }
}
