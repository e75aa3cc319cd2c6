package ui.style

/**
 * Base of the draw styles of this package (Stroke). Compose's own DrawStyle is sealed, so it
 * cannot be extended here.
 */
abstract class DrawStyle
