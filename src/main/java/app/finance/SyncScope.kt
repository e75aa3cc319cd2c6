/*
 * Fans one MortgageCalculatorInputs out to twenty watchers, each pairing an input with a mirror
 * state the caller passes in. collectOn launches every watcher as its own coroutine on the scope
 * held since construction, then returns without waiting for them. The shown watchers collect
 * snapshot flows that suspend until cancelled, so running them one after another in a single
 * coroutine would leave all but the first idle. When the held scope is cancelled, every launched
 * watcher stops with it.
 */
package app.finance

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts one watcher per input; each marks the inputs as changed when its observed value moves.
internal class SyncScope(
    private val coroutineScope: CoroutineScope,
    private val inputs: MortgageCalculatorInputs,
    private val loanTypeText: MutableState<String>,
    private val loanAmountText: MutableState<String>,
    private val mortgageTermText: MutableState<String>,
    private val estimatedHomeValueText: MutableState<String>,
    private val titleText: MutableState<String>,
    private val subtitleText: MutableState<String>,
    private val countState: MutableIntState,
    private val labelText: MutableState<String>,
    private val selectionState: MutableState<Pair<*, *>>,
    private val insuranceText: MutableState<String>,
    private val hoaFeesText: MutableState<String>,
    private val stateText: MutableState<String>,
    private val countyText: MutableState<String>,
    private val interestRateText: MutableState<String>,
    private val creditScoreText: MutableState<String>,
    private val currentDefaultText: MutableState<String>,
    private val downPaymentText: MutableState<String>,
    private val downPayment2Text: MutableState<String>,
    private val mortgageTermStateText: MutableState<String>,
    private val advancedOptionsText: MutableState<String>
) {


    // The watchers run on the captured scope, not on the scope this is called from.
    suspend fun collectOn(scope: CoroutineScope) {
        // ValueWatcher is started through invokeOnScope rather than collectOn, but it is launched
        // the same way as the others.
        coroutineScope.launch { ValueWatcher(inputs, loanTypeText).invokeOnScope(this) }
        coroutineScope.launch { LoanAmountSync(inputs, loanAmountText).collectOn(this) }
        coroutineScope.launch { MortgageTermSync(inputs, mortgageTermText).collectOn(this) }
        coroutineScope.launch { HomeValueSync(inputs, estimatedHomeValueText).collectOn(this) }
        // TitleSync and SubtitleSync both read inputs.downPayment, the first its percent field
        // text and the second its amount field text.
        coroutineScope.launch { TitleSync(inputs, titleText).collectOn(this) }
        coroutineScope.launch { SubtitleSync(inputs, subtitleText).collectOn(this) }
        // countState is an Int state, unlike the String states beside it, because CountSync
        // mirrors the numeric mortgageTerm value.
        coroutineScope.launch { CountSync(inputs, countState).collectOn(this) }
        coroutineScope.launch { LabelSync(inputs, labelText).collectOn(this) }
        // selectionState holds the credit score Pair itself, while creditScoreText is passed
        // separately to CreditScoreSync.
        coroutineScope.launch { SelectionSync(inputs, selectionState).collectOn(this) }
        coroutineScope.launch { InsuranceSync(inputs, insuranceText).collectOn(this) }
        coroutineScope.launch { HoaFeesSync(inputs, hoaFeesText).collectOn(this) }
        coroutineScope.launch { StateSync(inputs, stateText).collectOn(this) }
        coroutineScope.launch { CountySync(inputs, countyText).collectOn(this) }
        coroutineScope.launch { InterestRateSync(inputs, interestRateText).collectOn(this) }
        coroutineScope.launch { CreditScoreSync(inputs, creditScoreText).collectOn(this) }
        coroutineScope.launch { CurrentDefaultSync(inputs, currentDefaultText).collectOn(this) }
        coroutineScope.launch { DownPaymentSync(inputs, downPaymentText).collectOn(this) }
        coroutineScope.launch { DownPayment2Sync(inputs, downPayment2Text).collectOn(this) }
        coroutineScope.launch { MortgageTermStateSync(inputs, mortgageTermStateText).collectOn(this) }
        // No launch waits on another, so a slow or suspended watcher does not hold back the ones
        // after it.
        coroutineScope.launch { AdvancedOptionsSync(inputs, advancedOptionsText).collectOn(this) }
    }
}
