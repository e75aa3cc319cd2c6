/*
 * Adapts an AssignmentProvider to a no-argument Kotlin function: every invoke forwards the stored
 * provider to static AssignmentProvider.createItems and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class CreateItemsLambda implements Function0 {
    private final AssignmentProvider receiver;

    public CreateItemsLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.createItems(this.receiver);
    }
}
