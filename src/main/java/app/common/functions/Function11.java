/*
 * Marker extending kotlin.Function; it declares no methods of its own.
 */
package app.common.functions;

import kotlin.Function;

public interface Function11 extends Function {
}
