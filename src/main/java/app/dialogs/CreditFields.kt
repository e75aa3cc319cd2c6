/*
 * Builds a padded column of two labeled checkboxes and four decimal amount fields for a
 * liability's credit details. It reads the current values through stateProvider and reports edits
 * through the callbacks. Each checkbox change copies changedLiability with one flag replaced and
 * sends it to onChange, while each amount field passes its TextFieldValue straight to its own
 * callback. The function compares its parameters through the composer to decide whether to skip,
 * keeps the tab-focus modifier and both checkbox callbacks in remembered slots, and registers
 * itself to run again with the same arguments.
 */
package app.dialogs

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.address.LiabilityScreenState
import app.forms3.moveFocusOnTab
import app.graphql.ResourceIds2
import app.ui2.AmountFieldKt
import app.ui2.runComposable
import liability.Liability

/**
 * Each parameter owns a 3-bit slot in changed. A slot of 0 means the caller gave no answer, so the
 * composer's changedInstance decides.
 */
@OptIn(InternalComposeApi::class)
internal fun CreditFields(
    stateProvider: () -> LiabilityScreenState,
    onChange: (Liability) -> Unit,
    onCurrentChange: (TextFieldValue) -> Unit,
    onHighCreditChange: (TextFieldValue) -> Unit,
    onMonthlyPaymentChange: (TextFieldValue) -> Unit,
    onPastDueChange: (TextFieldValue) -> Unit,
    composer: Composer,
    changed: Int
) {
    // This stays apart from dirty so that the restart lambda passes the caller's own flags, plus
    // bit 0, instead of the computed ones.
    var changed1 = changed
    // The group key must stay the same across passes. endRestartGroup at the end closes this
    // group.
    val restartComposer = composer.startRestartGroup(530507733)
    var dirty: Int
    // In a slot, 4 means the instance differs from the last pass and 2 means it is the same. A
    // nonzero slot from the caller is used as given.
    if (changed1 and 14 == 0) {
        dirty = changed1 or if (restartComposer.changedInstance(stateProvider)) 4 else 2
    } else {
        dirty = changed1
    }
    if (changed1 and 112 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onChange)) 32 else 16
    }
    if (changed1 and 896 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onCurrentChange)) 256 else 128
    }
    if (changed1 and 7168 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onHighCreditChange)) 2048 else 1024
    }
    if (57344 and changed1 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onMonthlyPaymentChange)) 16384 else 8192
    }
    // Example: a new onPastDueChange sets 131072 and leaves bit 16 clear, so the masked value can
    // no longer equal 74898 and the body runs.
    if (458752 and changed1 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onPastDueChange)) 131072 else 65536
    }
    // Six 3-bit slots start at bit 1: stateProvider 14, onChange 112, then the four amount
    // callbacks from 896 up to 458752. 374491 keeps bit 0 and the outer bits of each slot. 74898
    // is every slot at its lower value (2, 16, 128, 1024, 8192, 65536). Only that match, with skipping
    // true, skips the body.
    if (dirty and 374491 != 74898 || !restartComposer.skipping) {
        val defaultFocusManager: FocusManager = restartComposer.consume(LocalFocusManager)
        // Focus-aware modifier shared by the amount fields, rebuilt when the focus manager changes
        restartComposer.startReplaceableGroup(503457950)
        // changed() also stores defaultFocusManager, so the next pass compares against this one.
        val changed: Boolean = restartComposer.changed(defaultFocusManager)
        var value: Any? = restartComposer.rememberedValue()
        // The modifier is rebuilt only when changed() reports a new focus manager or the stored value is
        // identical to Composer.Empty. Otherwise the cached modifier is shared by all four amount
        // fields.
        if (changed || value === Composer.Empty) {
            value = Modifier.moveFocusOnTab(defaultFocusManager)
            restartComposer.updateRememberedValue(value)
        }
        val modifier: Modifier = value as Modifier
        restartComposer.endReplaceableGroup()
        // The 16 dp horizontal padding applies to the whole column. Each amount field adds its own
        // 24 dp top padding on top of the shared focus modifier.
        val columnModifier = Modifier.padding(horizontal = 16.0F.dp)
        // Top arrangement with Start alignment stacks the children down from the top-left. The
        // policy is set on the node below.
        val measurePolicy = ComposeInternals.columnMeasurePolicy(Arrangement.Top, Alignment.Start, restartComposer, 0)
        val compositeKeyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val materializedModifier = ComposeInternals.materializeModifier(restartComposer, columnModifier)
        val node = ComposeInternals.INSTANCE
        val factory = node.getConstructor()
        // Emits the column layout node
        if (restartComposer.applier !is Applier<*>) {
            ComposeInternals.invalidApplier()
        }
        restartComposer.startReusableNode()
        // inserting is true on the first pass, so a node is built from factory. Later passes reuse
        // the existing node and only update it.
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val updater = restartComposer
        // Updater.set writes a property only when inserting or when it differs from the stored
        // value.
        Updater<Any>(updater).set(measurePolicy, node.getSetMeasurePolicy())
        Updater<Any>(updater).set(localMap, node.getSetResolvedCompositionLocals())
        val setCompositeKeyHash = node.getSetCompositeKeyHash()
        // The key hash gets the same treatment by hand: it is written only on insertion or when it
        // differs from the remembered copy.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<Any>(updater).set(materializedModifier, node.getSetModifier())
        val firstLabel = restartComposer.runComposable(0) { stringResource(ResourceIds2.omitLabel) }
        // This is read at composition time, so the box shows changedLiability as of this pass.
        val firstChecked = stateProvider().changedLiability.omit
        restartComposer.startReplaceableGroup(-1829212798)
        val onChangeDirty = dirty and 112
        val stateProviderDirty = dirty and 14
        // The callback is rebuilt only when onChange is new (32) or stateProvider is new (4). For
        // example, a new onChange with the same stateProvider gives 32 and stores a fresh lambda.
        // Otherwise the lambda from an earlier pass is reused.
        val firstInvalid = onChangeDirty == 32 || stateProviderDirty == 4
        var firstCallback: Any? = restartComposer.rememberedValue()
        if (firstInvalid || firstCallback === Composer.Empty) {
            firstCallback = { checked: Boolean? -> updateFirstToggle(onChange, stateProvider, checked) }
            restartComposer.updateRememberedValue(firstCallback)
        }
        val onFirstChange = firstCallback as (Boolean?) -> Unit
        restartComposer.endReplaceableGroup()
        restartComposer.runComposable(0) { LabeledCheckbox(firstLabel, firstChecked, onCheckedChange = onFirstChange) }
        val secondLabel = restartComposer.runComposable(0) { stringResource(ResourceIds2.paidBeforeClosingLabel) }
        val secondChecked = stateProvider().changedLiability.paidBeforeClosing
        restartComposer.startReplaceableGroup(-1829205457)
        // This is the same test as firstInvalid, with its own remembered slot inside a separately
        // keyed group.
        val secondInvalid = onChangeDirty == 32 || stateProviderDirty == 4
        var secondCallback: Any? = restartComposer.rememberedValue()
        if (secondInvalid || secondCallback === Composer.Empty) {
            secondCallback = { checked: Boolean? -> updateSecondToggle(onChange, stateProvider, checked) }
            restartComposer.updateRememberedValue(secondCallback)
        }
        val onSecondChange = secondCallback as (Boolean?) -> Unit
        restartComposer.endReplaceableGroup()
        restartComposer.runComposable(0) { LabeledCheckbox(secondLabel, secondChecked, onCheckedChange = onSecondChange) }
        val spacing = 24.0F
        val keyboardTypes = KeyboardType
        val imeActions = ImeAction
        val labels = CreditFieldsLabels
        // Each field gets the shared tab-focus modifier. The first three use ImeAction.Next and
        // the last uses Done.
        AmountFieldKt.amountField(
            stateProvider().currentBalanceTextField,
            onCurrentChange,
            modifier.padding(top = spacing.dp),
            null,
            labels.currentLabel(),
            null,
            null,
            false,
            false,
            null,
            KeyboardOptions(keyboardType = keyboardTypes.Decimal, imeAction = imeActions.Next),
            null,
            restartComposer,
            dirty shr 3 and 112 or 24576,
            6,
            3048
        )
        // dirty shr 6 moves onHighCreditChange's slot (1024 or 2048) down to 16 or 32, the
        // position used for onCurrentChange after shr 3. The next two fields shift by 9 and 12:
        // 16384 shr 9 and 131072 shr 12 both give 32.
        AmountFieldKt.amountField(
            stateProvider().highCreditTextField,
            onHighCreditChange,
            modifier.padding(top = spacing.dp),
            null,
            labels.highCreditLabel(),
            null,
            null,
            false,
            false,
            null,
            KeyboardOptions(keyboardType = keyboardTypes.Decimal, imeAction = imeActions.Next),
            null,
            restartComposer,
            dirty shr 6 and 112 or 24576,
            6,
            3048
        )
        AmountFieldKt.amountField(
            stateProvider().monthlyAmountTextField,
            onMonthlyPaymentChange,
            modifier.padding(top = spacing.dp),
            null,
            labels.monthlyPaymentLabel(),
            null,
            null,
            false,
            false,
            null,
            KeyboardOptions(keyboardType = keyboardTypes.Decimal, imeAction = imeActions.Next),
            null,
            restartComposer,
            dirty shr 9 and 112 or 24576,
            6,
            3048
        )
        AmountFieldKt.amountField(
            stateProvider().pastDueTextField,
            onPastDueChange,
            modifier.padding(top = spacing.dp),
            null,
            labels.pastDueLabel(),
            null,
            null,
            false,
            false,
            null,
            KeyboardOptions(keyboardType = keyboardTypes.Decimal, imeAction = imeActions.Done),
            null,
            restartComposer,
            dirty shr 12 and 112 or 24576,
            6,
            3048
        )
        // This closes the column node opened by startReusableNode. All six children are emitted
        // between the two calls.
        restartComposer.endNode()
    } else {
        // When skipped, the earlier column and its children stay as they were, and stateProvider
        // is not called.
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // The same six arguments are passed again with changed1 or 1. Bit 0 is kept by the 374491
        // mask but is absent from 74898, so while it is set the body is not skipped.
        scope.updateScope { nextComposer: Composer, _: Int ->
            CreditFields(
                stateProvider,
                onChange,
                onCurrentChange,
                onHighCreditChange,
                onMonthlyPaymentChange,
                onPastDueChange,
                nextComposer,
                ComposeInternals.updateChangedFlags(changed1 or 1)
            )
        }
    }
}

/**
 * stateProvider is called when the box is clicked, not when the lambda is remembered, so the copy
 * starts from the latest changedLiability. Only omit is replaced, and it may become null.
 */
private fun updateFirstToggle(
    onChange: (Liability) -> Unit,
    stateProvider: () -> LiabilityScreenState,
    checked: Boolean?
) {
    onChange(stateProvider().changedLiability.copy(omit = checked))
}

/**
 * Works like updateFirstToggle but for paidBeforeClosing. Two quick toggles each read
 * stateProvider again, so the second copy keeps the first change only if the state was already
 * updated.
 */
private fun updateSecondToggle(
    onChange: (Liability) -> Unit,
    stateProvider: () -> LiabilityScreenState,
    checked: Boolean?
) {
    onChange(stateProvider().changedLiability.copy(paidBeforeClosing = checked))
}
