/*
 * Each slot is a composable lambda that looks up its string resource only when it is drawn, so the
 * text follows the current locale and configuration. The screen passes these lambdas where a title
 * or field label slot is expected.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The personal info page's title and its fields' labels (ProfileEditScreen). */
object ProfileEditSlots {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.afl_personal_info)) }
    val firstNameLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_first_name_label)) }
    val lastNameLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_last_name_label)) }
    val cellLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_cell_phone_label)) }
    val officeLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_office_phone_label)) }
    val emailLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_email_label)) }
    val websiteLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_website_label)) }
    /**
     * The read-only field is labelled with the role string.
     */
    val readOnlyInfoLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_role_label)) }
    val bioLabel: @Composable () -> Unit = { Text(stringResource(R.string.afl_bio_label)) }
}
