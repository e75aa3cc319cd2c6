/*
 * Renders the text button label by formatting textNumberLabel with the phone number.
 */
package contact.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds2
import androidx.compose.material3.Text

@Composable
internal fun PhoneLabelText(phone: String) = Text(stringResource(ResourceIds2.textNumberLabel, phone))
