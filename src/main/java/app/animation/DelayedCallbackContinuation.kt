/*
 * A suspending two-argument lambda that waits on S_2.b and then runs an optional callback,
 * stepping through label. On its first run it passes 200L and itself to S_2.b. If that returns the
 * marker from ub.b_2.g(), it returns the marker and later resumes with label 1. Both paths then
 * call callback when it is non-null and return ob.J_2.a.
 */
package app.animation

import Bb.p_2
import Wc.H_2
import Wc.S_2
import kotlin.coroutines.jvm.internal.l_2
import ob.v_2
import tb.d_2

internal class DelayedCallbackContinuation(
    private val callback: Bb.a_2?,
    completion: d_2?,
) : l_2(2, completion), p_2 {

    var label: Int = 0

    operator fun invoke(scope: H_2?, completion: d_2?): Any? {
        return (create(scope, completion) as DelayedCallbackContinuation)
            .invokeSuspend(ob.J_2.a)
    }

    override fun create(value: Any?, completion: d_2?): d_2? {
        // Each invoke goes through create, which builds a fresh instance with label 0, so every
        // call runs its own state machine.
        return DelayedCallbackContinuation(
            callback,
            completion
        )
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return invoke(value as H_2?, completion as d_2?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = ub.b_2.g()
        when (label) {
            0 -> {
                v_2.b(result)
                label = 1
                if (S_2.b(200L, this) === suspended) {
                    return suspended
                }
            }

            1 -> v_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        callback?.invoke()
        return ob.J_2.a
    }

}
