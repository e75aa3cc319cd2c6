/*
 * Callback with no arguments; invoke returns an Object.
 */
package app.common.functions;

import kotlin.Function;

public interface Function0 extends Function {
   Object invoke();
}
