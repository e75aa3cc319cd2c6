package app.theme

import androidx.compose.ui.graphics.Color

/** Paper colour behind a PDF page: fills the page slot while its bitmap renders and under the image. */
val PageBackground = Color.White
