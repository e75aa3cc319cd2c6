package app.theme

import androidx.compose.ui.graphics.Color
import app.design.containerHigh
import app.design.surfaceContainerLight

/** The AUS findings' action rows: the accent tint of a finding's recommendations, the neutral one of the others (app.aus.findings). */
val AccentContainer: Color = containerHigh
val NeutralContainer: Color = surfaceContainerLight
