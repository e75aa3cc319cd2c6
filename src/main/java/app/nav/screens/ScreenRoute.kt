package app.nav.screens

/**
 * Each route names one destination; MimeroEntrance is used as the nested graph's own route.
 */
sealed class ScreenRoute(val route: String) {
    data object MimeroEntrance : ScreenRoute("mimeroEntrance")
    data object Main : ScreenRoute("mimeroMain")
    data object Held : ScreenRoute("mimeroHeld")
    data object Draw : ScreenRoute("mimeroDraw")

}
