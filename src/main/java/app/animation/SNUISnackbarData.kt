package app.animation

/**
 * Callbacks default to no-ops, so callers may pass only the display data.
 */
data class SNUISnackbarData(
    val snuiSnackbarDisplayData: SnackbarDisplayData,
    val dismissOnClick: Boolean = true,
    val onClick: () -> Unit = { },
    val onDismiss: () -> Unit = { },
)

/** The snackbar data under the name that the screens import it by. */
typealias SnuiSnackbarData = SNUISnackbarData
