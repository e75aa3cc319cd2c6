@file:JvmName("ShapeDefaults")

package app.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The provider's factory fills every level with Dp.Unspecified, so a read with no provider gets
 * no elevation values.
 */
val shapesProvider: ProvidableCompositionLocal<CustomElevation> = staticCompositionLocalOf {
    CustomElevation(Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified)
}

/**
 * The fixed levels 0, 4, 6, 8 and 10 differ from the provider's factory, so this is not what the
 * provider supplies by default.
 */
val defaultShapes: CustomElevation = CustomElevation(0.dp, 4.dp, 6.dp, 8.dp, 10.dp)
