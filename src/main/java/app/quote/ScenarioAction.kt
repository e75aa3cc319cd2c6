/*
 * Lists the scenario UI actions: selecting an index or a product, cancelling, dismissing, and
 * applying a scenario with its position and flags.
 */
package app.quote

sealed class ScenarioAction {
    class SelectIndex(val selectedIndex:Int): ScenarioAction()
    class Cancel(): ScenarioAction()
    class Dismiss(): ScenarioAction()
    class SelectProduct(val index: Int, val product: Product): ScenarioAction()
    class ApplyScenario(
        val index: Int,
        val count: Int,
        val isSelected: Boolean,
        val isDisplayed: Boolean,
        val scenario: ScenarioDetails
    ): ScenarioAction()

}
