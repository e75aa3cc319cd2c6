/*
 * Holds a support article's title, subtitle, illustration and URL extension.
 */
package app.dashboard

import app.design.Illustration

data class SupportArticle(
    val title: String,
    val subtitle: String,
    val illustration: Illustration,
    val urlExtension: String,
)
