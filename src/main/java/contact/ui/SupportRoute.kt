/*
 * Route strings that navigation matches: SupportEntrance names the nested graph and Main its start
 * destination.
 */
package contact.ui

sealed class SupportRoute(val route: String) {
    data object Main : SupportRoute("SupportMain")
    data object SupportEntrance : SupportRoute("SupportEntrance")
}
