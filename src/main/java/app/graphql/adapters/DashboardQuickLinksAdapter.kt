/*
 * Handles BorrowerDashboardQuickLinksQuery. DashboardQuickLinksAdapter converts the list of quick
 * links. QuickLinkItemAdapter turns each link into its __typename plus a fragment built by
 * DashboardItemAdapter. AppUserGuidAdapter writes the single optional variable. Each link is read
 * twice from the same buffered object: once for __typename and once for the fragment.
 */
package app.graphql.adapters

import app.graphql.fragments.DashboardItemAdapter
import app.graphql.queries.BorrowerDashboardQuickLinksQuery
import app.graphql.queries.BorrowerDashboardQuickLinksQuery.DashboardQuickLink
import app.graphql.queries.BorrowerDashboardQuickLinksQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/** Response of BorrowerDashboardQuickLinksQuery: dashboardQuickLinks, whose entries may be null. */
object DashboardQuickLinksAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("dashboardQuickLinks")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var links: List<DashboardQuickLink?>? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj(true) buffers each link object so that QuickLinkItemAdapter can rewind it. nullable()
      // inside list() allows null entries, while links!! below makes the list itself required.
      links = QuickLinkItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
    }
    return Data(links!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("dashboardQuickLinks")
    QuickLinkItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.dashboardQuickLinks)
  }
}

/** One quick link: __typename, then the same object again as a BorrowerDashboardItemsFragment. */
private object QuickLinkItemAdapter : Adapter<DashboardQuickLink> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQuickLink {
    var typename: String? = null
    // Only __typename is picked up on this pass; the loop ends once selectName returns anything
    // other than 0.
    while (reader.selectName(RESPONSE_NAMES) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
    // Rewinding restarts the buffered object, so DashboardItemAdapter reads all of its fields from
    // the first one.
    reader.rewind()
    return DashboardQuickLink(typename!!, DashboardItemAdapter.fromJson(reader, customScalarAdapters))
  }

  /**
   * Writing goes entirely through DashboardItemAdapter.writeItem; this adapter writes no
   * __typename key of its own.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardQuickLink) =
    DashboardItemAdapter.writeItem(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
}

/** Variables of BorrowerDashboardQuickLinksQuery: appUserGuid only when it is present. */
object AppUserGuidAdapter {
  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuickLinksQuery) {
    // An absent appUserGuid leaves the variables without the key, while a present null is written
    // as a JSON null.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
  }
}
