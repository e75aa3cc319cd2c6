/*
 * No-argument function over an AssignmentProvider; invoke passes the provider to the nested
 * Entry.entries and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class EntriesLambda implements Function0 {
    private final AssignmentProvider receiver;

    public EntriesLambda(AssignmentProvider assignmentProvider) {
        this.receiver = assignmentProvider;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.Entry.entries(this.receiver);
    }
}
