/*
 * Draws the borrower dashboard's drawer as a title row with a close button above a lazy list of
 * property cards. The cards come from the activity's view model state, which is collected so the
 * list redraws when that state changes. Which card is highlighted comes from uiState's borrower
 * context instead. Selecting a card and closing the drawer are left to the caller through the two
 * callbacks.
 */
package borrower.dashboard.actions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.auth.ScreenItem as DrawerItem
import app.borrower.BorrowerContextState
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity

/**
 * The borrower dashboard's drawer: the user's properties (the property cards of the context picker
 * that the dashboard's state holds), the selected one in bold and in the secondary colour (res/font's
 * bold face is the regular one's stand-in); tapping a card selects its loan or loan application.
 */
@Composable
internal fun DashboardDrawer(
    customResources: CustomStringsStore,
    userPermissions: UserPermissions,
    uiState: BorrowerContextState,
    activity: BorrowerDashboardActivity,
    context: Context,
    onCloseDrawer: () -> Unit,
    onPropertyCardSelected: (DrawerItem.PropertyCard) -> Unit,
) {
    val state by activity.viewModel.stateFlow.collectAsState()
    // Only PropertyCard entries of the picker details are listed; any other kind of item in that
    // list is skipped.
    val cards = state.contextPickerDetails.filterIsInstance<DrawerItem.PropertyCard>()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(context.getString(R.string.home_drawer_title), Modifier.weight(1f), style = MaterialTheme.typography.h6)
            TextButton(onClick = onCloseDrawer) { Text(context.getString(R.string.home_drawer_close), color = MaterialTheme.colors.onSurface) }
        }
        LazyColumn {
            // A card is marked selected when its guid equals the borrower context's guid. With no
            // borrower context, the comparison is against null, so no card that has a guid is
            // marked.
            items(cards) { card ->
                val selected = card.guid == uiState.borrowerContext?.guid
                // The whole card is the click target. A tap only reports the card; switching the
                // context and closing the drawer are left to the caller.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onPropertyCardSelected(card) }
                        .padding(vertical = 12.dp)
                ) {
                    Text(card.title, color = if (selected) MaterialTheme.colors.secondary else Color.Unspecified, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                    Text(card.subtitle, style = MaterialTheme.typography.body2)
                }
            }
        }
    }
}
