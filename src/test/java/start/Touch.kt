package start

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.res.vectorResource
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
        Start.focus(field) // as a finger's tap on it does
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        println("typed: $label=$text")
        Start.idle()
        return
    }
    throw AssertionError("no Compose node shows $label")
}

private fun call(target: Any, method: String): Any? =
    target.javaClass.getMethod(method).apply { isAccessible = true }.invoke(target)

private fun painters(layoutNode: Any, out: MutableList<Painter>) {
    @Suppress("UNCHECKED_CAST")
    for (info in call(layoutNode, "getModifierInfo") as List<ModifierInfo>) {
        val getter = info.modifier.javaClass.methods.firstOrNull { it.name == "getPainter" && it.parameterCount == 0 } ?: continue
        (getter.apply { isAccessible = true }.invoke(info.modifier) as? Painter)?.let(out::add)
    }
    for (child in call(layoutNode, "getChildren\$ui_release") as List<*>) painters(child!!, out)
}

/** The painters that the node and the layout under it draw (Modifier.paint: an Icon's, an Image's). */
fun painters(node: SemanticsNode): List<Painter> =
    mutableListOf<Painter>().also { painters(call(node, "getLayoutNode\$ui_release")!!, it) }

private fun showsText(node: SemanticsNode): Boolean =
    node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { showsText(it) }

/** The drawable each vector that painterResource loaded came from, by its paths (the very lists its painter draws). */
private fun loaded(context: Context): Map<Any?, Int> {
    val out = java.util.IdentityHashMap<Any?, Int>()
    fun field(target: Any, cls: Class<*>, name: String): Any? =
        runCatching { cls.getDeclaredField(name).apply { isAccessible = true }.get(target) }.getOrNull()
    val controller = field(context.applicationContext, android.app.Application::class.java, "mCallbacksController") ?: return out
    // Compose keeps its image vector cache in the callbacks it registers with the application
    for (callbacks in field(controller, controller.javaClass, "mComponentCallbacks") as? List<*> ?: return out) {
        val cache = callbacks!!.javaClass.declaredFields.firstOrNull { it.type.simpleName == "ImageVectorCache" }?.apply { isAccessible = true }?.get(callbacks) ?: continue
        for ((key, entry) in field(cache, cache.javaClass, "map") as Map<*, *>) {
            val image = (entry as java.lang.ref.WeakReference<*>).get()?.let { call(it, "getImageVector") as ImageVector } ?: continue
            mutableListOf<Pair<Any?, Any?>>().also { fills(image.root, it) }.forEach { out[it.first] = call(key!!, "getId") as Int }
        }
    }
    return out
}

/** The paths of an image vector, or of a vector painter's components (as rememberVectorPainter made them from the image), with their fills. */
private fun fills(component: Any, out: MutableList<Pair<Any?, Any?>>) {
    if (component is VectorPath) out += component.pathData to component.fill
    if (component is VectorGroup) component.forEach { fills(it, out) }
    if (component.javaClass.simpleName == "PathComponent") out += call(component, "getPathData") to call(component, "getFill")
    else if (component.javaClass.simpleName == "GroupComponent")
        (component.javaClass.getDeclaredField("children").apply { isAccessible = true }.get(component) as List<*>).forEach { fills(it!!, out) }
}

/**
 * The icon button (a clickable node without text or content description) that draws the icon [key]
 * names: its drawable's resource name (icInfo), or a Material icon's name (MoreVert); or null.
 * Compose holds the vectors it loaded weakly: once they are collected, it is the one button (with no
 * description under it) that draws the drawable's paths and fills.
 */
fun iconButton(root: SemanticsNode, key: String, context: Context): SemanticsNode? {
    if (!key.matches(Regex("[A-Za-z][A-Za-z0-9_.]*"))) return null
    val loaded by lazy { loaded(context) }
    val wanted by lazy {
        val id = context.resources.getIdentifier(key, "drawable", context.packageName)
        if (id == 0) null else runCatching { mutableListOf<Pair<Any?, Any?>>().also { fills(ImageVector.vectorResource(context.theme, context.resources, id).root, it) } }.getOrNull()
    }
    val alike = mutableListOf<SemanticsNode>() // the buttons, without a description under them, that draw the drawable's paths and fills
    fun walk(node: SemanticsNode): SemanticsNode? {
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.ContentDescription) == null && !showsText(node)) {
            for (painter in painters(node)) {
                if (painter !is VectorPainter) continue
                val name = call(painter, "getName\$ui_release") as String
                val drawn = mutableListOf<Pair<Any?, Any?>>().also { fills(call(call(painter, "getVector\$ui_release")!!, "getRoot")!!, it) }
                val id = drawn.firstNotNullOfOrNull { loaded[it.first] }
                if (name == key || name.endsWith(".$key") || (id != null && context.resources.getResourceEntryName(id) == key)) return node
                if (id == null && !described(node) && wanted != null && wanted == drawn) alike += node
            }
        }
        return node.children.firstNotNullOfOrNull { walk(it) }
    }
    return walk(root) ?: alike.singleOrNull()
}

private fun described(node: SemanticsNode): Boolean =
    node.config.getOrNull(SemanticsProperties.ContentDescription) != null || node.children.any { described(it) }
