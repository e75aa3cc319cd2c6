/*
 * Supplies fixed composable text and do-nothing callbacks so AddressFormStateful can be rendered
 * without real logic. Each text lambda resolves a string from ResourceIds2 at composition time,
 * because stringResource only works inside a composable. samplePreviewLambda passes the private
 * no-op functions by reference, together with a default-state factory and an always-true enable
 * check. The object holds no mutable state, so its members can be used in any order.
 */
package app.address.ui

import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.address.AddressScreenState
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.search.SearchState

internal object PreviewLambdas {
    /**
     * Each SearchState callback ignores its argument and returns Unit, so edits in the rendered
     * form change nothing.
     */
    private fun onFirstChangeNoop(it: SearchState) { }
    private fun onSecondChangeNoop(it: SearchState) { }
    private fun onClickNoop() { }
    private fun isEnabledTrue(): Boolean = true
    /**
     * Passed as a reference rather than a value, so each call builds a new AddressScreenState from
     * its default arguments.
     */
    private fun createDefaultState(): AddressScreenState = AddressScreenState()
    private fun onLeadingNoop() { }
    private fun onTrailingNoop() { }
    private fun onStartNoop() { }
    private fun onEndNoop() { }
    private fun onEndChangeNoop(it: SearchState) { }
    private fun onStartChangeNoop(it: SearchState) { }

    val placeholderLambda: @Composable () -> Unit = { Text(stringResource(ResourceIds2.placeholder)) }
    /**
     * Uses material3 Text styled with bodySmall from ThemeAccessors; the next three lambdas follow
     * the same pattern with other strings.
     */
    val buttonLabelLambda: @Composable () -> Unit = { Text(stringResource(ResourceIds2.buttonLabel), style = ThemeAccessors.instance.localExtras.bodySmall) }
    val helperTextLambda: @Composable () -> Unit = { Text(stringResource(ResourceIds2.helperText), style = ThemeAccessors.instance.localExtras.bodySmall) }
    val errorTextLambda: @Composable () -> Unit = { Text(stringResource(ResourceIds2.errorText), style = ThemeAccessors.instance.localExtras.bodySmall) }
    val supportingTextLambda: @Composable () -> Unit = { Text(stringResource(ResourceIds2.supportingText), style = ThemeAccessors.instance.localExtras.bodySmall) }
    /**
     * Uses the older material Text, aliased as MaterialText to avoid clashing with the material3
     * import, and sets no explicit style.
     */
    val headerTextLambda: @Composable () -> Unit = { MaterialText(stringResource(ResourceIds2.headerText)) }
    val footerTextLambda: @Composable () -> Unit = { MaterialText(stringResource(ResourceIds2.footerText)) }
    val samplePreviewLambda: @Composable () -> Unit = {
        AddressFormStateful(
            state = ::createDefaultState,
            onLeadingTextFieldActionChange = ::onLeadingNoop,
            onTrailingTextFieldActionChange = ::onStartNoop,
            onLeadingButtonActionChange = ::onEndNoop,
            onEditRightChange = ::onEndChangeNoop,
            onEditLeftChange = ::onStartChangeNoop,
            onEditFirstChange = ::onFirstChangeNoop,
            onEditSecondChange = ::onSecondChangeNoop,
            onEditAddressChange = ::onClickNoop,
            isEnabled = ::isEnabledTrue,
            onTrailingButtonActionChange = ::onTrailingNoop,
        )
    }
}
