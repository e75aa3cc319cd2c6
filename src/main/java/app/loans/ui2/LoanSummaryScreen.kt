/*
 * Renders a loan summary screen in Compose: a scrolling list with a title, a subtitle, a message
 * built from the summary's section and time text, a checklist heading and four checked rows, above
 * a full-width bottom bar holding a continue button. The single flag loanAppSummary.isLoading
 * drives both states: while it is true, the message, heading and checklist rows show skeleton
 * placeholders and the button is disabled. The caller owns the scroll position through
 * lazyListState and receives the button press through onClick.
 */
package app.loans.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.SnTheme
import app.design.iconSuccessColor
import app.forms3.bottomBarSurface
import app.forms3.skeletonPlaceholder
import app.ui.content.LoanAppSummary
import app.R
import app.ui3.PrimaryButton
import app.util.toStyledBoldText

@Composable
fun loanSummaryContent(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    title: String,
    subtitle: AnnotatedString,
    loanAppSummary: LoanAppSummary,
    onClick: () -> Unit,
){
    val context = LocalContext.current
    val typography = SnTheme.typography
    val titleStyle = typography.bodyLarge
    val subtitleStyle = typography.titleMedium
    // Only loanAppSummary is a key, so the formatted text and the styles read above are cached
    // until the summary changes.
    val message = remember(loanAppSummary){
        // sectionText and timeText fill the format arguments of the string resource, and the
        // result is passed to toStyledBoldText with the bodyLarge and titleMedium styles.
        val text = context.getString(R.string.loan_summary_message, loanAppSummary.sectionText, loanAppSummary.timeText)
        text.toStyledBoldText(titleStyle, subtitleStyle)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // weight(1f, fill = false) caps the list at the height left after the bottom Box but lets
        // it shrink to its content, so the button sits right under short content and at the bottom
        // when the content is long.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, fill = false),
            state = lazyListState,
            contentPadding = PaddingValues(16.dp,0.dp,16.dp,16.dp),
        ) {
            // First item
            item{
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style = SnTheme.typography.titleLarge,
                    color = SnTheme.colors.onSurface,
                )
            }
            // Everything after the title is one lazy item, so these texts and the four checklist
            // rows compose and scroll together as a single entry.
            item{
                Text(
                    modifier =  Modifier
                        .fillMaxWidth()
                        .padding(0.dp,0.dp,0.dp,16.dp),
                    text = subtitle,
                )
                Text(
                    modifier = Modifier.skeletonPlaceholder(
                        isVisible = loanAppSummary.isLoading,
                    ),
                    text = message,
                    color = SnTheme.colors.onSurface,
                )
                Spacer(Modifier.height(32.dp))
                Text(
                    modifier = Modifier.skeletonPlaceholder(
                        isVisible = loanAppSummary.isLoading,
                    ),
                    text = stringResource(R.string.loan_summary_checklist_title),
                    style = SnTheme.typography.bodyLarge,
                    color = SnTheme.colors.onSurface,
                )
                Spacer(Modifier.height(20.dp))
                // isLoading is passed as enabled, which itemSection uses only to show
                // placeholders.
                itemSection(
                    enabled = loanAppSummary.isLoading
                )
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth().bottomBarSurface(SnTheme.shapes.surfaceLight),
        ) {

            // The button is enabled exactly when no placeholders are shown, so it cannot be
            // pressed while the summary is loading.
            PrimaryButton(
                content = { Text(text = stringResource(R.string.loan_summary_continue)) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                enabled = !loanAppSummary.isLoading,
                onClick = { onClick() }
            )
        }

    }
}


/**
 * A row with a success-tinted check icon, a 16dp gap and the text; the caller's modifier wraps the
 * whole row, so a placeholder covers both icon and label.
 */
@Composable
private fun sectionTitle(text: String, modifier: Modifier = Modifier)
{

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ){
        EnumIconWithLabel(
            iconType = SnTheme.icons.check,
            modifier = Modifier.padding(end = 16.dp),
            tint = iconSuccessColor,
        )
        Text(
            text = text,
            color = SnTheme.colors.onSurface,
            style = SnTheme.typography.bodyMedium
        )
    }
}

/**
 * Here enabled means the placeholders are visible, not that the rows accept input; the four rows
 * are spaced 24dp apart, and each gets its own placeholder modifier.
 */
@Composable
private fun itemSection(enabled: Boolean, modifier: Modifier = Modifier){
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ){

        sectionTitle(
            modifier = Modifier.skeletonPlaceholder(
                isVisible = enabled
            ),
            text = stringResource(R.string.loan_summary_item_first)
        )
        sectionTitle(
            modifier = Modifier.skeletonPlaceholder(
                isVisible = enabled
            ),
            text = stringResource(R.string.loan_summary_item_second)
        )
        sectionTitle(
            modifier = Modifier.skeletonPlaceholder(
                isVisible = enabled
            ),
            text = stringResource(R.string.loan_summary_item_third)
        )
        sectionTitle(
            modifier = Modifier.skeletonPlaceholder(
                isVisible = enabled
            ),
            text = stringResource(R.string.loan_summary_item_fourth)
        )

    }
}
