/*
 * Holds two route content lambdas for animated navigation destinations; both receive the back
 * stack entry and draw nothing.
 */
package app.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object NavRouteComposables {
    val routeContentA: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }
    val routeContentB: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }
}
