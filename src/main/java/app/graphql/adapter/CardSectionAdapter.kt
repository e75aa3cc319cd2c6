/*
 * Decodes a context picker entry whose shape depends on its __typename, and encodes it back.
 * fromJson first scans only for __typename. Then, for each of five concrete types, it tests
 * whether the typename matches and, on a match, rewinds the reader so that type's fragment adapter
 * parses the whole object. Fragments whose test fails stay null, so the ContextPicker carries the
 * typename plus only the fragments whose condition held. toJson mirrors this by writing __typename
 * and then each non-null fragment through the same adapter used for reading.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import app.loan.graphql.ActionItemFragmentAdapter
import app.loan.graphql.ContextGroupFragment
import app.loan.graphql.HeaderCardAdapter
import app.loan.graphql.PropertyCardFragment
import app.loan.graphql.SectionAdapter2
import app.loan.graphql.SmallButtonFragment
import app.loan.graphql.SpaceAdapter
import app.loan.graphql.SpacerFragment
import app.loan.graphql.TitleFragment
import app.loan.graphql.TitleFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object CardSectionAdapter : Adapter<BorrowerContextPickerQuery.ContextPicker> {
  /**
   * The first pass looks up only __typename and leaves every other key to the fragment adapters.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BorrowerContextPickerQuery.ContextPicker {
    var typename: String? = null
    // The loop stops once selectName gives no listed index. After that, the reader is no longer at
    // the start of the object's fields.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no __typename, no fragment can be chosen, so the parse fails here with
    // IllegalStateException instead of producing an untyped picker.
    check(typename != null) {
      "__typename was not found"
    }
    // Each matching fragment re-reads the object from its start
    var propertyCardFragment: PropertyCardFragment? = null
    // evaluate tests the typename against the named type using the current variables and adapter
    // context. An object of any other type is never parsed as a PropertyCard.
    if (possibleTypes("PropertyCard").evaluate(customScalarAdapters.adapterContext.variables(),
        typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      propertyCardFragment = HeaderCardAdapter.fromJson(reader, customScalarAdapters)
    }
    var titleFragment: TitleFragment? = null
    // Example: with __typename "Title", only this test passes, so titleFragment is filled and the
    // other four fragments stay null.
    if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(),
        typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      titleFragment = TitleFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var smallButtonFragment: SmallButtonFragment? = null
    if (possibleTypes("SmallButton").evaluate(customScalarAdapters.adapterContext.variables(),
        typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      smallButtonFragment = ActionItemFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var contextGroupFragment: ContextGroupFragment? = null
    if (possibleTypes("ContextGroup").evaluate(customScalarAdapters.adapterContext.variables(),
        typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      // ContextGroup pairs with SectionAdapter2, and Spacer with SpaceAdapter. Change fromJson and
      // toJson together.
      contextGroupFragment = SectionAdapter2.fromJson(reader, customScalarAdapters)
    }
    var spacerFragment: SpacerFragment? = null
    if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(),
        typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
    }
    // After the check above, typename is non-null. Each fragment field is null unless its own type
    // test passed.
    return BorrowerContextPickerQuery.ContextPicker(
      __typename = typename!!,
      propertyCardFragment = propertyCardFragment,
      titleFragment = titleFragment,
      smallButtonFragment = smallButtonFragment,
      contextGroupFragment = contextGroupFragment,
      spacerFragment = spacerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BorrowerContextPickerQuery.ContextPicker
  ) {
    // __typename is written even when no fragment is present, so a later read can still select
    // fragments from it.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Each fragment is written only when it exists, in the same order fromJson tries them, with no
    // key of its own.
    if (value.propertyCardFragment != null) {
      HeaderCardAdapter.toJson(writer, customScalarAdapters, value.propertyCardFragment)
    }
    if (value.titleFragment != null) {
      TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
    }
    if (value.smallButtonFragment != null) {
      ActionItemFragmentAdapter.toJson(writer, customScalarAdapters, value.smallButtonFragment)
    }
    if (value.contextGroupFragment != null) {
      SectionAdapter2.toJson(writer, customScalarAdapters, value.contextGroupFragment)
    }
    if (value.spacerFragment != null) {
      SpaceAdapter.toJson(writer, customScalarAdapters, value.spacerFragment)
    }
  }
}
