/*
 * Lists the navigation destinations. The route defaults to empty, and only BorrowerSettings
 * declares a route, which takes a borrowerType argument.
 */
package app.screens

enum class Screen(private val route: String = "") {
    WebView,
    BorrowerSwitcher,
    BorrowerSettings("BorrowerSettings/{borrowerType}"),
    Services,
    Letters,
    Notes,
    RequestRevisions,
    CreateEditNote,
    HistoryLog,
    ExitLoader;

    fun getRoute() = route
}
