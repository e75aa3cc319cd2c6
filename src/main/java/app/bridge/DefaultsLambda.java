/*
 * Binds an AssignmentProvider.Resolver to a no-argument function; each invoke hands it to static
 * Resolver.defaults and returns that value unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class DefaultsLambda implements Function0 {
    private final AssignmentProvider.Resolver receiver;

    public DefaultsLambda(AssignmentProvider.Resolver resolver) {
        this.receiver = resolver;
    }

    @Override
    public Object invoke() {
        return AssignmentProvider.Resolver.defaults(this.receiver);
    }
}
