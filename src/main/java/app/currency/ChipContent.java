/*
 * Holds the twenty arguments of one StateWidgetsKt.stateWidget call and forwards them, unchanged
 * and in constructor order, each time invoke runs. The values sit in final fields set once by the
 * constructor. Invoke appends its own two arguments after them, so the same instance can replay
 * the call repeatedly with identical captured inputs.
 */
package app.currency;

import Bb.p_2;

import E0.j1_2;

import androidx.compose.ui.d_2;

public final class ChipContent implements p_2 {
    public final TextFieldState textFieldState;

    public final p_2 firstSlot;

    public final p_2 secondSlot;

    public final d_2 modifier;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Q.B_2 style;

    public final S.d_2 options;

    public final I.m_2 interactionSource;

    public final S.f_2 handler;

    /**
     * Written with its full name because the imported Bb.p_2 already takes the simple name p_2;
     * the two are different types.
     */
    public final androidx.compose.foundation.p_2 behavior;

    public final FragmentAdapter2 fragmentAdapter;

    public final TextFieldTextStyles textStyles;

    public final j1_2 border;

    public final Bb.q_2 firstBlock;

    public final Bb.q_2 secondBlock;

    /**
     * Three fields and the class itself share the type p_2, so the type system lets an instance of
     * this class fill any of these slots.
     */
    public final p_2 thirdSlot;

    public final int changed;

    public final int changed1;

    public final int defaults;

    public ChipContent(TextFieldState textFieldState, p_2 firstSlot, p_2 secondSlot, d_2 modifier, boolean firstFlag, boolean secondFlag, Q.B_2 style, S.d_2 options, I.m_2 interactionSource, S.f_2 handler, androidx.compose.foundation.p_2 behavior, FragmentAdapter2 fragmentAdapter, TextFieldTextStyles textStyles, j1_2 border, Bb.q_2 firstBlock, Bb.q_2 secondBlock, p_2 thirdSlot, int changed, int changed1, int defaults) {
        this.textFieldState = textFieldState;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.style = style;
        this.options = options;
        this.interactionSource = interactionSource;
        this.handler = handler;
        this.behavior = behavior;
        this.fragmentAdapter = fragmentAdapter;
        this.textStyles = textStyles;
        this.border = border;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.thirdSlot = thirdSlot;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Arguments must stay in the target's parameter order. The three p_2 slots, the two flags
        // and the two blocks are pairwise the same type, so a swap compiles but silently changes
        // behaviour. Invoke arguments of the wrong type make the casts throw.
        return StateWidgetsKt.stateWidget(this.textFieldState, this.firstSlot, this.secondSlot, this.modifier, this.firstFlag, this.secondFlag, this.style, this.options, this.interactionSource, this.handler, this.behavior, this.fragmentAdapter, this.textStyles, this.border, this.firstBlock, this.secondBlock, this.thirdSlot, this.changed, this.changed1, this.defaults, (k0.l_2) composer, (Integer) changedFlags);
    }
}
