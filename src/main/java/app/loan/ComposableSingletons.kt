/*
 * Keeps reusable composable lambdas as values in one object, so call sites can pass the same
 * instances instead of building new ones. Two icon lambdas draw loan icons in a tint chosen by the
 * caller. One draws the section image, and the snackbar lambda reuses it as its icon. The last two
 * draw preview content: the section title, and a team member card filled with fixed sample values.
 */
package app.loan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.q
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmetia.snui.widget.SnackbarData

import contacts.ContactRole
import contacts.ContactRoleType

import defaults.AppIconDefaults

import app.R

import icon.AppIcon

import snackbar.AppSnackbar

import team.TeamMember

import theme.AppTheme

object ComposableSingletons {
    /**
     * The caller chooses the tint, and both loan icon lambdas use the regular size from
     * AppIconDefaults, so the two icons match in size.
     */
    val loanCardLambda: @Composable (Color) -> Unit = { tint ->
        AppIcon(AppTheme.icons.loanIcon, tint = tint, size = AppIconDefaults.sizes().regular)
    }

    val loanCardSecondaryLambda: @Composable (Color) -> Unit = { tint ->
        AppIcon(AppTheme.icons.loanSecondaryIcon, tint = tint, size = AppIconDefaults.sizes().regular)
    }

    val progressLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.section_icon),
            stringResource(R.string.section_icon_description),
            Modifier.q(48.dp)
        )
    }

    /**
     * The SnackbarData argument is not read, so every snackbar drawn through this lambda looks the
     * same and shows the section image. It reads progressLambda only when it runs, so the order of
     * declaration does not matter.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit = {
        AppSnackbar(showIcon = true, icon = progressLambda)
    }

    val previewLambda: @Composable () -> Unit = {
        d0.b(stringResource(R.string.section_title))
    }

    /**
     * Builds a team member with the servicer role and fixed contact values, then passes it to
     * TeamMemberCard with true and an empty callback.
     */
    val loanOfficerPreviewLambda: @Composable () -> Unit = {
        val role = ContactRole(ContactRoleType.SERVICER)
        // Sample team member shown in the card
        TeamMemberCard(
            TeamMember(
                role,
                firstName = "Jamie",
                lastName = "Sample",
                phone = "5550101234",
                mobilePhone = "5550105678",
                title = "Loan Officer",
                email = "test@test.example",
                nmlsId = "NMLS# 123456",
                websiteUrl = "https://google.com",
                applyUrl = "https://google.com",
                scheduleUrl = "https://google.com"
            ),
            true,
            {}
        )
    }
}
