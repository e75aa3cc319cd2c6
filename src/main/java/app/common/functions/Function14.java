package app.common.functions;

import ob.Function;

/**
 * Empty interface; any behaviour comes from Function alone.
 */
public interface Function14 extends Function {
}
