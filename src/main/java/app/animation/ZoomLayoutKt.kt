/*
 * AnimatedContainer scales and translates its content through a graphics layer and attaches
 * gesture handling, with scale, offset, a movement flag and a gesture key kept as remembered
 * state. From the container and content sizes it works out half the leftover space on each axis
 * and the largest allowed offsets. It then hands the same state objects to the layer block,
 * PanGestureContinuation and ScrollAnimationContinuation, so all of them work on one shared set of
 * values. The accessors below cast those State values, and computeMaxOffsetX/Y and clampOffset
 * hold the bound arithmetic.
 */
package app.animation

import Bb.l_2
import Bb.p_2
import Bb.q_2
import D0.g_2
import D0.m_2
import J.e_2
import P0.S_2
import T0.L_2
import Wc.H_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.graphics.c_2
import androidx.compose.ui.platform.g0_2
import k0.A_2
import androidx.compose.runtime.State as F1_2
import k0.K1_2
import k0.O0_2
import k0.a1_2
import k0.j_2
import androidx.compose.runtime.MutableState as s0_2
import k0.u1_2
import tb.h_2

/**
 * Compose wrapper that applies zoom/pan behavior on top of [content].
 */
fun AnimatedContainer(
    modifier: androidx.compose.ui.d_2?,
    contentSize: m_2?,
    onOffsetChange: l_2?,
    onPinch: l_2?,
    onClick: Bb.a_2?,
    content: q_2,
    composer: k0.l_2,
    changed: Int,
    defaults: Int,
) {
    // Each of the six parameters owns a three-bit slot in dirty: modifier 0xe, contentSize 0x70,
    // onOffsetChange 0x380, onPinch 0x1c00, onClick 0xe000 and content 0x70000. A slot already set
    // in changed is kept. An empty slot is filled from the composer's R or k result, and a
    // defaulted parameter gets both low flag bits of its slot.
    var dirty = changed
    val restartComposer = composer.q(551660759)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // Example: with modifier not defaulted and changed 0, a true R(modifier) gives dirty 4 and
        // a false one gives 2, while a defaulted modifier gives 6.
        dirty = (if (restartComposer.R(modifier)) 4 else 2) or changed
    }
    val sizeDefault = defaults and 2
    var currentSize = contentSize
    if (sizeDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.R(contentSize)) 32 else 16)
    }
    val offsetCallbackDefault = defaults and 4
    var currentOnOffsetChange = onOffsetChange
    if (offsetCallbackDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.k(onOffsetChange)) 256 else 128)
    }
    val pinchDefault = defaults and 8
    var currentOnPinch = onPinch
    if (pinchDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.k(onPinch)) 2048 else 1024)
    }
    val clickDefault = defaults and 0x10
    var currentOnClick = onClick
    if (clickDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.k(onClick)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.k(content)) 131072 else 65536)
    }
    // 74898 is 0x12492, which is 2 in every slot. The mask 0x5b6db keeps bit 0 plus the lowest and
    // highest bit of each slot. The A() branch is therefore taken only when bit 0 is clear, every
    // slot has its lowest bit set and its highest bit clear, and t() returns true. A slot of 2
    // passes, a defaulted 6 passes because 6 & 0b101 = 4 >> 1 leaves the low bit alone, and a slot
    // of 4 fails.
    if ((dirty and 0x5b6db) == 74898 && restartComposer.t()) {
        restartComposer.A()
    } else {
        // Defaults are resolved only when the body runs; the resolved current* values also feed
        // the restart lambda at the end.
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.d_2.e1
        }
        if (sizeDefault != 0) {
            currentSize = null
        }
        if (offsetCallbackDefault != 0) {
            // A defaulted onOffsetChange or onPinch becomes a lambda that ignores its argument and
            // returns ob.J_2.a, so neither handler gets null, while a defaulted onClick stays
            // null.
            currentOnOffsetChange = object : l_2 {
                override fun invoke(p1: Any?): Any? = ob.J_2.a
            }
        }
        currentOnPinch = if (pinchDefault != 0) {
            object : l_2 {
                override fun invoke(p1: Any?): Any? = ob.J_2.a
            }
        } else {
            currentOnPinch
        }
        if (clickDefault != 0) {
            currentOnClick = null
        }
        // On the first pass this slot holds the k0.l_2.a.a() sentinel, so a scope is made from
        // h_2.f and wrapped in A_2. Later passes find the same A_2 and reuse its scope.
        var scopeHolder = restartComposer.f()
        if (scopeHolder === k0.l_2.a.a()) {
            val compositionScope: H_2 = k0.P_2.j(h_2.f, restartComposer)
            val canceller = A_2(compositionScope)
            restartComposer.I(canceller)
            scopeHolder = canceller
        }
        val coroutineScope: H_2 = (scopeHolder as A_2).a()
        val boxModifier = t_2.f(currentModifier, 0.0f, 1, null)
        val size = currentSize
        val offsetCallback = currentOnOffsetChange
        val clickCallback = currentOnClick
        val pinchCallback = currentOnPinch
        // The box body goes in as a lambda; when invoked it casts its three arguments and runs
        // boxContent, which builds all state and the inner node.
        J.d_2.a(boxModifier, null, false, s0.c_2.e(-45952211, true, object : q_2 {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                boxContent(p1 as e_2, p2 as k0.l_2, (p3 as Number).toInt())
                return ob.J_2.a
            }

            fun boxContent(boxScope: e_2, boxComposer: k0.l_2, boxChanged: Int) {
                // This is the same test as the outer one, for two slots. 0x5b keeps bit 0 and the
                // lowest and highest bit of each slot, and 18 needs bit 0 clear and each slot's
                // lowest bit set and highest bit clear.
                if (((if ((boxChanged and 0xe) == 0) boxChanged or (if (boxComposer.R(boxScope)) 4 else 2) else boxChanged) and 0x5b) == 18
                    && boxComposer.t()
                ) {
                    boxComposer.A()
                } else {
                    // Each remembered value sits between S(key) and H(). f() reads the slot,
                    // identity with the sentinel marks the first pass, and I() stores the new
                    // value, so scale starts at 1.0f and keeps the same state object on later
                    // passes.
                    boxComposer.S(1047322621)
                    var scaleHolder = boxComposer.f()
                    val empty = k0.l_2.a
                    if (scaleHolder === empty.a()) {
                        scaleHolder = u1_2.i(1.0f, null, 2, null)
                        boxComposer.I(scaleHolder)
                    }
                    val scale = scaleHolder as s0_2
                    boxComposer.H()
                    // animatedScale is derived by y.c_2.d from the current scale;
                    // applyGraphicsLayer picks it over the raw scale while animateMovement is
                    // true.
                    val animatedScale: F1_2 = y.c_2.d(getScale(scale), null, 0.0f, null, null, boxComposer, 0, 30)
                    boxComposer.S(1047326598)
                    var offsetHolder = boxComposer.f()
                    if (offsetHolder === empty.a()) {
                        offsetHolder = u1_2.i(g_2.d(g_2.b.c()), null, 2, null)
                        boxComposer.I(offsetHolder)
                    }
                    val offset = offsetHolder as s0_2
                    boxComposer.H()
                    // g_2.m and g_2.n split the packed offset into the two values that animatedX
                    // and animatedY follow.
                    val animatedX: F1_2 = y.c_2.d(g_2.m(getOffset(offset)), null, 0.0f, null, null, boxComposer, 0, 30)
                    val animatedY: F1_2 = y.c_2.d(g_2.n(getOffset(offset)), null, 0.0f, null, null, boxComposer, 0, 30)
                    boxComposer.S(1047333312)
                    var animateMovementHolder = boxComposer.f()
                    if (animateMovementHolder === empty.a()) {
                        animateMovementHolder = u1_2.i(false, null, 2, null)
                        boxComposer.I(animateMovementHolder)
                    }
                    val animateMovement = animateMovementHolder as s0_2
                    boxComposer.H()
                    // Container size comes from boxScope.e() and d(), converted by k1 of the
                    // o1.d_2 read from g0_2.g(); all padding and bounds below use these converted
                    // numbers.
                    val containerWidth: Float = (boxComposer.z(g0_2.g()) as o1.d_2).k1(boxScope.e())
                    val containerHeight: Float = (boxComposer.z(g0_2.g()) as o1.d_2).k1(boxScope.d())
                    boxComposer.S(1047339865)
                    // Content size is recomputed only when size or the container differs. A null
                    // size makes the content as large as the container, which gives zero padding.
                    val sizeChangedForHeight = boxComposer.R(size) or boxComposer.g(containerHeight)
                    var contentHeightHolder = boxComposer.f()
                    if (sizeChangedForHeight || contentHeightHolder === empty.a()) {
                        contentHeightHolder = if (size != null) m_2.l(size.p()) else containerHeight
                        boxComposer.I(contentHeightHolder)
                    }
                    val contentHeight = (contentHeightHolder as Number).toFloat()
                    boxComposer.H()
                    boxComposer.S(1047342459)
                    val sizeChangedForWidth = boxComposer.R(size) or boxComposer.g(containerWidth)
                    var contentWidthHolder = boxComposer.f()
                    if (sizeChangedForWidth || contentWidthHolder === empty.a()) {
                        contentWidthHolder = if (size != null) m_2.j(size.p()) else containerWidth
                        boxComposer.I(contentWidthHolder)
                    }
                    val contentWidth = (contentWidthHolder as Number).toFloat()
                    boxComposer.H()
                    boxComposer.S(1047345163)
                    // Padding is half the leftover space on an axis. Example: containerHeight 1000
                    // and contentHeight 600 give 200. Content taller than the container gives a
                    // negative padding, which computeMaxOffsetY then adds to the bound.
                    val heightChanged = boxComposer.g(contentHeight) or boxComposer.g(containerHeight)
                    var verticalPaddingHolder = boxComposer.f()
                    if (heightChanged || verticalPaddingHolder === empty.a()) {
                        verticalPaddingHolder = (containerHeight - contentHeight) / 2
                        boxComposer.I(verticalPaddingHolder)
                    }
                    val verticalPadding = (verticalPaddingHolder as Number).toFloat()
                    boxComposer.H()
                    boxComposer.S(1047347342)
                    val widthChanged = boxComposer.g(contentWidth) or boxComposer.g(containerWidth)
                    var horizontalPaddingHolder = boxComposer.f()
                    if (widthChanged || horizontalPaddingHolder === empty.a()) {
                        horizontalPaddingHolder = (containerWidth - contentWidth) / 2
                        boxComposer.I(horizontalPaddingHolder)
                    }
                    val horizontalPadding = (horizontalPaddingHolder as Number).toFloat()
                    boxComposer.H()
                    // Reading scale here makes g(scaleForY) rebuild the bound holder when scale
                    // changes; the lambda inside also reads scale each time it runs.
                    val scaleForY = getScale(scale)
                    boxComposer.S(1047349910)
                    val maxYChanged = boxComposer.g(scaleForY) or boxComposer.g(contentHeight) or boxComposer.g(verticalPadding)
                    var maxOffsetYHolder = boxComposer.f()
                    if (maxYChanged || maxOffsetYHolder === empty.a()) {
                        // The bound is rebuilt when scale, content height or padding changes. The
                        // handlers read it through the returned State object.
                        maxOffsetYHolder = u1_2.d(object : Bb.a_2 {
                            override fun invoke(): Any? = computeMaxOffsetY(contentHeight, verticalPadding, scale)
                        })
                        boxComposer.I(maxOffsetYHolder)
                    }
                    val maxOffsetY = maxOffsetYHolder as F1_2
                    boxComposer.H()
                    val scaleForX = getScale(scale)
                    boxComposer.S(1047357691)
                    // Mirrors the vertical bound, using width and horizontal padding.
                    val maxXChanged = boxComposer.g(scaleForX) or boxComposer.g(contentWidth) or boxComposer.g(horizontalPadding)
                    var maxOffsetXHolder = boxComposer.f()
                    if (maxXChanged || maxOffsetXHolder === empty.a()) {
                        maxOffsetXHolder = u1_2.d(object : Bb.a_2 {
                            override fun invoke(): Any? = computeMaxOffsetX(contentWidth, horizontalPadding, scale)
                        })
                        boxComposer.I(maxOffsetXHolder)
                    }
                    val maxOffsetX = maxOffsetXHolder as F1_2
                    boxComposer.H()
                    boxComposer.S(1047365596)
                    var gestureKeyHolder = boxComposer.f()
                    if (gestureKeyHolder === empty.a()) {
                        // gestureKey starts at 0; its value is read during composition as a key
                        // argument for the gesture modifier below.
                        gestureKeyHolder = u1_2.i(0, null, 2, null)
                        boxComposer.I(gestureKeyHolder)
                    }
                    val gestureKey = gestureKeyHolder as s0_2
                    boxComposer.H()
                    val companion = androidx.compose.ui.d_2.e1
                    val fillModifier = t_2.f(companion, 0.0f, 1, null)
                    val alignment = x0.c_2.a
                    // The content node fills the box and is placed by boxScope.a with
                    // alignment.e().
                    val centeredModifier = boxScope.a(fillModifier, alignment.e())
                    boxComposer.S(1047374791)
                    // The layer block is rebuilt only when one of the three animated State objects
                    // differs. Because it captures the state objects rather than their values, it
                    // reads current values each time it runs.
                    val layerChanged = boxComposer.R(animatedScale) or boxComposer.R(animatedX) or boxComposer.R(animatedY)
                    var layerHolder = boxComposer.f()
                    if (layerChanged || layerHolder === empty.a()) {
                        layerHolder = object : l_2 {
                            override fun invoke(p1: Any?): Any? =
                                applyGraphicsLayer(animateMovement, animatedScale, scale, animatedX, offset, animatedY, p1 as c_2)
                        }
                        boxComposer.I(layerHolder)
                    }
                    val graphicsLayerBlock = layerHolder as l_2
                    boxComposer.H()
                    val layeredModifier = androidx.compose.ui.graphics.b_2.a(centeredModifier, graphicsLayerBlock)
                    // Both bounds are read here and passed to S_2.e with the pan handler, so a
                    // changed bound gives S_2.e new arguments.
                    val maxOffsetYValue: Float = getMaxOffsetY(maxOffsetY)
                    val maxOffsetXValue: Float = getMaxOffsetX(maxOffsetX)
                    boxComposer.S(1047388120)
                    // The pan handler is rebuilt when a bound State, a padding, a content size or
                    // offsetCallback changes. It gets the same scale, offset, animateMovement and
                    // gestureKey objects that the layer and ScrollAnimationContinuation use.
                    val panChanged = boxComposer.R(maxOffsetY) or boxComposer.g(verticalPadding) or
                        boxComposer.g(contentHeight) or boxComposer.R(maxOffsetX) or boxComposer.g(horizontalPadding) or
                        boxComposer.g(contentWidth) or boxComposer.R(offsetCallback)
                    var panHolder = boxComposer.f()
                    if (panChanged || panHolder === empty.a()) {
                        panHolder = PanGestureContinuation(
                            verticalPadding,
                            contentHeight,
                            horizontalPadding,
                            contentWidth,
                            animateMovement,
                            scale,
                            offset,
                            maxOffsetY,
                            maxOffsetX,
                            gestureKey,
                            offsetCallback,
                            null
                        )
                        boxComposer.I(panHolder)
                    }
                    val panHandler = panHolder as p_2
                    boxComposer.H()
                    // getGestureKey reads gestureKey during composition, so a value written with
                    // setGestureKey reaches S_2.d as a different key. Unlike the pan handler, the
                    // ScrollAnimationContinuation is built anew on each pass of this body, with
                    // null completion.
                    val gestureModifier = S_2.d(
                        S_2.e(layeredModifier, maxOffsetYValue, maxOffsetXValue, panHandler),
                        getGestureKey(gestureKey),
                        ScrollAnimationContinuation(
                            containerWidth,
                            clickCallback,
                            pinchCallback,
                            coroutineScope,
                            scale,
                            animateMovement,
                            offset,
                            maxOffsetY,
                            maxOffsetX,
                            gestureKey,
                            null
                        )
                    )
                    // Box layout node holding the content
                    val measurePolicy: L_2 = f_2.h(alignment.o(), false)
                    // compositeKeyHash and localMap are taken before the node starts so the
                    // updater can write them into it.
                    val compositeKeyHash = j_2.a(boxComposer, 0)
                    val localMap = boxComposer.E()
                    val materializedModifier = androidx.compose.ui.c_2.e(boxComposer, gestureModifier)
                    val nodeCompanion = V0.g_2.a1_3
                    val nodeFactory = nodeCompanion.a()
                    // j_2.c() is called when the object returned by u() is not a k0.f_2.
                    if (boxComposer.u() !is k0.f_2) {
                        j_2.c()
                    }
                    boxComposer.s()
                    // When n() is true, B creates the node from nodeFactory; otherwise G() is
                    // called and the existing node is kept.
                    if (boxComposer.n()) {
                        boxComposer.B(nodeFactory)
                    } else {
                        boxComposer.G()
                    }
                    val updater = K1_2.a(boxComposer)
                    K1_2.c(updater, measurePolicy, nodeCompanion.c())
                    K1_2.c(updater, localMap, nodeCompanion.e())
                    val setCompositeKeyHash = nodeCompanion.b()
                    // The key hash is written only on a new node or when the stored hash differs.
                    if (updater.n() || updater.f() != compositeKeyHash) {
                        updater.I(compositeKeyHash)
                        updater.x(compositeKeyHash, setCompositeKeyHash)
                    }
                    K1_2.c(updater, materializedModifier, nodeCompanion.d())
                    // content gets h_2.a as its scope and flags 6, and O() ends the node begun
                    // with s().
                    content.invoke(androidx.compose.foundation.layout.h_2.a, boxComposer, 6)
                    boxComposer.O()
                }
            }
        }, restartComposer, 54), restartComposer, 3072, 6)
    }
    // w() returns the restart scope of the group opened by q, or null. When a scope is present,
    // the lambda re-enters AnimatedContainer with the resolved values, the same content and
    // defaults, and changed with bit 0 set, passed through O0_2.a.
    val scope: a1_2? = restartComposer.w()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartSize = currentSize
        val restartOnOffsetChange = currentOnOffsetChange
        val restartOnPinch = currentOnPinch
        val restartOnClick = currentOnClick
        scope.a(object : p_2 {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                AnimatedContainer(
                    restartModifier,
                    restartSize,
                    restartOnOffsetChange,
                    restartOnPinch,
                    restartOnClick,
                    content,
                    p1 as k0.l_2,
                    O0_2.a(changed or 1),
                    defaults
                )
                return ob.J_2.a
            }
        })
    }
}

// Largest translation that keeps the scaled content inside the container vertically.
private fun computeMaxOffsetY(contentHeight: Float, verticalPadding: Float, scale: s0_2): Float {
    // The bound is half the growth of the scaled content minus the padding, floored at 0. Example:
    // contentHeight 600, padding 200 and scale 2 give an overflow of 600, and 300 - 200 = 100. At
    // scale 1 the result is -200, floored to 0. If Math.max yields NaN, the padding and the floor
    // are dropped and half the overflow is returned.
    val overflow = getScale(scale) * contentHeight - contentHeight
    val half = 2f
    val max = Math.max(0.0f, overflow / half - verticalPadding)
    return if (max.isNaN()) (getScale(scale) * contentHeight - contentHeight) / half else max
}

// Largest translation that keeps the scaled content inside the container horizontally.
private fun computeMaxOffsetX(contentWidth: Float, horizontalPadding: Float, scale: s0_2): Float {
    // Same arithmetic as the vertical bound: contentWidth 800, padding 100 and scale 1.5 give 400
    // / 2 - 100 = 100.
    val overflow = getScale(scale) * contentWidth - contentWidth
    val half = 2f
    val max = Math.max(0.0f, overflow / half - horizontalPadding)
    return if (max.isNaN()) (getScale(scale) * contentWidth - contentWidth) / half else max
}

internal fun getMaxOffsetY(maxOffsetY: F1_2): Float {
    // Each accessor casts the State value, and a value of another type throws ClassCastException,
    // so every state must keep the type it was created with.
    return (maxOffsetY.value as Number).toFloat()
}

internal fun getMaxOffsetX(maxOffsetX: F1_2): Float {
    return (maxOffsetX.value as Number).toFloat()
}

internal fun getGestureKey(gestureKey: s0_2): Int {
    return (gestureKey.value as Number).toInt()
}

internal fun setGestureKey(gestureKey: s0_2, value: Int) {
    // Writes the value that getGestureKey reads during composition, which changes the key passed
    // to S_2.d.
    gestureKey.value = value
}

// Uses the animated values while a movement animation runs, the raw state otherwise.
private fun applyGraphicsLayer(
    animateMovement: s0_2,
    animatedScale: F1_2,
    scale: s0_2,
    animatedX: F1_2,
    offset: s0_2,
    animatedY: F1_2,
    graphicsLayer: c_2,
): ob.J_2 {
    // animateMovement is read anew for each of the four calls: scale goes to both j and h, the x
    // value to k and the y value to f.
    graphicsLayer.j(if (getAnimateMovement(animateMovement)) getAnimatedScale(animatedScale) else getScale(scale))
    graphicsLayer.h(if (getAnimateMovement(animateMovement)) getAnimatedScale(animatedScale) else getScale(scale))
    graphicsLayer.k(if (getAnimateMovement(animateMovement)) getAnimatedX(animatedX) else g_2.m(getOffset(offset)))
    graphicsLayer.f(if (getAnimateMovement(animateMovement)) getAnimatedY(animatedY) else g_2.n(getOffset(offset)))
    return ob.J_2.a
}

private fun getAnimatedScale(animatedScale: F1_2): Float {
    return (animatedScale.value as Number).toFloat()
}

internal fun getOffset(offset: s0_2): Long {
    // offset holds a g_2 wrapper. v() returns its packed Long, and setOffset rewraps a Long with
    // g_2.d, the same form used for the initial value.
    return (offset.value as g_2).v()
}

internal fun setOffset(offset: s0_2, value: Long) {
    offset.value = g_2.d(value)
}

private fun getAnimatedX(animatedX: F1_2): Float {
    return (animatedX.value as Number).toFloat()
}

private fun getAnimatedY(animatedY: F1_2): Float {
    return (animatedY.value as Number).toFloat()
}

internal fun getScale(scale: s0_2): Float {
    return (scale.value as Number).toFloat()
}

private fun getAnimateMovement(animateMovement: s0_2): Boolean {
    return animateMovement.value as Boolean
}

internal fun setAnimateMovement(animateMovement: s0_2, value: Boolean) {
    animateMovement.value = value
}

internal fun setScale(scale: s0_2, value: Float) {
    scale.value = value
}

fun clampOffset(offset: Float, delta: Float, multiplier: Float, limit: Float): Float {
    // Passes offset + delta * multiplier, with the range -limit to limit, to Hb.m_2.k. Example:
    // offset 10, delta 5, multiplier 2 and limit 100 give 20 as the value and -100 and 100 as the
    // ends.
    return Hb.m_2.k(delta * multiplier + offset, -limit, limit)
}
