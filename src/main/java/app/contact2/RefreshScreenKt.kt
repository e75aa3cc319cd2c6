/*
 * Shows a network-error illustration with a retry button, picking network or offline wording from
 * the current connectivity status. The retry button only calls the caller's refresh callback, so
 * any reloading is up to the caller.
 */
package app.contact2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.Illustration
import app.forms3.rememberConnectivityState
import app.graphql.ResourceIds2
import app.network.ConnectivityMonitor.ConnectivityStatus
import app.ui2.showIllustration
import app.ui3.SnuiButtons

@Composable
fun showErrorScreen(modifier: Modifier = Modifier, refresh: kotlin.Function0<Unit>) {
    // The value is read through a delegated State, so a change in connectivity recomposes the
    // screen and swaps the texts without a retry.
    val connectivityState by rememberConnectivityState()
    Column(
        modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only ConnectivityStatus.Available picks the network error strings, and every other
        // status falls to the offline ones; the title and message use the same test, so they
        // always match.
        showIllustration(
            Illustration.NetworkError,
            title = {
                Text(
                    stringResource(
                        if (connectivityState == ConnectivityStatus.Available) ResourceIds2.network_error_title
                        else ResourceIds2.offline_error_title
                    )
                )
            }) {
            Text(
                stringResource(
                    if (connectivityState == ConnectivityStatus.Available) ResourceIds2.network_error_message
                    else ResourceIds2.offline_error_message
                )
            )
        }
        // Keeps 32dp between the illustration and the retry button.
        Spacer(Modifier.height(32.dp))
        SnuiButtons.drawTextButton({ Text(stringResource(ResourceIds2.retryLabel)) }, Modifier.fillMaxHeight(), onClick = { refresh() })
    }
}
