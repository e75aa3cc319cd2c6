package app.report

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The lowest and highest credit score that the ring spans. */
private const val MIN_SCORE = 300
private const val MAX_SCORE = 850

/**
 * A credit score as a number inside a ring that fills from [MIN_SCORE] to [MAX_SCORE]; scores
 * outside the span show an empty or a full ring.
 */
@Composable
fun ScoreIndicator(
    color: Color,
    strokeWidth: Dp,
    score: Int,
) {
    val progress = ((score - MIN_SCORE).toFloat() / (MAX_SCORE - MIN_SCORE)).coerceIn(0f, 1f)
    Box(contentAlignment = Alignment.Center, modifier = Modifier.size(160.dp)) {
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.size(160.dp),
            color = color,
            strokeWidth = strokeWidth,
        )
        Text(text = score.toString(), fontSize = 40.sp, fontWeight = FontWeight.Bold)
    }
}
