/*
 * Holds an AssignmentProvider; invoke delegates to static AssignmentProvider.resetItems with it
 * and returns whatever that call returns.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ResetItemsLambda implements Function0 {
    private final AssignmentProvider receiver;

    public ResetItemsLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.resetItems(this.receiver);
    }
}
