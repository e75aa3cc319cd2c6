/*
 * Three-argument callback; invoke takes three Objects and returns an Object.
 */
package app.common.functions;

import kotlin.Function;

public interface Function3 extends Function {
   Object invoke(Object p1, Object p2, Object p3);
}
