/*
 * Renders a clickable card for one credit borrower. It shows an avatar built from the first and
 * last name, then a text column with the full name and borrower-type label on one row and the
 * authorization-state line beneath. The type label, state text, state colour and icon flag are all
 * worked out from the borrower's enums before SlotCardContent is composed, so the card body only
 * reads those local values. The caller's onClick is reached only through the card's own click
 * handler, which filters it by authorization state.
 */
package app.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.credit2.CreditBorrower
import app.design.ThemeAccessors
import app.ui.res.StringResources
import app.ui2.AvatarState
import app.ui2.SlotCardContent
import app.ui2.SnuiAvatar
import loan.model.BorrowerAuthorizationState
import loan.model.CreditBorrowerType

@Composable
fun BorrowerCard(
  modifier: Modifier = Modifier,
  borrower: CreditBorrower,
  onClick: () -> Unit,
) {
  val typeText: String =
    when (borrower.borrowerType) {
      CreditBorrowerType.BORROWER -> stringResource(StringResources.BORROWER)
      CreditBorrowerType.CO_BORROWER -> stringResource(StringResources.CO_BORROWER)
      // UNKNOWN__ gives an empty label, so the type Text is still composed but shows nothing.
      CreditBorrowerType.UNKNOWN__ -> ""
    }
  // Only NONE and PENDING show the auth icon, both in red; AUTHORIZED uses the warning (golden) colour without
  // the icon. Any other state gets empty text in labelColor and no icon.
  val (
    authStateText,
    authStateColor,
    shouldShowAuthIcon,
  ) =
    when (borrower.authorizationState) {
      BorrowerAuthorizationState.NONE -> {
        Triple(stringResource(StringResources.NONE), ThemeAccessors.localColorScheme.error, true)
      }
      BorrowerAuthorizationState.PENDING -> {
        Triple(
          stringResource(StringResources.PENDING),
          ThemeAccessors.localColorScheme.error,
          true,
        )
      }
      BorrowerAuthorizationState.AUTHORIZED ->
        Triple(stringResource(StringResources.AUTHORIZED), ThemeAccessors.localColorScheme.warning, false)
      else -> Triple("", ThemeAccessors.localColorScheme.text, false)
    }

  // shouldShowAuthIcon goes in as the second positional argument, and the first and third are
  // fixed at true.
  SlotCardContent(
    true,
    shouldShowAuthIcon,
    true,
    onClick = {
      // Authorized borrowers don't react to clicks.
      if (borrower.authorizationState != BorrowerAuthorizationState.AUTHORIZED) {
        onClick()
      }
    },
    modifier = modifier,
  ) {
    SnuiAvatar(
      snuiAvatarState =
        AvatarState(
          firstName = borrower.firstName,
          lastName = borrower.lastName,
        ),
    )
    // The 8 dp start padding separates the text from the avatar. weight(1f) gives this column the
    // space left over after its unweighted siblings.
    Column(
      modifier = Modifier.padding(start = 8.dp).weight(1f),
    ) {
      Row(
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = borrower.fullName,
          color = ThemeAccessors.localColorScheme.text,
          style = ThemeAccessors.localExtras.body1,
        )
        Text(
          text = typeText,
          color = ThemeAccessors.localColorScheme.text,
          style = ThemeAccessors.localExtras.caption,
        )
      }
      // For any authorization state not named in the when above, this Text is composed with empty
      // text.
      Text(
        text = authStateText,
        color = authStateColor,
        style = ThemeAccessors.localExtras.caption,
      )
    }
  }
}
