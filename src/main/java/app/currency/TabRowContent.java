/*
 * Captures the twenty arguments for ExposedDropdownMenuKt.ModalDropdownMenu and re-issues that
 * call from invoke. The stored values are passed in constructor order, followed by the two cast
 * invoke arguments. Fields are final and assigned only in the constructor, so each invoke reuses
 * the exact captured inputs.
 */
package app.currency;

import Bb.p_2;

import E0.j1_2;

import androidx.compose.ui.d_2;

import d0.u0_2;

public final class TabRowContent implements p_2 {
    public final S.m_2 state;

    public final p_2 firstSlot;

    public final p_2 secondSlot;

    public final p_2 thirdSlot;

    public final d_2 modifier;

    public final boolean firstFlag;

    /**
     * inputValue and inputOptions are passed right after firstFlag, in the position where
     * ChipContent and DropdownContent carry their style and options pair.
     */
    public final u0_2 inputValue;

    public final J.f0_2 inputOptions;

    public final I.m_2 interactionSource;

    public final boolean secondFlag;

    public final FragmentAdapter2 fragmentAdapter;

    public final TextFieldTextStyles textStyles;

    public final j1_2 border;

    public final Bb.q_2 block;

    public final p_2 fourthSlot;

    public final p_2 fifthSlot;

    /**
     * The action is the last captured value before the three ints, unlike ListItemContent, where
     * it follows firstFlag. Its place here must match ModalDropdownMenu's parameters.
     */
    public final Bb.a_2 action;

    public final int changed;

    public final int changed1;

    public final int defaults;

    public TabRowContent(S.m_2 state, p_2 firstSlot, p_2 secondSlot, p_2 thirdSlot, d_2 modifier, boolean firstFlag, u0_2 inputValue, J.f0_2 inputOptions, I.m_2 interactionSource, boolean secondFlag, FragmentAdapter2 fragmentAdapter, TextFieldTextStyles textStyles, j1_2 border, Bb.q_2 block, p_2 fourthSlot, p_2 fifthSlot, Bb.a_2 action, int changed, int changed1, int defaults) {
        this.state = state;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.inputValue = inputValue;
        this.inputOptions = inputOptions;
        this.interactionSource = interactionSource;
        this.secondFlag = secondFlag;
        this.fragmentAdapter = fragmentAdapter;
        this.textStyles = textStyles;
        this.border = border;
        this.block = block;
        this.fourthSlot = fourthSlot;
        this.fifthSlot = fifthSlot;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Five p_2 slots are passed, so keeping their order is the main hazard: swapped slots
        // compile but reach the wrong parameters. A non-k0.l_2 first argument or a non-Integer
        // second argument throws at the casts.
        return ExposedDropdownMenuKt.ModalDropdownMenu(this.state, this.firstSlot, this.secondSlot, this.thirdSlot, this.modifier, this.firstFlag, this.inputValue, this.inputOptions, this.interactionSource, this.secondFlag, this.fragmentAdapter, this.textStyles, this.border, this.block, this.fourthSlot, this.fifthSlot, this.action, this.changed, this.changed1, this.defaults, (k0.l_2) composer, (Integer) changedFlags);
    }
}
