/*
 * Renders one provider's panel by branching on its load state. A finished load hands the latest
 * finding and the previous-finding count to FindingsScreen. Every other state picks a title, a
 * subtitle and sometimes button text from string resources, chosen by provider type, and passes
 * them to ProviderStatusScreen. The running and loading states show a spinner, while the error and
 * not-run states carry button text instead. The caller-supplied error message is used only when
 * the state is ERROR.
 */
package app.aus.findings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.graphql.ResourceIds2
import app.loading.AUSProvider as AusProviderRecord
import app.loading.LoadState
import app.ui.res.StringResources
import com.ralmetia.aus.controllers.AusViewModel

/**
 * Shows the AUS provider's latest finding or a status message for its current load state.
 */
@Composable
fun AusStatusContent(ausProvider: AusProviderRecord, errorMsg: String = "") {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        when (ausProvider.state) {
            LoadState.FINISHED -> {
                // If the load finished but no finding is present, nothing is drawn inside the
                // column.
                ausProvider.latestAusFinding?.let { finding ->
                    FindingsScreen(ausProvider.provider, finding, ausProvider.numPreviousFindings)
                }
            }

            LoadState.ERROR -> {
                // Each provider `when` here has no else branch, so it must cover every
                // ProviderType; a new type needs a branch in all four state blocks.
                val (heading, subHeading, buttonMsg) = when (ausProvider.provider) {
                    AusViewModel.ProviderType.LPA -> Triple(
                        StringResources.getString(ResourceIds2.lpa_error_title),
                        StringResources.getString(ResourceIds2.lpa_error_message, errorMsg),
                        StringResources.getString(ResourceIds2.lpa_error_button)
                    )
                    AusViewModel.ProviderType.DU -> Triple(
                        StringResources.getString(ResourceIds2.du_error_title),
                        StringResources.getString(ResourceIds2.du_error_message, errorMsg),
                        StringResources.getString(ResourceIds2.du_error_button)
                    )
                }
                // The button label goes through the errorMessage parameter, the same way as in the
                // NOT_RUN branch.
                ProviderStatusScreen(title = heading, subTitle = subHeading, errorMessage = buttonMsg)
            }

            LoadState.RUNNING -> {
                val (heading, subHeading) = when (ausProvider.provider) {
                    AusViewModel.ProviderType.LPA -> Pair(
                        StringResources.getString(ResourceIds2.lpa_running_title),
                        StringResources.getString(ResourceIds2.lpa_status_message)
                    )
                    AusViewModel.ProviderType.DU -> Pair(
                        StringResources.getString(ResourceIds2.du_running_title),
                        StringResources.getString(ResourceIds2.du_status_message)
                    )
                }
                ProviderStatusScreen(title = heading, subTitle = subHeading, loading = true)
            }

            // A null state is shown the same way as LOADING, with a spinner.
            LoadState.LOADING, null -> {
                val (heading, subHeading) = when (ausProvider.provider) {
                    AusViewModel.ProviderType.LPA -> Pair(
                        StringResources.getString(ResourceIds2.lpa_loading_title),
                        StringResources.getString(ResourceIds2.lpa_loading_message)
                    )
                    AusViewModel.ProviderType.DU -> Pair(
                        StringResources.getString(ResourceIds2.du_loading_title),
                        StringResources.getString(ResourceIds2.du_loading_message)
                    )
                }
                ProviderStatusScreen(title = heading, subTitle = subHeading, loading = true)
            }

            // Before the provider has been run, the panel offers run button text and no spinner.
            LoadState.NOT_RUN -> {
                val (heading, subHeading, buttonMsg) = when (ausProvider.provider) {
                    AusViewModel.ProviderType.LPA -> Triple(
                        StringResources.getString(ResourceIds2.lpa_not_run_title),
                        StringResources.getString(ResourceIds2.lpa_status_message),
                        StringResources.getString(ResourceIds2.lpa_run_button)
                    )
                    AusViewModel.ProviderType.DU -> Triple(
                        StringResources.getString(ResourceIds2.du_not_run_title),
                        StringResources.getString(ResourceIds2.du_status_message),
                        StringResources.getString(ResourceIds2.du_run_button)
                    )
                }
                ProviderStatusScreen(title = heading, subTitle = subHeading, errorMessage = buttonMsg)
            }
        }
    }
}
