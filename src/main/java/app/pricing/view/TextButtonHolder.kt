/*
 * Supplies row content for a text button: a resource string label that stretches across the row,
 * followed by an image with 8 dp padding. The lambda's RowScope receiver is passed on explicitly,
 * so the nested composable can use the row-only weight modifier.
 */
package app.pricing.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.TextStyles
import app.design.ThemeAccessors
import app.graphql.ResourceIds2

object TextButtonHolder {
  /**
   * Inside this lambda, `this` is the RowScope of the button's row.
   */
  val textButtonContent: @Composable (RowScope.() -> Unit) = {
    TextButtonContent.RenderLabel(rowScope = this)
  }

  private object TextButtonContent {

    @Composable
    fun RenderLabel(rowScope: RowScope) {
      val labelRes = stringResource(ResourceIds2.text_button_label)
      Text(
        labelRes,
        modifier = with(rowScope) { Modifier.weight(1f, true) },
        color = Color.Companion.a(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Companion.d(),
        fontFamily = TextStyles.themeFontFamily,
        textAlign = TextAlign.Companion.b()
      )
      Image(
        painterResource(ThemeAccessors.theme.colors.separatorColor),
        contentDescription = null,
        modifier = Modifier.padding(8.dp)
      )
    }
  }
}
