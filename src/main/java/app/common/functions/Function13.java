package app.common.functions;

import ob.Function;

/**
 * Declares nothing; it only brings in Function.
 */
public interface Function13 extends Function {
}
