package app.common.functions;

import ob.Function;

/**
 * Callable with no arguments; its result is an untyped Object.
 */
public interface Function0 extends Function {
   Object invoke();
}
