/*
 * Defines a closed set of singleton keys, each carrying a fixed string in key.
 */
package app.aus.findings

sealed class ResultKey(val key: String) {
    object FindingsListKey : ResultKey("findings_list")
    object RecommendationsKey : ResultKey("recommendations")
    object PreviousFindingDetailKey : ResultKey("previous_finding_detail")
    object ProviderFinishedKey : ResultKey("provider_finished")
}
