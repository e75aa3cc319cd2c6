package snui

/**
 * The looks of an SNUI button; XML's snuiButtonStyle gives them as "1", "2" and "3" in this order.
 */
enum class SnuiButtonStyle {
    DISABLED,
    ENABLED,
    INVERTED,
}
