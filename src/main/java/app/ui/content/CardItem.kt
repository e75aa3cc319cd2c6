/*
 * Models the items a content screen can show as a closed set of immutable data classes under one
 * sealed parent, so a `when` over `CardItem` can cover every case without an else branch. Most
 * cases hold only optional strings, flags and numbers. Container cases such as `FeedCard`,
 * `TidbitRow`, `QuickLinkCard` and `TaskListGroup` hold further items in lists. `TaskCard` alone
 * carries behaviour: `buildIconText` joins its status label and its subtitle into one styled
 * string.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import app.contacts.profile.LoProfile
import app.design.ThemeAccessors
import app.feed2.TaskStatus
import app.design.primaryTint

/**
 * Sealed hierarchy of card item types.
 */
sealed class CardItem {
    data class Title(val title: String? = null, val headingLevel: String? = null, val count: Int = 0, val countColor: String? = null) : CardItem()
    data class Spacer(val space: Double) : CardItem()
    data class Divider(val show: Boolean = false) : CardItem()

    data class Milestone(
        val stepNumber: Int = 0,
        val totalSteps: Int = 0,
        val currentStep: Boolean = false,
        val nextStep: Boolean = false,
        val complete: Boolean = false,
        val title: String? = null,
        val subtitle: String? = null,
    ) : CardItem()

    data class Tidbit(val key: String, val value: String, val size: String?) : CardItem()
    data class TidbitSubtitle(val icon: String? = null, val subTitle: String? = null) : CardItem()

    /**
     * The list is typed `Any?`, so the compiler does not restrict the elements to `CardItem`
     * values or reject nulls.
     */
    data class TidbitRow(val tidbits: List<Any?>) : CardItem()

    data class TaskCard(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        val accentColor: String? = null,
        val status: TaskStatus = TaskStatus.Incomplete,
        val action: String? = null,
        val actionIcon: String? = null,
        val guid: String? = null,
        val docGuids: List<String> = emptyList(),
        val guidType: String? = null,
        val activationRoute: String? = null,
        val unactionableText: String? = null,
    ) : CardItem() {
        /**
         * Must run inside composition because it reads `LocalContext.current`.
         */
        @Composable
        fun buildIconText(): AnnotatedString {
            val statusTextStyles = ThemeAccessors.typography.caption
            val valueTextStyles = ThemeAccessors.typography.body1
            val context = LocalContext.current
            return buildAnnotatedString {
                if (status.subtitle != null) {
                    // The status style is not popped, so it stays open to the end of the text
                    pushStyle(statusTextStyles.toSpanStyle().copy(color = status.tint))
                    // `status.subtitle` is used as a string resource id, so the label text comes
                    // from the app resources.
                    append(context.getString(status.subtitle))
                }
                // This inner span is pushed on top of the still-open status span, so the
                // subtitle's own colour and typography override the status style.
                pushStyle(valueTextStyles.toSpanStyle().copy(color = primaryTint))
                append(subtitle ?: "")
                pop()
            }
        }
    }

    data class FeedCard(
        val title: String? = null,
        val subtitle: String? = null,
        val illustration: String? = null,
        val showTitleDivider: Boolean = false,
        val content: List<Any?> = emptyList(),
        val footerText: String? = null,
        val footerAction: String? = null,
    ) : CardItem()

    data class CallToActionCard(
        val title: String,
        val subtitle: String,
        val illustration: String,
        val actionText: String,
        val action: String,
        val actionUrl: String?,
    ) : CardItem()

    data class ZeroStateCard(
        val title: String?,
        val subtitle: String?,
        val primaryColor: String?,
        val image: String?,
    ) : CardItem()

    data class QuickLink(
        val title: String?,
        val action: String?,
        val actionUrl: String?,
        val launchBrowser: Boolean,
    ) : CardItem()

    data class QuickLinkCard(val links: List<Any?>) : CardItem()

    data class ComplianceFooter(val loProfile: LoProfile?, val showWaterMark: Boolean) : CardItem()

    data class TaskListGroup(
        val incompleteTasksTitle: String? = null,
        val completeTasksTitle: String? = null,
        val incompleteTasks: List<CardItem> = emptyList(),
        val completeTasks: List<CardItem> = emptyList(),
    ) : CardItem()

    data class SmallButton(
        val title: String? = null,
        val icon: String? = null,
        val action: String? = null,
        val actionIcon: String? = null,
        val wrapInCard: Boolean = true,
        val style: String? = null,
        val cardColor: String? = null,
        val appendedIcon: Boolean = false,
        val appendedIconText: String? = null,
        val loanAppGuid: String? = null,
        val loanGuid: String? = null,
        var clickable: Boolean = true,
    ) : CardItem()

    /**
     * CenteredHeaderTitle - Centered section header title
     */
    data class CenteredHeaderTitle(val title: String) : CardItem()
}
