/*
 * Defines the theme's default corner radii and extended shapes, each as a plain value and as a
 * composition local, plus Material shapes rounded by the default radii.
 */
@file:JvmName("ThemeDefaults")

package app.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val zeroValues: Radius = Radius()

/**
 * A read with no provider gets a new Radius() from this factory, not the zeroValues instance.
 */
val zeroValuesProvider: ProvidableCompositionLocal<Radius> = staticCompositionLocalOf { Radius() }

// Reads zeroValues, so this must stay after it.
val tintColors: Shapes = Shapes(
    RoundedCornerShape(zeroValues.small),
    RoundedCornerShape(zeroValues.medium),
    RoundedCornerShape(zeroValues.large),
)

val emptyState: ExtendedShapes = ExtendedShapes()

/**
 * Likewise, a read with no provider gets a new ExtendedShapes(), not emptyState.
 */
val emptyStateProvider: ProvidableCompositionLocal<ExtendedShapes> = staticCompositionLocalOf { ExtendedShapes() }
