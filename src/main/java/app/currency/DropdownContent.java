/*
 * Stores twenty-three arguments for StateWidgetsKt.stateWidgetWithModel and replays them through
 * invoke, appending the two invoke arguments after the captured ones. Fields are final and filled
 * once, so repeated invokes on one instance always pass the same captured values. Compared with
 * ChipContent's call, this one takes an S.m_2 state in place of a TextFieldState, plus two extra
 * flags and one extra slot.
 */
package app.currency;

import Bb.p_2;

import E0.j1_2;

import androidx.compose.ui.d_2;

public final class DropdownContent implements p_2 {
    public final S.m_2 state;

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

    /**
     * thirdFlag and fourthFlag sit between behavior and fragmentAdapter in both the constructor
     * and the call, apart from the first two flags. Keep that position when editing.
     */
    public final boolean thirdFlag;

    public final boolean fourthFlag;

    public final FragmentAdapter2 fragmentAdapter;

    public final TextFieldTextStyles textStyles;

    public final j1_2 border;

    public final Bb.q_2 firstBlock;

    public final Bb.q_2 secondBlock;

    public final p_2 thirdSlot;

    public final p_2 fourthSlot;

    public final int changed;

    public final int changed1;

    public final int defaults;

    public DropdownContent(S.m_2 state, p_2 firstSlot, p_2 secondSlot, d_2 modifier, boolean firstFlag, boolean secondFlag, Q.B_2 style, S.d_2 options, I.m_2 interactionSource, S.f_2 handler, androidx.compose.foundation.p_2 behavior, boolean thirdFlag, boolean fourthFlag, FragmentAdapter2 fragmentAdapter, TextFieldTextStyles textStyles, j1_2 border, Bb.q_2 firstBlock, Bb.q_2 secondBlock, p_2 thirdSlot, p_2 fourthSlot, int changed, int changed1, int defaults) {
        this.state = state;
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
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fragmentAdapter = fragmentAdapter;
        this.textStyles = textStyles;
        this.border = border;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The second invoke argument is cast to Integer and the first to k0.l_2. A mismatched type
        // throws ClassCastException before stateWidgetWithModel runs.
        return StateWidgetsKt.stateWidgetWithModel(this.state, this.firstSlot, this.secondSlot, this.modifier, this.firstFlag, this.secondFlag, this.style, this.options, this.interactionSource, this.handler, this.behavior, this.thirdFlag, this.fourthFlag, this.fragmentAdapter, this.textStyles, this.border, this.firstBlock, this.secondBlock, this.thirdSlot, this.fourthSlot, this.changed, this.changed1, this.defaults, (k0.l_2) composer, (Integer) changedFlags);
    }
}
