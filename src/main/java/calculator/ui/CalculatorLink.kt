/*
 * Converts remote CalcLink entries into UI CalculatorLink values, and always places a fixed "View
 * Old Calculator" entry with the url string openOldCalc ahead of them.
 */
package calculator.ui

import app.velderio.remote.CalcLink

class CalculatorLink(
    val linkText: String,
    val url: String,
) {
    companion object {

        fun List<CalcLink>.withDefaultLinks(): List<CalculatorLink> {
            // The fixed entry comes first and remote links follow in their input order, so an
            // empty input yields a one-item list.
            return mutableListOf(
                CalculatorLink(
                    linkText = "View Old Calculator",
                    url = "openOldCalc",
                )
            ).apply {
                this@withDefaultLinks.forEach {
                    add(
                        CalculatorLink(
                            linkText = it.linkText,
                            url = it.url,
                        )
                    )
                }
            }
        }
    }
}
