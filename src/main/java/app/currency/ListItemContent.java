/*
 * Keeps the twenty arguments of a VisibilityWrapper.display call and passes them back, in
 * constructor order and unchanged, each time invoke is called. The two invoke arguments follow
 * them after casting. Every field is final and set once, so the captured inputs are identical
 * across repeated invocations of one instance.
 */
package app.currency;

import Bb.p_2;

import E0.j1_2;

import androidx.compose.ui.d_2;

public final class ListItemContent implements p_2 {
    public final S.m_2 state;

    public final p_2 firstSlot;

    public final p_2 secondSlot;

    public final boolean firstFlag;

    /**
     * The action sits between firstFlag and modifier, so its position, not its name, decides which
     * parameter of display receives it.
     */
    public final Bb.a_2 action;

    public final d_2 modifier;

    public final boolean secondFlag;

    public final S.b_2 transformation;

    public final Q.B_2 style;

    public final S.d_2 options;

    public final I.m_2 interactionSource;

    /**
     * Three booleans are spread through the list. Since they share a type, reordering them
     * compiles and quietly changes the call.
     */
    public final boolean thirdFlag;

    public final FragmentAdapter2 fragmentAdapter;

    public final TextFieldTextStyles textStyles;

    public final j1_2 border;

    public final p_2 thirdSlot;

    public final p_2 fourthSlot;

    public final int changed;

    public final int changed1;

    public final int defaults;

    public ListItemContent(S.m_2 state, p_2 firstSlot, p_2 secondSlot, boolean firstFlag, Bb.a_2 action, d_2 modifier, boolean secondFlag, S.b_2 transformation, Q.B_2 style, S.d_2 options, I.m_2 interactionSource, boolean thirdFlag, FragmentAdapter2 fragmentAdapter, TextFieldTextStyles textStyles, j1_2 border, p_2 thirdSlot, p_2 fourthSlot, int changed, int changed1, int defaults) {
        this.state = state;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.firstFlag = firstFlag;
        this.action = action;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.transformation = transformation;
        this.style = style;
        this.options = options;
        this.interactionSource = interactionSource;
        this.thirdFlag = thirdFlag;
        this.fragmentAdapter = fragmentAdapter;
        this.textStyles = textStyles;
        this.border = border;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // A first argument that is not a k0.l_2, or a second that is not an Integer, makes the
        // cast throw before display is reached.
        return VisibilityWrapper.display(this.state, this.firstSlot, this.secondSlot, this.firstFlag, this.action, this.modifier, this.secondFlag, this.transformation, this.style, this.options, this.interactionSource, this.thirdFlag, this.fragmentAdapter, this.textStyles, this.border, this.thirdSlot, this.fourthSlot, this.changed, this.changed1, this.defaults, (k0.l_2) composer, (Integer) changedFlags);
    }
}
