/*
 * Defines the color palette: numbered swatches default to shared top-level colors, and semantic
 * names default to those swatches. Kotlin evaluates constructor defaults in order, so each alias
 * follows any swatch the caller overrides; passing brand03 also changes brand and onBrand.
 */
package app.design

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.forms3.isDarkColor

/**
 * onBrand is white when isDarkColor judges brand03 dark and primary03 otherwise; for example,
 * overriding only primary03 also recolors text, primary and that light-brand choice.
 */
data class SNColors(
    val primary01: Color = primaryTint,
    val primary02: Color = primaryVariant,
    val primary03: Color = secondaryTint,
    val primary04: Color = tertiaryTint,
    val white: Color = app.design.white,
    val gray01: Color = surfaceLight,
    val gray02: Color = surfaceDim,
    val gray03: Color = surfaceBright,
    val gray04: Color = outlineLight,
    val success01: Color = onSurfaceLight,
    val success02: Color = onSurfaceVariant,
    val success03: Color = errorLight,
    val success04: Color = errorDark,
    val warning01: Color = warningLight,
    val warning02: Color = successLight,
    val warning03: Color = infoLight,
    val warning04: Color = neutralLight,
    val error01: Color = backgroundLight,
    val error02: Color = surfaceContainerLight,
    val error03: Color = containerHigh,
    val error04: Color = containerLow,
    val brand03: Color = blendedPrimary,
    val brand01: Color = blendedSecondary,
    val brand02: Color = seedColor,
    val brand04: Brush = horizontalBrandGradient,
    val brand05: Brush = verticalBrandGradient,
    // Semantic aliases
    val text: Color = primary03,
    val subText: Color = primary01,
    val background: Color = white,
    val primary: Color = primary03,
    val success: Color = success03,
    val successBG: Color = success01,
    val warning: Color = warning03,
    val warningBG: Color = warning01,
    val error: Color = error03,
    val errorBG: Color = error01,
    val brand: Color = brand03,
    val onBrand: Color = if (isDarkColor(brand03)) white else primary03,
    val brandBG: Color = brand01,
)
