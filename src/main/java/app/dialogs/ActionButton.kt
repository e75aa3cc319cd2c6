package app.dialogs

import androidx.compose.ui.Modifier
import app.animation.EmptyStatesKt
import app.design.ThemeAccessors
import app.ui3.SnuiButtons

fun ActionButton(
    modifier: Modifier?,
    onButtonClick: () -> Unit,
    composer: k0.l_2,
    changed: Int,
    changed1: Int
) {
    var modifier1 = modifier
    val restartComposer = composer.q(930789317)
    var dirty = changed
    // Bit 0 of changed1 marks the modifier as defaulted, bit 1 the click handler
    val defaultModifier = changed1 and 1
    if (defaultModifier != 0) {
        // 6 masks to 2 under 91, so a defaulted modifier counts the same as an unchanged one.
        dirty = changed or 6
    } else if (changed and 14 == 0) {
        dirty = changed or if (restartComposer.R(modifier1)) 4 else 2
    }
    if (changed1 and 2 != 0) {
        // Likewise, 48 masks to 16 under 91.
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or if (restartComposer.k(onButtonClick)) 32 else 16
    }
    // Bits 1-3 hold the modifier slot and bits 4-6 the click slot. Mask 91 keeps bit 0 and the
    // outer bits of each slot. The body is skipped only when the result is 18 (both slots at 2,
    // bit 0 clear) and t() is true.
    if (dirty and 91 != 18 || !restartComposer.t()) {
        if (defaultModifier != 0) {
            modifier1 = Modifier
        }
        val horizontalAlignment = x0.c_2.a.g()
        val measurePolicy = J.g_2.a(J.b_2.a.g(), horizontalAlignment, restartComposer, 48)
        val compositeKeyHash = k0.j_2.a(restartComposer, 0)
        val localMap = restartComposer.E()
        val materializedModifier = androidx.compose.ui.c_2.e(restartComposer, modifier1)
        val node = V0.g_2.a1_3
        val factory = node.a()
        // Emits the column layout node
        if (restartComposer.u() !is k0.f_2) {
            k0.j_2.c()
        }
        restartComposer.s()
        if (restartComposer.n()) {
            restartComposer.B(factory)
        } else {
            restartComposer.G()
        }
        val updater = k0.K1_2.a(restartComposer)
        k0.K1_2.c(updater, measurePolicy, node.c())
        k0.K1_2.c(updater, localMap, node.e())
        val setCompositeKeyHash = node.b()
        if (updater.n() || updater.f() != compositeKeyHash) {
            updater.I(compositeKeyHash)
            updater.x(compositeKeyHash, setCompositeKeyHash)
        }
        k0.K1_2.c(updater, materializedModifier, node.d())
        val columnScope = J.j_2.a
        val illustration = ThemeAccessors.getLocalLayout(restartComposer, 0).illustration()
        val companion = Modifier
        val weightedModifier = J.i_2.b(columnScope, companion, 1.0F, false, 2, null)
        val content = ActionButtonContent.INSTANCE
        EmptyStatesKt.IllustrationWithContent(
            illustration,
            weightedModifier,
            content.illustrationContent(),
            restartComposer,
            384,
            0
        )
        val fillWidthModifier = androidx.compose.foundation.layout.t_2.h(companion, 0.0F, 1, null)
        // The click slot moves from mask 112 to mask 896 in the second flags argument, for example
        // 16 shl 3 = 128.
        SnuiButtons.drawTextButton(
            content.buttonContent(),
            fillWidthModifier,
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            onButtonClick,
            restartComposer,
            54,
            dirty shl 3 and 896,
            4092
        )
        restartComposer.O()
    } else {
        restartComposer.A()
    }
    val scope = restartComposer.w()
    if (scope != null) {
        // Captures modifier1 after defaulting. The replay sets bit 0 of changed and passes
        // changed1 through unchanged.
        val finalModifier = modifier1
        scope.a { nextComposer: k0.l_2, _: Int ->
            ActionButton(
                finalModifier,
                onButtonClick,
                nextComposer,
                k0.O0_2.a(changed or 1),
                changed1
            )
        }
    }
}
