package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.design.ThemeAccessors
import app.draveZa.AusProvider
import app.forms3.formatDateOrToday
import app.graphql.ResourceIds2
import app.loading.LoadState
import java.util.Date

/**
 * The header over one provider's finding: the provider's badge, then the day it was submitted and
 * the state of its run. A provider other than DU or LPA gets an empty badge text; a null date or
 * state leaves its part out.
 */
@Composable
fun FindingHeader(
    modifier: Modifier = Modifier,
    provider: AusProvider,
    submissionAt: Date?,
    status: LoadState?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        showProviderHeader(
            provider = when (provider) {
                AusProvider.DU -> stringResource(ResourceIds2.provider_du)
                AusProvider.LPA -> stringResource(ResourceIds2.provider_lpa)
                else -> ""
            }
        )
        val date = submissionAt.formatDateOrToday(showToday = false, showTomorrowOrYesterday = false)
        val state = when (status) {
            LoadState.LOADING -> stringResource(R.string.money_aus_state_loading)
            LoadState.NOT_RUN -> stringResource(R.string.money_aus_state_not_run)
            LoadState.RUNNING -> stringResource(R.string.money_aus_state_running)
            LoadState.FINISHED -> stringResource(R.string.money_aus_state_finished)
            LoadState.ERROR -> stringResource(R.string.money_aus_state_error)
            null -> ""
        }
        Text(
            text = listOf(date, state).filter { it.isNotEmpty() }.joinToString("  \u2022  "),
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeAccessors.localColorScheme.subText,
            style = ThemeAccessors.typography.caption,
        )
    }
}
