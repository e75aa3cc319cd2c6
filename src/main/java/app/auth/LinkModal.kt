/*
 * Modal title, body and two-string callback, defaulting to empty strings and no-op.
 */
package app.auth

data class LinkModal(
    val title: String = "",
    val body: String = "",
    val setScreenContent: (String, String) -> Unit = { _: String, _: String -> },
)
