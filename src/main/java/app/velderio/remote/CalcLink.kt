/*
 * Holds one link as display text paired with its url.
 */
package app.velderio.remote

class CalcLink(
    val linkText: String,
    val url: String,
)
