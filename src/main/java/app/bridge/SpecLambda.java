/*
 * Binds an AssignmentProvider and an app.proto g_2; invoke passes both to Resolver.spec, a
 * Resolver method called here with the provider as its first argument.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import app.proto.g_2;

class SpecLambda implements Function0 {
    private final AssignmentProvider receiver;
    private final g_2 context;

    public SpecLambda(AssignmentProvider assignmentProvider, g_2 spec) {
        this.receiver = assignmentProvider;
        this.context = spec;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.Resolver.spec(this.receiver, this.context);
    }
}
