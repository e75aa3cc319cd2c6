/*
 * Converts card content items between JSON and CardContentItemsFragment. fromJson first reads only
 * __typename. Then, for each of five type conditions the typename satisfies, it rewinds the reader
 * and lets that fragment's adapter parse the whole object again. Fragments whose condition fails
 * stay null. write puts __typename first and then lets each non-null fragment adapter add its
 * fields to the same JSON object, so fragment fields sit flat beside the typename.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object CardContentItemsFragmentAdapter: Adapter<CardContentItemsFragment> {
    /**
     * Only __typename is read directly; every other field is left to the fragment adapters after a
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardContentItemsFragment) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardContentItemsFragment {
        var _typename: String? = null
        loop@ while (true) {
            // selectName gives the index of the next name in RESPONSE_NAMES, and any result other
            // than 0 ends the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Fragment choice depends on the typename, so an object without it fails here with an
        // IllegalStateException instead of yielding an item whose fragments are all null.
        check(_typename != null) {
            "__typename was not found"
        }

        val tidbitFragment = if (possibleTypes("Tidbit").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
            // The typename scan has already moved the reader forward, so rewinding lets
            // TidbitAdapter see the object from its first field. For an item with __typename
            // "Divider", only the Divider condition passes, so only dividerFragment is parsed and
            // the other four stay null.
            reader.rewind()
            TidbitAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        val dividerFragment = if (possibleTypes("Divider").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            DividerFragmentAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        val titleFragment = if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            TitleFragmentAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        val milestoneFragment = if (possibleTypes("Milestone").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            MilestoneFragmentAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        val zeroStateCardFragment = if (possibleTypes("ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            ZeroStateCardAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        return CardContentItemsFragment(
            __typename = _typename,
            tidbitFragment = tidbitFragment,
            dividerFragment = dividerFragment,
            titleFragment = titleFragment,
            milestoneFragment = milestoneFragment,
            zeroStateCardFragment = zeroStateCardFragment
        )
    }

    /**
     * Emits names and values only, with no beginObject or endObject, so the caller must already
     * have an object open.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardContentItemsFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.tidbitFragment != null) { TidbitAdapter.toJson(writer, customScalarAdapters, value.tidbitFragment) }
        if (value.dividerFragment != null) { DividerFragmentAdapter.toJson(writer, customScalarAdapters, value.dividerFragment) }
        if (value.titleFragment != null) { TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment) }
        if (value.milestoneFragment != null) { MilestoneFragmentAdapter.toJson(writer, customScalarAdapters, value.milestoneFragment) }
        if (value.zeroStateCardFragment != null) { ZeroStateCardAdapter.write(writer, customScalarAdapters, value.zeroStateCardFragment) }
    }

}
