/*
 * Binds a Group and returns Group.groupName for it whenever invoked, so the name is fetched again
 * on each call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class GroupNameLambda implements Function0 {
    private final AssignmentProvider.Group receiver;

    public GroupNameLambda(AssignmentProvider.Group group) {
        this.receiver = group;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.Group.groupName(this.receiver);
    }
}
