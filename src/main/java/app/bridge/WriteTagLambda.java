/*
 * Holds a ModelHolder.Mutators; invoke casts its one argument to f_2 and returns Mutators.writeTag
 * for both, failing at the cast on a wrong type.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import qc.f_2;

class WriteTagLambda implements Function1 {
    private final ModelHolder.Mutators receiver;

    @Override
    public Object invoke(Object p1) {
        return ModelHolder.Mutators.writeTag(this.receiver, (f_2) p1);
    }

    public WriteTagLambda(ModelHolder.Mutators mutators) {
        this.receiver = mutators;
    }
}
