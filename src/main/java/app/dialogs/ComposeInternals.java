/*
 * Forwards each call unchanged to the Compose function or companion property it names, so callers
 * in this package reach them through one class. Static members wrap top-level functions, while
 * instance members, reached through INSTANCE, hand back ComposeUiNode's companion functions with
 * the node type widened to Object.
 */
package app.dialogs;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What CreditFields' hand-expanded composable needs that Compose keeps internal to Kotlin callers
 * (it is public to Java): the column's measure policy, the modifier's materialisation, the layout
 * node's constructor and setters, the wrong-applier error and the replay's changed flags.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class ComposeInternals {
    // The getters are instance methods, so callers reach them through this single instance.
    static final ComposeInternals INSTANCE = new ComposeInternals();

    // Private, so INSTANCE stays the only instance.
    private ComposeInternals() {
    }

    // The caller's composer and changed flags pass through as they stand, so this belongs in the
    // composition of the caller's current group.
    static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    // The raw cast widens the node type to Object, so a caller can create and hold the node
    // without naming its class; the unchecked suppression covers these casts.
    Function0<Object> getConstructor() {
        return (Function0) ComposeUiNode.Companion.getConstructor();
    }

    // Each setter takes the node first and then the value to set on it.
    Function2<Object, MeasurePolicy, Unit> getSetMeasurePolicy() {
        return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    Function2<Object, CompositionLocalMap, Unit> getSetResolvedCompositionLocals() {
        return (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    Function2<Object, Integer, Unit> getSetCompositeKeyHash() {
        return (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    Function2<Object, Modifier, Unit> getSetModifier() {
        return (Function2) ComposeUiNode.Companion.getSetModifier();
    }
}
