package app.borrower.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * How the borrower authorized the credit pull (com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment):
 * one choice per contact method, the chosen one marked, and a continue button that is enabled once
 * a method is chosen.
 */
object ContactMethodScreen {
    /** The methods in the order shown, each with its label; the keys are the values the view model keeps. */
    private val methods = listOf(
        "mail" to R.string.auth_option_mail,
        "phone" to R.string.auth_option_phone,
        "face_to_face" to R.string.auth_option_in_person,
        "no_auth_given" to R.string.auth_option_no_auth,
    )

    @Composable
    fun ShowContactMethod(
        currentBorrowerName: String,
        contactMethod: String,
        onOptionSelected: (String) -> Unit,
        onContinueClicked: () -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = currentBorrowerName, modifier = Modifier.padding(bottom = 8.dp))
            methods.forEach { (method, label) ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = method == contactMethod, onClick = { onOptionSelected(method) }),
                ) {
                    RadioButton(selected = method == contactMethod, onClick = { onOptionSelected(method) })
                    Text(text = stringResource(label))
                }
            }
            Button(
                onClick = onContinueClicked,
                enabled = contactMethod.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            ) {
                Text(text = stringResource(R.string.app_continue))
            }
        }
    }
}
