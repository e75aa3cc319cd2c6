/*
 * One-argument callback; invoke takes one Object and returns one.
 */
package app.common.functions;

import kotlin.Function;

public interface Function1 extends Function {
   Object invoke(Object p1);
}
