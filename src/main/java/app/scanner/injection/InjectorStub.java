/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.scanner.injection;

public abstract class InjectorStub {
}
