package app.ui2

/**
 * The layout of ModalAlertDialog: DEFAULT puts the two actions side by side under the message,
 * STACKED stacks them as text actions, CENTERED centres the text buttons.
 */
enum class DialogStyle {
    DEFAULT,
    STACKED,
    CENTERED,
}
