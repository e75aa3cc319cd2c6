/*
 * Captures one set of arguments for TextFieldKt2.makeTextField and replays them whenever invoke is
 * called with two further arguments. The constructor stores all fifteen values in final fields, so
 * every invoke on the same instance passes identical captured values. Only the two invoke
 * arguments vary between calls.
 */
package app.currency;

import Bb.p_2;

import E0.j1_2;

import androidx.compose.ui.d_2;

public final class BadgeContent implements p_2 {
    public final String text;

    public final p_2 firstSlot;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final I.m_2 interactionSource;

    public final d_2 modifier;

    public final j1_2 border;

    public final p_2 secondSlot;

    public final Bb.q_2 firstBlock;

    public final Bb.q_2 secondBlock;

    public final FragmentAdapter2 fragmentAdapter;

    public final TextFieldTextStyles textStyles;

    public final int changed;

    public final int changed1;

    public final int defaults;

    /**
     * Parameter order matches the order invoke forwards them in. The two slots, the two flags and
     * the two blocks each share a type, so swapping either member of a pair still compiles but
     * changes which parameter of the target receives it.
     */
    public BadgeContent(String text, p_2 firstSlot, boolean firstFlag, boolean secondFlag, I.m_2 interactionSource, d_2 modifier, j1_2 border, p_2 secondSlot, Bb.q_2 firstBlock, Bb.q_2 secondBlock, FragmentAdapter2 fragmentAdapter, TextFieldTextStyles textStyles, int changed, int changed1, int defaults) {
        this.text = text;
        this.firstSlot = firstSlot;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.border = border;
        this.secondSlot = secondSlot;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.fragmentAdapter = fragmentAdapter;
        this.textStyles = textStyles;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The first invoke argument is cast to k0.l_2 and the second to Integer, so a call with
        // other types throws ClassCastException before makeTextField runs.
        return TextFieldKt2.makeTextField(this.text, this.firstSlot, this.firstFlag, this.secondFlag, this.interactionSource, this.modifier, this.border, this.secondSlot, this.firstBlock, this.secondBlock, this.fragmentAdapter, this.textStyles, this.changed, this.changed1, this.defaults, (k0.l_2) composer, (Integer) changedFlags);
    }
}
