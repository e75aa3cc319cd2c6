/*
 * Four-argument callback; invoke takes four Objects and returns an Object.
 */
package app.common.functions;

import kotlin.Function;

public interface Function4 extends Function {
   Object invoke(Object p1, Object p2, Object p3, Object p4);
}
