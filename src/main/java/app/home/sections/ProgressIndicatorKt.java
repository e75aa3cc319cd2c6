/*
 * Restartable composable that passes L_2.a two things: a modifier derived through t_2.i with
 * h_2.g(1) and t_2.h, and ColorTokens.getDividerColor(). ProgressIndicator computes $dirty from
 * $changed and the $default mask. It skips its body when nothing changed and the composer allows
 * skipping. It registers progressIndicatorInternal as the restart entry, so recomposition
 * re-enters with the same modifier.
 */
package app.home.sections;

import Y.L_2;
import androidx.compose.foundation.layout.t_2;
import androidx.compose.ui.d_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import app.design.ColorTokens;
import o1.h_2;
import kotlin.Unit;

public abstract class ProgressIndicatorKt {

    public static final void ProgressIndicator(
        d_2 modifier, final Composer composer0, final int $changed, final int $default) {
        d_2 resolvedModifier;
        Composer $composer;
        int $dirty;
        int resolvedMask;
        int i;
        resolvedModifier = modifier;
        $composer = composer0.startRestartGroup(-1957251469);
        resolvedMask = $default & 1;
        // Bit 0 of $default means the modifier was defaulted and counts as unchanged (6).
        // Otherwise, unless $changed already holds bits in 0xe, the composer decides: 4 means
        // changed, 2 unchanged. For example, $changed 0 with $default 1 gives $dirty 6, and 6 &
        // 0xb is 2, so the body may be skipped.
        if(resolvedMask != 0) {
            $dirty = $changed | 6;
        }
        else if(($changed & 0xe) == 0) {
            i = $composer.changed(resolvedModifier) ? 4 : 2;
            $dirty = $changed | i;
        }
        else {
            $dirty = $changed;
        }
        if(($dirty & 0xb) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            if(resolvedMask != 0) {
                resolvedModifier = d_2.e1;
            }
            long color = ColorTokens.getDividerColor();
            L_2.a(t_2.h(t_2.i(resolvedModifier, h_2.g(1)), 0.0F, 1, null), color, 0.0F, 0.0F, $composer, 0, 12);
        }
        ScopeUpdateScope recomposeScope = $composer.endRestartGroup();
        if(recomposeScope != null) {
            final d_2 capturedModifier = resolvedModifier;
            // The restart lambda reuses the resolved modifier and the original $default. It passes
            // $changed with bit 0 set through RecomposeScopeImplKt.updateChangedFlags.
            recomposeScope.updateScope((composer, changed) -> ProgressIndicatorKt.progressIndicatorInternal(
                capturedModifier, $changed, $default, ((Composer)composer), ((Integer)changed)));
        }
    }

    /**
     * Returns Unit.INSTANCE so that this call can serve as the whole body of the restart lambda.
     */
    private static final Unit progressIndicatorInternal(d_2 modifier, int $changed, int $default,
        Composer restartableEffect, int restartingGroup) {
        ProgressIndicatorKt.ProgressIndicator(modifier, restartableEffect, RecomposeScopeImplKt.updateChangedFlags(
            $changed | 1), $default);
        return Unit.INSTANCE;
    }
}
