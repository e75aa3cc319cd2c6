/*
 * Holds an AssignmentProvider and, on every invoke, returns whatever static
 * AssignmentProvider.fetchItems yields for that provider.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class FetchItemsLambda implements Function0 {
    private final AssignmentProvider receiver;

    public FetchItemsLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.fetchItems(this.receiver);
    }
}
