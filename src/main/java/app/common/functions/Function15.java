package app.common.functions;

import ob.Function;

/**
 * Has no members of its own; it only extends Function.
 */
public interface Function15 extends Function {
}
