/*
 * Converts TaskCardFragment to and from GraphQL response data. b reads fields into nullable locals
 * in whatever order the reader yields them, stops at the first index outside 0 to 13, then
 * assembles the card; a writes every key back in RESPONSE_NAMES order, null values included. The
 * data class fields, RESPONSE_NAMES and both methods must stay in step.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object TaskCardFragmentAdapter : b_2<TaskCardFragment> {
  /**
   * Each name's position is its branch number in b; for example docGuids sits at 12, so inserting
   * a name before it would send that value to the wrong variable.
   */
  val RESPONSE_NAMES = listOf("__typename", "title", "subtitle", "taskCardFragmentIcon",
      "accentColor", "action", "urgent", "taskStatus", "taskCardFragmentActionIcon", "guid",
      "guidType", "activationRoute", "docGuids", "unactionableText")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      TaskCardFragment {
    var __typename: String? = null
    var title: String? = null
    var subtitle: String? = null
    var taskCardFragmentIcon: String? = null
    var accentColor: String? = null
    var action: String? = null
    var urgent: Boolean? = null
    var taskStatus: String? = null
    var taskCardFragmentActionIcon: String? = null
    var guid: String? = null
    var guidType: String? = null
    var activationRoute: String? = null
    var docGuids: List<String>? = null
    var unactionableText: String? = null
    // Fields may arrive in any order and a repeated field overwrites the earlier value; the loop
    // ends on the first index with no branch.
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        1 -> title = d_2.a.b(reader, customScalarAdapters)
        2 -> subtitle = d_2.a.b(reader, customScalarAdapters)
        3 -> taskCardFragmentIcon = d_2.a.b(reader, customScalarAdapters)
        4 -> accentColor = d_2.a.b(reader, customScalarAdapters)
        5 -> action = d_2.a.b(reader, customScalarAdapters)
        6 -> urgent = d_2.l.b(reader, customScalarAdapters)
        7 -> taskStatus = d_2.i.b(reader, customScalarAdapters)
        8 -> taskCardFragmentActionIcon =
            d_2.a.b(reader, customScalarAdapters)
        9 -> guid = d_2.i.b(reader, customScalarAdapters)
        10 -> guidType = d_2.a.b(reader, customScalarAdapters)
        11 -> activationRoute = d_2.i.b(reader, customScalarAdapters)
        // docGuids wraps the adapter used for title in two more layers to yield a List<String>; if
        // the key is absent, docGuids stays null rather than becoming an empty list.
        12 -> docGuids =
            d_2.b(d_2.a(d_2.a)).b(reader,
            customScalarAdapters)
        13 -> unactionableText = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The eight required fields use !!, so a response lacking any of them, say guidType, throws
    // NullPointerException here instead of giving a partial card; the six optional fields pass
    // through as read.
    return TaskCardFragment(
      __typename = __typename!!,
      title = title!!,
      subtitle = subtitle!!,
      taskCardFragmentIcon = taskCardFragmentIcon!!,
      accentColor = accentColor!!,
      action = action!!,
      urgent = urgent,
      taskStatus = taskStatus,
      taskCardFragmentActionIcon = taskCardFragmentActionIcon!!,
      guid = guid,
      guidType = guidType!!,
      activationRoute = activationRoute,
      docGuids = docGuids,
      unactionableText = unactionableText
    )
  }

  /**
   * Every key is written even when its value is null, each n1 name followed by the same adapter b
   * uses for that field.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: TaskCardFragment
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("title")
    d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("subtitle")
    d_2.a.a(writer, customScalarAdapters, value.subtitle)
    writer.n1("taskCardFragmentIcon")
    d_2.a.a(writer, customScalarAdapters, value.taskCardFragmentIcon)
    writer.n1("accentColor")
    d_2.a.a(writer, customScalarAdapters, value.accentColor)
    writer.n1("action")
    d_2.a.a(writer, customScalarAdapters, value.action)
    writer.n1("urgent")
    d_2.l.a(writer, customScalarAdapters, value.urgent)
    writer.n1("taskStatus")
    d_2.i.a(writer, customScalarAdapters, value.taskStatus)
    writer.n1("taskCardFragmentActionIcon")
    d_2.a.a(writer, customScalarAdapters, value.taskCardFragmentActionIcon)
    writer.n1("guid")
    d_2.i.a(writer, customScalarAdapters, value.guid)
    writer.n1("guidType")
    d_2.a.a(writer, customScalarAdapters, value.guidType)
    writer.n1("activationRoute")
    d_2.i.a(writer, customScalarAdapters, value.activationRoute)
    writer.n1("docGuids")
    // Uses the same nested wrapper as reading, so a null docGuids is still written under its key
    // rather than skipped.
    d_2.b(d_2.a(d_2.a)).a(writer, customScalarAdapters,
        value.docGuids)
    writer.n1("unactionableText")
    d_2.i.a(writer, customScalarAdapters, value.unactionableText)
  }
}
