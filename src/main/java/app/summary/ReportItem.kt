/*
 * Defines the row types a report screen can show, from string tables and lists to single
 * label/value entries. It also holds the recommendation banner. Recommendation.fromText maps free
 * recommendation text to one of four types, each with fixed resource keys for its assessments and
 * labels. Only the Item entries allow their value to be reassigned.
 */
package app.summary

import java.util.Locale

sealed class ReportItem {
    class ListSection(val list: List<Map<String, String>>) : ReportItem()
    class TableItem(val table: Map<String, String>) : ReportItem()
    class NamedTable(val name: String?, val table: Map<String, String>) : ReportItem()
    class FactorSection(val factors: List<String>) : ReportItem()
    class ScoreSection(
        val name: String?,
        val scores: List<String>
    ) : ReportItem()

    /**
     * assessments and labels hold resource keys. Both approve types carry the credit entry first,
     * then the eligibility entry.
     */
    class Recommendation(
        val type: RecommendationType,
        val assessments: List<String>,
        val labels: List<String>
    ) : ReportItem() {

        enum class RecommendationType {
            APPROVE_ELIGIBLE, APPROVE_INELIGIBLE, REFER_WITH_CAUTION, OUT_OF_SCOPE
        }

        companion object {
            fun fromText(recommendation: String): Recommendation {
                // Locale.ROOT keeps the lowercasing independent of the device language.
                // "Approve/Eligible" becomes "approve/eligible" and takes the eligible branch.
                return recommendation.lowercase(Locale.ROOT).run {
                    when {
                        // Checked before "eligible", which it contains.
                        contains("ineligible") -> Recommendation(
                            RecommendationType.APPROVE_INELIGIBLE,
                            listOf("res:du.approve", "res:du.ineligible"),
                            listOf(
                                "res:du.credit_assessment",
                                "res:du.eligibility_assessment"
                            )
                        )

                        contains("eligible") -> Recommendation(
                            RecommendationType.APPROVE_ELIGIBLE,
                            listOf("res:du.approve", "res:du.eligible"),
                            listOf(
                                "res:du.credit_assessment",
                                "res:du.eligibility_assessment"
                            )
                        )

                        // Reached only when neither eligibility word appears, so "Refer with
                        // Caution" maps here. Text with none of the three words, such as "Refer",
                        // falls through to OUT_OF_SCOPE.
                        contains("caution") -> Recommendation(
                            RecommendationType.REFER_WITH_CAUTION,
                            listOf("res:du.refer_with_caution"),
                            listOf("res:du.caution_label")
                        )

                        else -> Recommendation(
                            RecommendationType.OUT_OF_SCOPE,
                            listOf("res:du.out_of_scope"),
                            listOf("res:du.out_of_scope_message")
                        )
                    }
                }
            }
        }
    }

    /**
     * The three entries share the same label and value shape and differ only by class, so a
     * consumer picks the layout by type.
     */
    sealed class Item : ReportItem() {
        class KeyValueEntry(val label: String, var value: String) : Item()
        class TextEntry(val label: String, var value: String) : Item()
        class NumericEntry(val label: String, var value: String) : Item()
    }
}
