/*
 * Adapts an AssignmentProvider to a no-argument function; every invoke calls static
 * AssignmentProvider.removeItems on it and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class RemoveItemsLambda implements Function0 {
    private final AssignmentProvider receiver;

    public RemoveItemsLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.removeItems(this.receiver);
    }
}
