package com.ralmetia.pricing.controllers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.ContentScreen
import design.seedColor
import app.design.themeFontFamily
import app.pricing.view.ProgressRing
import E0.v0_2
import h1.F_2
import J.b_2
import n1.j_2
import x0.c_2

@Composable
fun showPendingBanner(progress : Float, pendingText : String, hideSkip: Boolean, onSkipClicked: () -> Unit) {
    ContentScreen {
        Column(
            modifier = Modifier
                .background(v0_2.b.i())
                .h()
                .d(),
            verticalArrangement = b_2.a.g(),
            horizontalAlignment = c_2.a.k(),
        ) {
            // weight(1f) gives the ring whatever vertical space the text and button leave, so
            // those keep their natural height.
            ProgressRing(seedColor, progress, Modifier.padding(40.dp).weight(1f))
            Text(pendingText, Modifier.padding(40.dp), fontSize = 16.sp, fontWeight = F_2.s.f(), fontFamily = themeFontFamily, textAlign = j_2.h(j_2.b.a()))

            // When hideSkip is true no button is composed, so onSkipClicked cannot fire from this
            // banner.
            if (!hideSkip) {
                TextButton(onClick = onSkipClicked, modifier = Modifier.h(), contentPadding = PaddingValues(0.dp, 20.dp)) {
                    Text("Skip Now")
                }
            }
        }
    }
}
