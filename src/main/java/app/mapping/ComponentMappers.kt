/*
 * Turns GraphQL screen-layout fragments into ScreenItem values and resolves the borrower's current
 * context. toComponents walks the context picker list and dispatches on each entry's __typename to
 * one per-fragment mapper. Context groups pass their rows through toContextComponents. Unlisted
 * typenames are dropped, but a listed typename whose fragment is missing adds a null entry, so
 * callers get nullable lists. toBorrower reads a separate check response and picks a single guid
 * and context type from it.
 */
package app.mapping

import app.auth.ScreenItem
import app.borrower.BorrowerContext
import app.graphql.BorrowerContextCheckQuery
import app.graphql.BorrowerContextPickerQuery
import app.loan.graphql.ContextGroupFragment
import app.loan.graphql.PropertyCardFragment
import app.loan.graphql.SmallButtonFragment
import app.loan.graphql.SpacerFragment
import app.loan.graphql.TitleFragment
import com.apollographql.apollo3.api.ApolloResponse

object ComponentMappers {

    fun toContextGroup(
        fragment: ContextGroupFragment
    ): ScreenItem = ScreenItem.ContextGroup(
        fragment.title,
        toContextComponents(fragment.rows)
    )


    fun toPropertyCard(
        fragment: PropertyCardFragment
    ): ScreenItem = ScreenItem.PropertyCard(
        fragment.title,
        fragment.subtitle,
        fragment.description,
        fragment.alertCount,
        fragment.accentColor,
        fragment.guid,
        fragment.guidType,
        fragment.sac,
        fragment.primaryAvatar,
        fragment.primaryInitials,
        fragment.secondaryAvatar,
        fragment.secondaryInitials
    )

    fun toSmallButton(
        fragment: SmallButtonFragment
    ): ScreenItem = ScreenItem.SmallButton(
        title = fragment.title,
        icon = fragment.icon,
        action = fragment.action,
        actionIcon = fragment.actionIcon,
    )

    fun toSpacer(
        fragment: SpacerFragment
    ): ScreenItem = ScreenItem.Spacer(fragment.space)

    fun toTitle(
        fragment: TitleFragment
    ): ScreenItem = ScreenItem.Title(fragment.title)


    /**
     * Mapping of list of card into components
     */
    fun toComponents(
        response: ApolloResponse<BorrowerContextPickerQuery.Data>
    ): List<ScreenItem?> {
        // Entries keep the server's order; a missing data or contextPicker field gives an empty
        // list.
        val list = mutableListOf<ScreenItem?>()
        // Example: a "Title" entry without a titleFragment adds null, while a typename not listed
        // below adds nothing.
        response.data?.contextPicker?.forEach { data->
            when(data.__typename) {
                "Spacer" -> list.add(data.spacerFragment?.let { toSpacer(it) })
                "PropertyCard" -> list.add(data.propertyCardFragment?.let { toPropertyCard(it) })
                "Title" -> list.add(data.titleFragment?.let { toTitle(it) })
                "SmallButton" -> list.add(data.smallButtonFragment?.let { toSmallButton(it) })
                "ContextGroup" -> list.add(data.contextGroupFragment?.let { toContextGroup(it) })
                else -> Unit
            }
        }
        // Hands back a read-only copy rather than the mutable builder.
        return list.toList()
    }

    fun toContextComponents(
        rows: List<ContextGroupFragment.Row>
    ): List<ScreenItem?> {
        val list = mutableListOf<ScreenItem?>()
        // Rows recognize only four types; a ContextGroup row is skipped like any unlisted
        // typename, so groups never nest.
        rows.forEach { data->
            when(data.__typename) {
                "Spacer" -> list.add(data.spacerFragment?.let { toSpacer(it) })
                "PropertyCard" -> list.add(data.propertyCardFragment?.let { toPropertyCard(it) })
                "Title" -> list.add(data.titleFragment?.let { toTitle(it) })
                "SmallButton" -> list.add(data.smallButtonFragment?.let { toSmallButton(it) })
            }
        }
        return list.toList()
    }

    fun toBorrower(
        response: ApolloResponse<BorrowerContextCheckQuery.Data>
    ): BorrowerContext? {
        // Yields null when the response has no data or no contextPickerContext.
        return response.data?.contextPickerContext?.let {
            val type: BorrowerContext.ContextType
            val guid: String
            // Priority is loanGuid, then loanAppGuid, then the user's guid; with both loan and
            // loan-app guids set, the result is LOAN with the loan guid.
            if (it.loanGuid != null) {
                type = BorrowerContext.ContextType.LOAN
                guid = it.loanGuid
            } else if (it.loanAppGuid != null){
                type = BorrowerContext.ContextType.LOAN_APP
                guid = it.loanAppGuid
            } else {
                type = BorrowerContext.ContextType.USER
                // With no guid at all, the context is USER with an empty guid.
                guid = it.appUserGuid ?: ""
            }
            // A missing showSwitchLoan or loan.active defaults to true, not false.
            BorrowerContext(
                title = it.sideMenuTitle ?: "",
                subtitle = it.sideMenuSubtitle ?: "",
                guid = guid,
                contextType = type,
                showSwitchLoan = it.showSwitchLoan ?: true,
                isActive = response.data?.loan?.active ?: true
            )
        }
    }
}
