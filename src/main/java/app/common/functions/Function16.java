package app.common.functions;

import ob.Function;

/**
 * Marker type; it adds no methods to Function.
 */
public interface Function16 extends Function {
}
