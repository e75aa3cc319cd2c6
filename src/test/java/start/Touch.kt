package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

private fun composeRoots(view: View): List<View> =
    (if (view is RootForTest && view.isShown) listOf(view) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

private fun find(node: SemanticsNode, text: String): SemanticsNode? {
    if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
    return node.children.firstNotNullOfOrNull { find(it, text) }
}

/**
 * Types [text] into the Compose text field that [label] names: the first field at or after the node
 * that shows the label (a label drawn above its field, or inside it as Material's), through the
 * field's set-text action, and runs the looper.
 */
fun typeInto(activity: Activity, label: String, text: String) {
    for (root in composeRoots(activity.window.decorView)) {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        walk((root as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val at = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        if (at < 0) continue
        val field = (nodes.subList(0, at + 1).lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && find(it, label) != null }
            ?: nodes.drop(at).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null })
            ?: throw AssertionError("no Compose text field after the label $label")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        println("typed: $label=$text")
        Start.idle()
        return
    }
    throw AssertionError("no Compose node shows $label")
}
