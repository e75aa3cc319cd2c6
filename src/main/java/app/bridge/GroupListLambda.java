/*
 * Holds a List and passes that same list object to Group.groupList on each invoke, returning the
 * result.
 */
package app.bridge;

import java.util.List;
import kotlin.jvm.functions.Function0;

class GroupListLambda implements Function0 {
    private final List items;

    public GroupListLambda(List list) {
        this.items = list;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.Group.groupList(this.items);
    }
}
