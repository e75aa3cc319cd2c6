package app.dialogs

import androidx.compose.ui.Modifier
import app.address.LiabilityScreenState
import app.focus.FocusModifiers
import app.graphql.ResourceIds2
import app.ui2.AmountFieldKt
import liability.Liability

fun CreditFields(
    stateProvider: () -> LiabilityScreenState.EditDetails,
    onChange: (Liability) -> Unit,
    onCurrentChange: (i1.Q_2) -> Unit,
    onHighCreditChange: (i1.Q_2) -> Unit,
    onMonthlyPaymentChange: (i1.Q_2) -> Unit,
    onPastDueChange: (i1.Q_2) -> Unit,
    composer: k0.l_2,
    changed: Int
) {
    // A Boolean local further down reuses the name changed, so changed1 keeps the incoming flags
    // reachable throughout.
    var changed1 = changed
    val restartComposer = composer.q(530507733)
    var dirty: Int
    if (changed1 and 14 == 0) {
        dirty = changed1 or if (restartComposer.k(stateProvider)) 4 else 2
    } else {
        dirty = changed1
    }
    if (changed1 and 112 == 0) {
        dirty = dirty or if (restartComposer.k(onChange)) 32 else 16
    }
    if (changed1 and 896 == 0) {
        dirty = dirty or if (restartComposer.k(onCurrentChange)) 256 else 128
    }
    if (changed1 and 7168 == 0) {
        dirty = dirty or if (restartComposer.k(onHighCreditChange)) 2048 else 1024
    }
    if (57344 and changed1 == 0) {
        dirty = dirty or if (restartComposer.k(onMonthlyPaymentChange)) 16384 else 8192
    }
    if (458752 and changed1 == 0) {
        dirty = dirty or if (restartComposer.k(onPastDueChange)) 131072 else 65536
    }
    // Six 3-bit slots start at bit 1: stateProvider 14, onChange 112, then the four amount
    // callbacks from 896 up to 458752. 374491 keeps bit 0 and the outer bits of each slot. 74898
    // is every slot at its lower value (2, 16, 128, 1024, 8192, 65536). Only that match, with t()
    // true, skips the body.
    if (dirty and 374491 != 74898 || !restartComposer.t()) {
        val defaultFocusManager: C0.e_2 = (restartComposer.z(androidx.compose.ui.platform.g0_2.h()) as C0.e_2)
        // Focus-aware modifier shared by the amount fields, rebuilt when the focus manager changes
        restartComposer.S(503457950)
        val changed: Boolean = restartComposer.R(defaultFocusManager)
        var value: Any? = restartComposer.f()
        // The modifier is rebuilt only when R reports a new focus manager or the stored value is
        // identical to k0.l_2.a.a(). Otherwise the cached modifier is shared by all four amount
        // fields.
        if (changed || value === k0.l_2.a.a()) {
            value = FocusModifiers.focusModifier(Modifier, defaultFocusManager)
            restartComposer.I(value)
        }
        val modifier: Modifier = value as Modifier
        restartComposer.H()
        val columnModifier = androidx.compose.foundation.layout.q_2.k(Modifier, o1.h_2.g(16.0F), 0.0F, 2, null)
        val measurePolicy = J.g_2.a(J.b_2.a.g(), x0.c_2.a.k(), restartComposer, 0)
        val compositeKeyHash = k0.j_2.a(restartComposer, 0)
        val localMap = restartComposer.E()
        val materializedModifier = androidx.compose.ui.c_2.e(restartComposer, columnModifier)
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
        val firstLabel = Y0.h_2.c(ResourceIds2.firstToggleLabel, restartComposer, 0)
        // stateProvider() is called again on each read, so each field shows the state current at
        // the moment it is composed.
        val firstChecked = stateProvider().liability.firstToggle
        restartComposer.S(-1829212798)
        val onChangeDirty = dirty and 112
        val stateProviderDirty = dirty and 14
        // The callback captures onChange and stateProvider, so it is recreated when either slot
        // holds its upper value (32 or 4). The second toggle uses the same test.
        val firstInvalid = onChangeDirty == 32 || stateProviderDirty == 4
        var firstCallback: Any? = restartComposer.f()
        if (firstInvalid || firstCallback === k0.l_2.a.a()) {
            firstCallback = { checked: Boolean? -> updateFirstToggle(onChange, stateProvider, checked) }
            restartComposer.I(firstCallback)
        }
        val onFirstChange = firstCallback as (Boolean?) -> Unit
        restartComposer.H()
        LabeledCheckbox.labeledCheckbox(firstLabel, firstChecked, onFirstChange, restartComposer, 0)
        val secondLabel = Y0.h_2.c(ResourceIds2.secondToggleLabel, restartComposer, 0)
        val secondChecked = stateProvider().liability.secondToggle
        restartComposer.S(-1829205457)
        val secondInvalid = onChangeDirty == 32 || stateProviderDirty == 4
        var secondCallback: Any? = restartComposer.f()
        if (secondInvalid || secondCallback === k0.l_2.a.a()) {
            secondCallback = { checked: Boolean? -> updateSecondToggle(onChange, stateProvider, checked) }
            restartComposer.I(secondCallback)
        }
        val onSecondChange = secondCallback as (Boolean?) -> Unit
        restartComposer.H()
        LabeledCheckbox.labeledCheckbox(secondLabel, secondChecked, onSecondChange, restartComposer, 0)
        val spacing = 24.0F
        val keyboardTypes = i1.y_2.b
        val imeActions = i1.r_2.b
        val labels = CreditFieldsLabels.INSTANCE
        // Each field's callback slot is shifted down to mask 112, its second-argument slot: 896
        // shr 3, 7168 shr 6, 57344 shr 9 and 458752 shr 12 all give 112.
        AmountFieldKt.amountField(
            stateProvider().current,
            onCurrentChange,
            androidx.compose.foundation.layout.q_2.m(modifier, 0.0F, o1.h_2.g(spacing), 0.0F, 0.0F, 13, null),
            null,
            labels.currentLabel(),
            null,
            null,
            false,
            false,
            null,
            Q.B_2(0, null, keyboardTypes.b(), imeActions.d(), null, null, null, 115, null),
            null,
            restartComposer,
            dirty shr 3 and 112 or 24576,
            6,
            3048
        )
        AmountFieldKt.amountField(
            stateProvider().highCredit,
            onHighCreditChange,
            androidx.compose.foundation.layout.q_2.m(modifier, 0.0F, o1.h_2.g(spacing), 0.0F, 0.0F, 13, null),
            null,
            labels.highCreditLabel(),
            null,
            null,
            false,
            false,
            null,
            Q.B_2(0, null, keyboardTypes.b(), imeActions.d(), null, null, null, 115, null),
            null,
            restartComposer,
            dirty shr 6 and 112 or 24576,
            6,
            3048
        )
        AmountFieldKt.amountField(
            stateProvider().monthlyPayment,
            onMonthlyPaymentChange,
            androidx.compose.foundation.layout.q_2.m(modifier, 0.0F, o1.h_2.g(spacing), 0.0F, 0.0F, 13, null),
            null,
            labels.monthlyPaymentLabel(),
            null,
            null,
            false,
            false,
            null,
            Q.B_2(0, null, keyboardTypes.b(), imeActions.d(), null, null, null, 115, null),
            null,
            restartComposer,
            dirty shr 9 and 112 or 24576,
            6,
            3048
        )
        AmountFieldKt.amountField(
            stateProvider().pastDue,
            onPastDueChange,
            androidx.compose.foundation.layout.q_2.m(modifier, 0.0F, o1.h_2.g(spacing), 0.0F, 0.0F, 13, null),
            null,
            labels.pastDueLabel(),
            null,
            null,
            false,
            false,
            null,
            Q.B_2(0, null, keyboardTypes.b(), imeActions.b(), null, null, null, 115, null),
            null,
            restartComposer,
            dirty shr 12 and 112 or 24576,
            6,
            3048
        )
        restartComposer.O()
    } else {
        restartComposer.A()
    }
    val scope = restartComposer.w()
    if (scope != null) {
        // The replay uses the original flags with bit 0 set. changed1 is never modified after its
        // copy.
        scope.a { nextComposer: k0.l_2, _: Int ->
            CreditFields(
                stateProvider,
                onChange,
                onCurrentChange,
                onHighCreditChange,
                onMonthlyPaymentChange,
                onPastDueChange,
                nextComposer,
                k0.O0_2.a(changed1 or 1)
            )
        }
    }
}

/**
 * Reads stateProvider() when the box is toggled, so the copy starts from the current liability
 * rather than the one seen during composition. A null checked is stored as is.
 */
private fun updateFirstToggle(
    onChange: (Liability) -> Unit,
    stateProvider: () -> LiabilityScreenState.EditDetails,
    checked: Boolean?
) {
    onChange(stateProvider().liability.copy(firstToggle = checked))
}

private fun updateSecondToggle(
    onChange: (Liability) -> Unit,
    stateProvider: () -> LiabilityScreenState.EditDetails,
    checked: Boolean?
) {
    onChange(stateProvider().liability.copy(secondToggle = checked))
}
