/*
 * Provides a LazyListScope extension lambda that adds one 50dp-tall spacer item to a lazy list.
 */
package app.form2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItems = object {
    val content: LazyListScope.() -> Unit = {
        item { Spacer(modifier = Modifier.height(50.dp)) }
    }
}
