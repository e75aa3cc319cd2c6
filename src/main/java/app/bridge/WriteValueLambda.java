/*
 * One-argument function bound to a ModelHolder.Mutators; the argument is cast to f_2, so other
 * types throw, and Mutators.writeValue's result is returned.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import qc.f_2;

class WriteValueLambda implements Function1 {
    private final ModelHolder.Mutators receiver;

    @Override
    public Object invoke(Object p1) {
        return ModelHolder.Mutators.writeValue(this.receiver, (f_2) p1);
    }

    public WriteValueLambda(ModelHolder.Mutators mutators) {
        this.receiver = mutators;
    }
}
