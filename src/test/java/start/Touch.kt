package start

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Taps the Compose node that shows [text] with a finger: a press and a release at its centre, sent
 * to the window's Compose view, for the cards that take raw touches (pointerInteropFilter) and so
 * have no click in their semantics, which Start.tap uses. Then runs the looper.
 */
fun touch(activity: Activity, text: String) {
    for (root in composeRoots(activity.window.decorView)) {
        val node = find((root as RootForTest).semanticsOwner.unmergedRootSemanticsNode, text) ?: continue
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        val centre = node.boundsInWindow.center
        val x = centre.x - at[0]
        val y = centre.y - at[1]
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        println("touched: $text at $x,$y")
        Start.idle()
        return
    }
    throw AssertionError("no Compose node shows $text")
}

private fun composeRoots(view: View): List<View> =
    (if (view is RootForTest && view.isShown) listOf(view) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

private fun find(node: SemanticsNode, text: String): SemanticsNode? {
    if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
    return node.children.firstNotNullOfOrNull { find(it, text) }
}
