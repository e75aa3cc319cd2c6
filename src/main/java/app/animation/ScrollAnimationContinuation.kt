/*
 * A suspending two-argument lambda that starts the gesture loop for a pointer input scope. create
 * stores the I_2 argument in receiver. On the first run, invokeSuspend builds a
 * PointerEventContinuation from the same container width, callbacks, coroutine scope and shared
 * state objects, then passes the scope and that loop to o_2.c. If o_2.c returns the ub.b_2.g()
 * marker, the lambda returns it and ends in the label 1 branch when resumed. Otherwise it finishes
 * at once with ob.J_2.a.
 */
package app.animation

import Bb.p_2
import G.o_2
import P0.I_2
import Wc.H_2
import androidx.compose.runtime.State as F1_2
import androidx.compose.runtime.MutableState as s0_2
import kotlin.coroutines.jvm.internal.l_2
import ob.v_2
import tb.d_2

internal class ScrollAnimationContinuation(
    private val containerWidth: Float,
    private val onClick: Bb.a_2?,
    private val onPinch: Bb.l_2?,
    private val coroutineScope: H_2,
    private val scale: s0_2,
    private val animateMovement: s0_2,
    private val offset: s0_2,
    private val maxOffsetY: F1_2,
    private val maxOffsetX: F1_2,
    private val gestureKey: s0_2,
    completion: d_2?,
) : l_2(2, completion), p_2 {

    /**
     * Set only by create and read only in label 0, so an instance not built by create hands a null
     * scope to o_2.c.
     */
    private var receiver: Any? = null

    var label: Int = 0

    operator fun invoke(pointerScope: I_2?, completion: d_2?): Any? {
        return (create(pointerScope, completion) as ScrollAnimationContinuation)
            .invokeSuspend(ob.J_2.a)
    }

    override fun create(value: Any?, completion: d_2?): d_2? {
        val continuation = ScrollAnimationContinuation(
            containerWidth,
            onClick,
            onPinch,
            coroutineScope,
            scale,
            animateMovement,
            offset,
            maxOffsetY,
            maxOffsetX,
            gestureKey,
            completion
        )
        continuation.receiver = value
        return continuation
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return invoke(value as I_2?, completion as d_2?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = ub.b_2.g()
        when (label) {
            0 -> {
                v_2.b(result)
                val pointerScope = receiver as I_2?
                val gestureLoop = PointerEventContinuation(
                    containerWidth,
                    onClick,
                    onPinch,
                    coroutineScope,
                    scale,
                    animateMovement,
                    offset,
                    maxOffsetY,
                    maxOffsetX,
                    gestureKey,
                    null
                )
                // label is set before o_2.c, so a resume after suspension takes the label 1 branch
                // and does not build the loop a second time.
                label = 1
                if (o_2.c(pointerScope, gestureLoop, this) === suspended) {
                    return suspended
                }
            }

            1 -> v_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ob.J_2.a
    }

}
