package app.component;

/**
 * The common base of the screen and session components; each adds its own getter.
 */
public interface ComponentBase {
}
