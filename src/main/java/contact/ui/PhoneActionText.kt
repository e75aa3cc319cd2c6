/*
 * Renders the call button label by formatting callNumberLabel with the phone number.
 */
package contact.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds2
import androidx.compose.material3.Text

@Composable
internal fun PhoneActionText(phone: String) = Text(stringResource(ResourceIds2.callNumberLabel, phone))
