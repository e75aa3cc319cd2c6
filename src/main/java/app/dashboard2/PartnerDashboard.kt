/*
 * Renders a dashboard card of top partners that shows skeleton rows while loading, an add-partner
 * illustration when the list is empty, or one clickable row per partner. ErrorCard frames the
 * content and handles the error state, the reload action and the view-all footer. Data and flags
 * arrive as lambdas that are read during composition. The list provider is called several times in
 * one pass, so it must return the same list each time for the rows, dividers and footer to agree.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.dashboard.DashboardTopPartner
import app.design.IconType
import app.design.ThemeAccessors
import app.forms3.placeholder as skeletonPlaceholder
import app.forms3.testTagged
import strings.PluralIds
import strings.StringIds
import app.ui2.AvatarState
import app.ui2.SnuiAvatar
import app.ui2.TitledCard

/**
 * The loading lambda is read twice: once for ErrorCard's isLoading and once inside the content to
 * pick the skeleton branch.
 */
@Composable
fun PartnerListCard(
    partnerListProvider: () -> List<DashboardTopPartner>,
    /** Signals a loading state */
    loading: () -> Boolean,
    networkError: () -> Boolean,
    onPartnerClick: (DashboardTopPartner) -> Unit,
    onViewAllClick: () -> Unit,
    addPartnerClick: () -> Unit,
    onReload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(StringIds.partnerListTitle)
    val subtitle = stringResource(StringIds.partnerListSubtitle)
    val buttonText = stringResource(StringIds.partnerListButton)
    val viewAllText = stringResource(StringIds.partnerListViewAll)
    // The view-all footer appears only when at least one partner exists, so an empty list shows no
    // footer.
    val hasPartners = partnerListProvider().isNotEmpty()
    val hasNetworkError= networkError()
    ErrorCard(
        modifier = modifier,
        isLoading = loading(),
        showError = hasNetworkError,
        label = title,
        title = subtitle,
        errorTitle = buttonText,
        footerText = viewAllText,
        showFooter = hasPartners,
        onFooterClick = onViewAllClick,
        onReload = onReload,
    ) {
        // Loading is checked before emptiness, so an empty list that is still loading shows
        // skeleton rows instead of the add-partner prompt.
        if (loading()) {
            drawLoadingSkeletonRows(Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp))
        } else if (partnerListProvider().isEmpty()) {
            // The two padding calls together give 16dp on the start, end and bottom sides, and
            // none on top.
            val modifer = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
            IllustrationButton(
                ThemeAccessors.localLayout.emptyBox,
                stringResource(StringIds.partnerListAddPartner),
                modifer,
                addPartnerClick
            )
            // The weighted spacer takes the leftover space along the card's layout axis below the
            // illustration, which relies on the content lambda having a Row or Column scope.
            Spacer(Modifier.weight(1f))
        } else {
            // Only the last row has no divider. With three partners, indices 0 and 1 draw one and
            // index 2 does not.
            partnerListProvider().forEachIndexed { index, it ->
                drawPartnerRow(
                    partner = it,
                    showDivider = index != partnerListProvider().lastIndex,
                    onClick = { onPartnerClick(it) }
                )
            }
        }
    }
}

/**
 * Mimics the shape of a partner row, a circular avatar beside text lines, so the layout barely
 * shifts when real rows replace it.
 */
@Composable
private fun drawLoadingSkeletonRows(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The row count is fixed at three and does not depend on how many partners will load.
        repeat(3) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 40dp circle stands in for the avatar, and its 16dp end padding separates it
                // from the text bars.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(40.dp)
                        .skeletonPlaceholder(true, shape = CircleShape),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The bars span 100%, 60% and 35% of the width left beside the avatar,
                    // suggesting a title over two shorter lines.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(24.dp)
                            .skeletonPlaceholder(true, shape = CircleShape),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(.6f)
                            .height(16.dp)
                            .skeletonPlaceholder(true, shape = CircleShape),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(.35f)
                            .height(16.dp)
                            .skeletonPlaceholder(true, shape = CircleShape),
                    )
                }
            }
        }
    }
}


@Composable
private fun drawPartnerRow(
    partner: DashboardTopPartner,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Null name or email become empty strings, so the tag keeps four space-separated parts. A
    // partner with neither and zero loans yields two leading spaces, "0", a space and the plural
    // label.
    val tag = "${partner.getDisplayName() ?: ""} ${partner.email ?: ""} ${partner.numConnectedLoans} ${pluralStringResource(PluralIds.connectedLoans, partner.numConnectedLoans)}"
    TitledCard(
        modifier = modifier.testTagged(tag),
        padding = PaddingValues(16.dp),
        onClick = onClick,
        divider = showDivider,
        title = {
            partner.getDisplayName()?.let {
                // The title slot is left empty when the display name is null.
                Text(
                    it,
                    style = ThemeAccessors.typography.subtitle1,
                )
            }
        },
        subtitle = {
            val email = partner.email
            if (!email.isNullOrBlank()) {
                // Blank emails are left out of the subtitle but still appear in the test tag.
                Text(email)
            }
        },
        header = {
            SnuiAvatar(
                snuiAvatarState = AvatarState(
                    partner.profileImgUrl,
                    firstName = partner.name ?: "",
                    lastName = partner.lastName ?: "",
                )
            )
        },
        footer = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The count is shown above its plural label, and the same count selects the plural
                // form.
                Text(partner.numConnectedLoans.toString(), style = ThemeAccessors.typography.h6)
                Text(
                    pluralStringResource(PluralIds.connectedLoans, partner.numConnectedLoans),
                    color = ThemeAccessors.colors.textSecondary,
                    style = ThemeAccessors.typography.caption,
                )
            }
            EnumIconWithLabel(IconType.ChevronRight, Modifier.padding(end = 8.dp))
        }
    )
}
