package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loan2.LoanAppInfo
import app.loan2.LoanKey

/**
 * The contact page's list of loan applications: one row per application, showing its display id;
 * tapping a row hands its key to [onLoanClick].
 */
@Composable
fun loanList(loanItems: List<LoanAppInfo>, onLoanClick: (LoanKey) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(loanItems) { loanApp ->
            Text(
                text = loanApp.loanId ?: loanApp.id.displayGuid,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onLoanClick(loanApp.id) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
            Divider()
        }
    }
}
