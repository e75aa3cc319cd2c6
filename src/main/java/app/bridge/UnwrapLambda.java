/*
 * Binds a StateBox to a no-argument function; each invoke returns static StateBox.unwrap applied
 * to that same box.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class UnwrapLambda implements Function0 {
    private final StateBox receiver;

    public UnwrapLambda(StateBox stateBox) {
        this.receiver = stateBox;
    }

    @Override
    public Object invoke() {
        return StateBox.unwrap(this.receiver);
    }
}
