package app.common.functions;

import ob.Function;

/**
 * Declares nothing itself; it only extends Function.
 */
public interface Function21 extends Function {
}
