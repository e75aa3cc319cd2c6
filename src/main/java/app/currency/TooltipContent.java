/*
 * Stores twenty-one arguments for TextFieldKt.textField and forwards them each time invoke runs,
 * in constructor order and unchanged. The two invoke arguments are appended after casting. Since
 * all fields are final and set once, repeated invokes of one instance pass identical captured
 * values. Its field list matches DropdownContent's minus handler and fourthFlag, and its target is
 * TextFieldKt.textField rather than a StateWidgetsKt method.
 */
package app.currency;

import Bb.p_2;

import E0.j1_2;

import androidx.compose.ui.d_2;

public final class TooltipContent implements p_2 {
    public final S.m_2 state;

    public final p_2 firstSlot;

    public final p_2 secondSlot;

    public final d_2 modifier;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Q.B_2 style;

    public final S.d_2 options;

    public final I.m_2 interactionSource;

    /**
     * Written with its full name because the imported Bb.p_2 already takes the simple name p_2;
     * the two are different types.
     */
    public final androidx.compose.foundation.p_2 behavior;

    public final boolean thirdFlag;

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

    public TooltipContent(S.m_2 state, p_2 firstSlot, p_2 secondSlot, d_2 modifier, boolean firstFlag, boolean secondFlag, Q.B_2 style, S.d_2 options, I.m_2 interactionSource, androidx.compose.foundation.p_2 behavior, boolean thirdFlag, FragmentAdapter2 fragmentAdapter, TextFieldTextStyles textStyles, j1_2 border, Bb.q_2 firstBlock, Bb.q_2 secondBlock, p_2 thirdSlot, p_2 fourthSlot, int changed, int changed1, int defaults) {
        this.state = state;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.style = style;
        this.options = options;
        this.interactionSource = interactionSource;
        this.behavior = behavior;
        this.thirdFlag = thirdFlag;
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
        // A first argument that is not k0.l_2, or a second that is not Integer, makes the call
        // fail with ClassCastException. The three flags and four slots must keep their order,
        // because same-typed swaps compile.
        return TextFieldKt.textField(this.state, this.firstSlot, this.secondSlot, this.modifier, this.firstFlag, this.secondFlag, this.style, this.options, this.interactionSource, this.behavior, this.thirdFlag, this.fragmentAdapter, this.textStyles, this.border, this.firstBlock, this.secondBlock, this.thirdSlot, this.fourthSlot, this.changed, this.changed1, this.defaults, (k0.l_2) composer, (Integer) changedFlags);
    }
}
