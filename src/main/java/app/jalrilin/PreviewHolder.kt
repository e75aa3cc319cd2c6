/*
 * Holds an empty composable block on CardScope that renders nothing when it is invoked.
 */
package app.jalrilin

import androidx.compose.runtime.Composable
import app.account.inject.CardScope

object PreviewHolder {
    val content: @Composable CardScope.() -> Unit = {}
}
