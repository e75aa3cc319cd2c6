/*
 * Draws a full-screen white pending screen inside ContentScreen, with a progress ring on top, a
 * bold centered message beneath it and an optional full-width skip button at the bottom. The
 * caller supplies the progress value, the text and the skip callback, and decides whether the
 * button is shown.
 */
package com.ralmetia.pricing.controllers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.ContentScreen
import app.design.seedColor
import app.design.getThemeFontFamily
import app.pricing.view.ProgressRing
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun showPendingBanner(progress : Float, pendingText : String, hideSkip: Boolean, onSkipClicked: () -> Unit) {
    ContentScreen {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weight(1f) lets the ring take all the height left over after the text and
            // button, which pushes them to the bottom of the column.
            ProgressRing(seedColor, progress, Modifier.padding(40.dp).weight(1f))
            Text(pendingText, Modifier.padding(40.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = getThemeFontFamily(), textAlign = TextAlign.Center)

            // When hideSkip is true the button is not composed at all, so onSkipClicked can never
            // be called.
            if (!hideSkip) {
                TextButton(onClick = onSkipClicked, modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp, 20.dp)) {
                    Text("Skip Now")
                }
            }
        }
    }
}
