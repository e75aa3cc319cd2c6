/*
 * No-argument function bound to a Group; invoke calls Group.groupKey with the stored group and
 * returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class GroupKeyLambda implements Function0 {
    private final AssignmentProvider.Group receiver;

    public GroupKeyLambda(AssignmentProvider.Group group) {
        this.receiver = group;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.Group.groupKey(this.receiver);
    }
}
