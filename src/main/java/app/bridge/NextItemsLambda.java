/*
 * No-argument function over an AssignmentProvider; every invoke delegates to static nextItems with
 * that provider and returns the outcome.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class NextItemsLambda implements Function0 {
    private final AssignmentProvider receiver;

    public NextItemsLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.nextItems(this.receiver);
    }
}
