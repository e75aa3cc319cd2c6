/*
 * No-argument function over an AssignmentProvider; invoke passes it to static
 * AssignmentProvider.validateItems and returns that result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ValidateItemsLambda implements Function0 {
    private final AssignmentProvider receiver;

    public ValidateItemsLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.validateItems(this.receiver);
    }
}
