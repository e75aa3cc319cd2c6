/*
 * Turns one dashboard item object into a BorrowerDashboardItemsFragment and back, choosing which
 * fragment to fill from the object's __typename. Reading first consumes __typename and then tests
 * it against twelve single-type conditions. For each match it rewinds the reader and hands the
 * whole object to that fragment's adapter. Writing emits __typename followed by the fields of
 * every non-null fragment, all flat in one object. Neither path opens or closes the object, so
 * callers must supply a reader or writer already inside it.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object DashboardItemAdapter: Adapter<BorrowerDashboardItemsFragment> {
    /**
     * Only __typename is matched here; the item's other fields are left for the fragment adapters
     * after a rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerDashboardItemsFragment
    ) {
        writeItem(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BorrowerDashboardItemsFragment {
        // Stays null until a __typename entry is read; the check below relies on that.
        var typename: String? = null
        // Keeps reading while selectName reports index 0, so typename holds the last __typename
        // value read; any other result ends the scan.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Fails with an IllegalStateException carrying this message when no __typename was read,
        // before any fragment is tried.
        check(typename != null) { "__typename was not found" }

        // Each condition is true only when typename is in its list of possible types. Each list
        // holds one distinct name, so typename "Spacer" makes only isSpacerFragment true. At most
        // one fragment is filled, and an unknown typename leaves all twelve null.
        val isTaskCard = possibleTypes("TaskCard").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        // Each fragment slot starts null and stays null unless its condition matched.
        var taskCardFragment: TaskCardFragment? = null

        val isTaskListGroupFragment = possibleTypes("TaskGroup").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var taskListGroupFragment: TaskListGroupFragment? = null

        val isZeroStateCardFragment = possibleTypes("ZeroStateCard").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var zeroStateCardFragment : ZeroStateCard ? = null


        val isSmallButtonFragment = possibleTypes("SmallButton").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var smallButtonFragment: SmallButtonFragment? = null


        val isTitleFragment = possibleTypes("Title").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var titleFragment: TitleFragment? = null


        val isSpacerFragment = possibleTypes("Spacer").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var spacerFragment: SpacerFragment? = null

        val isExpansionPanelFragment = possibleTypes("ExpansionPanel").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var expansionPanelFragment: ExpansionPanelFragment? = null

        val isQuickLinkCardFragment = possibleTypes("QuickLinkCard").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var quickLinkCardFragment: QuickLinkCard? = null

        val isSimpleLinkFragment = possibleTypes("QuickLink").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var quickLinkFragment: QuickLinkFragment? = null

        val isDashboardFeedCardFragment = possibleTypes("DashboardFeedCard").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var feedCardFragment: FeedCardFragment? = null

        val isFlexRowFragment = possibleTypes("FlexRow").evaluate(
            customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
        )
        var flexRowFragment: FlexRowFragment? = null

        val isDashboardCallToActionCardFragment =
            possibleTypes("DashboardCallToActionCard").evaluate(
                customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null
            )
        var callToActionCardFragment: CallToActionCardFragment? = null


        // Each matching fragment is read from the start of the object, so the reader is rewound first.
        if (isTaskCard) {
            reader.rewind()
            taskCardFragment = TaskCardFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (isTaskListGroupFragment) {
            reader.rewind()
            taskListGroupFragment = TaskGroupAdapter.fromJson(reader, customScalarAdapters)
        }
        if (isZeroStateCardFragment) {
            reader.rewind()
            zeroStateCardFragment = ZeroStateCardAdapter.fromJson(reader, customScalarAdapters)
        }
        if (isSmallButtonFragment) {
            reader.rewind()
            smallButtonFragment = SmallButtonFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        if (isTitleFragment) {
            reader.rewind()
            titleFragment = TitleFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        if (isSpacerFragment) {
            reader.rewind()
            spacerFragment = SpaceInfoAdapter.fromJson(reader, customScalarAdapters)
        }

        if (isExpansionPanelFragment) {
            reader.rewind()
            expansionPanelFragment = PanelAdapter.fromJson(reader, customScalarAdapters)
        }

        if (isQuickLinkCardFragment) {
            reader.rewind()
            // QuickLinkCard and QuickLink are separate typenames, so an item of one is never also
            // parsed as the other.
            quickLinkCardFragment = QuickLinkCardAdapter.fromJson(reader, customScalarAdapters)
        }
        if (isSimpleLinkFragment) {
            reader.rewind()
            quickLinkFragment = QuickLinkFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (isDashboardFeedCardFragment) {
            reader.rewind()
            // This adapter must match the one writeItem uses for feedCardFragment, since each
            // decodes the fields the other writes.
            feedCardFragment = FlexRowFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (isFlexRowFragment) {
            reader.rewind()
            // The flexRowFragment slot is filled by ContentSectionAdapter; writeItem writes it
            // back through the same adapter, and the two must change together.
            flexRowFragment = ContentSectionAdapter.fromJson(reader, customScalarAdapters)
        }

        if (isDashboardCallToActionCardFragment) {
            reader.rewind()
            callToActionCardFragment = CardItemAdapter.fromJson(reader, customScalarAdapters)
        }



        // The typename is kept as read even when no fragment matched, so writing such a result
        // back emits only __typename.
        return BorrowerDashboardItemsFragment(
            __typename = typename,
            taskCardFragment = taskCardFragment,
            taskListGroupFragment = taskListGroupFragment,
            zeroStateCardFragment = zeroStateCardFragment,
            smallButtonFragment = smallButtonFragment,
            titleFragment = titleFragment,
            spacerFragment = spacerFragment,
            expansionPanelFragment = expansionPanelFragment,
            quickLinkCardFragment =  quickLinkCardFragment,
            quickLinkFragment = quickLinkFragment,
            feedCardFragment = feedCardFragment,
            flexRowFragment = flexRowFragment,
            callToActionCardFragment = callToActionCardFragment

        )
    }

    /**
     * Writes into an object the caller has already opened; each present fragment adds its fields
     * at the same level as __typename rather than under its own key.
     */
    fun writeItem(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerDashboardItemsFragment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null checks decide which fragments are written. A value built by fromJson has at most
        // one non-null fragment, but a value built by hand with several would write all their
        // fields into one object.
        if (value.taskCardFragment != null) {
            TaskCardFragmentAdapter.toJson(writer, customScalarAdapters, value.taskCardFragment)
        }
        if (value.taskListGroupFragment != null) {
            TaskGroupAdapter.toJson(writer, customScalarAdapters, value.taskListGroupFragment)
        }
        if (value.zeroStateCardFragment != null ) {
            ZeroStateCardAdapter.write(writer, customScalarAdapters, value.zeroStateCardFragment)
        }
        if (value.smallButtonFragment != null ) {
            SmallButtonFragmentAdapter.toJson(writer, customScalarAdapters, value.smallButtonFragment)
        }
        if (value.titleFragment != null ) {
            TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
        }
        if (value.spacerFragment != null ) {
            SpaceInfoAdapter.toJson(writer, customScalarAdapters, value.spacerFragment)
        }
        if (value.expansionPanelFragment != null ) {
            PanelAdapter.toJson(writer, customScalarAdapters, value.expansionPanelFragment)
        }
        if (value.quickLinkCardFragment != null ) {
            QuickLinkCardAdapter.write(writer, customScalarAdapters, value.quickLinkCardFragment)
        }
        if (value.quickLinkFragment != null ) {
            QuickLinkFragmentAdapter.toJson(writer, customScalarAdapters, value.quickLinkFragment)
        }
        if (value.feedCardFragment != null ) {
            // Pairs with FlexRowFragmentAdapter.fromJson for DashboardFeedCard items, so these
            // fields can be read back into feedCardFragment.
            FlexRowFragmentAdapter.toJson(writer, customScalarAdapters, value.feedCardFragment)
        }
        if (value.flexRowFragment != null ) {
            // Pairs with ContentSectionAdapter.fromJson for FlexRow items; changing only one side
            // would stop written items from reading back the same.
            ContentSectionAdapter.write(writer, customScalarAdapters, value.flexRowFragment)
        }
        if (value.callToActionCardFragment != null ) {
            CardItemAdapter.write(writer, customScalarAdapters, value.callToActionCardFragment)
        }

    }

}
