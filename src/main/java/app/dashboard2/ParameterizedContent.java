/*
 * Captures the fourteen arguments of an ErrorCardKt.errorCardDefaults call and repeats that call
 * from invoke, appending the composer and changed-flags arguments after the stored ones. It
 * implements the Kotlin Function2 interface directly, and its fields are final, so every invoke of
 * one instance passes the same captured values.
 */
package app.dashboard2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.d_2;

public final class ParameterizedContent implements kotlin.jvm.functions.Function2 {
    public final d_2 modifier;

    public final boolean firstFlag;

    public final boolean secondFlag;

    /**
     * The four text fields are all String and passed one after another, so their order alone
     * decides which parameter each one fills.
     */
    public final String firstText;

    public final String secondText;

    public final String thirdText;

    public final String fourthText;

    public final boolean thirdFlag;

    /**
     * The two no-argument functions are stored and handed on to errorCardDefaults without being
     * called here.
     */
    public final Function0 firstAction;

    public final Function0 secondAction;

    /**
     * The three-argument function is also passed along unchanged.
     */
    public final Function3 block;

    public final int changed;

    public final int changed1;

    public final int defaults;

    /**
     * The constructor's parameter order mirrors the call in invoke.
     */
    public ParameterizedContent(d_2 modifier, boolean firstFlag, boolean secondFlag, String firstText, String secondText, String thirdText, String fourthText, boolean thirdFlag, Function0 firstAction, Function0 secondAction, Function3 block, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.thirdFlag = thirdFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.block = block;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // composer must be a androidx.compose.runtime.Composer and changedFlags an Integer, or the casts throw.
        return ErrorCardKt.errorCardDefaults(this.modifier, this.firstFlag, this.secondFlag, this.firstText, this.secondText, this.thirdText, this.fourthText, this.thirdFlag, this.firstAction, this.secondAction, this.block, this.changed, this.changed1, this.defaults, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
    }
}
