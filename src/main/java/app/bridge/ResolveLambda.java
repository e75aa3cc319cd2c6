/*
 * One-argument function binding a Resolver and an AssignmentProvider. invoke casts its argument to
 * f_2 and passes resolver, provider and argument to Resolver.resolve; an argument of another type
 * throws ClassCastException before resolve runs.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import qc.f_2;

class ResolveLambda implements Function1 {
    private final AssignmentProvider.Resolver receiver;
    private final AssignmentProvider context;

    @Override
    public Object invoke(Object p1) {
        return AssignmentProvider.Resolver.resolve(this.receiver, this.context, (f_2) p1);
    }

    public ResolveLambda(AssignmentProvider.Resolver resolver, AssignmentProvider assignmentProvider) {
        this.receiver = resolver;
        this.context = assignmentProvider;
    }
}
