/*
 * Converts between a CompleteActivityDetails and its field-by-field form. The reader loops over
 * ten named fields into local variables and then builds the object. The writer emits the same ten
 * field names in a fixed order. The onLoanTask part is not one of the named fields: it is read
 * after the loop only when the LoanTask typename test passes, and it is written inline whenever it
 * is set. The loop has to come first because that test needs the typename the loop reads.
 */
package app.loan.graphql

object ActivityFeedItemAdapter : A3.b_2<CompleteActivityDetails> {
  /**
   * Each branch number below pairs with the name at that position, so 4 is activityActor. Adding
   * or reordering names means renumbering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "eventId", "eventName", "verb",
      "activityActor", "activityObject", "title", "subtitle", "actions", "icon")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      CompleteActivityDetails {
    var typename: String? = null
    var eventId: String? = null
    var eventName: String? = null
    var verb: String? = null
    var activityActor: CompleteActivityDetails.ActivityActor? = null
    var activityObject: CompleteActivityDetails.ActivityObject? = null
    var title: String? = null
    var subtitle: String? = null
    var actions: List<CompleteActivityDetails.Action>? = null
    var icon: String? = null
    var onLoanTask: CompleteActivityDetails.OnLoanTask? = null
    // A field seen twice keeps its later value, since each branch just reassigns. Any result
    // outside 0 to 9 ends the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> eventId = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> eventName = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> verb = A3.d_2.a.b(reader, customScalarAdapters)
        4 -> activityActor = A3.d_2.b(A3.d_2.d(ClassGuidAdapter,
            false, 1, null)).b(reader, customScalarAdapters)
        5 -> activityObject = A3.d_2.b(A3.d_2.d(ClassGuidAdapter2,
            false, 1, null)).b(reader, customScalarAdapters)
        6 -> title = A3.d_2.i.b(reader, customScalarAdapters)
        7 -> subtitle = A3.d_2.i.b(reader, customScalarAdapters)
        8 -> actions = A3.d_2.b(A3.d_2.a(A3.d_2.d(ActionAdapter,
            false, 1, null))).b(reader, customScalarAdapters)
        9 -> icon = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename fails here with an IllegalStateException carrying this message, before
    // the type test that needs it can run.
    check(typename != null) { "__typename was not found".toString() }
    if (A3.k_2.b(A3.k_2.c("LoanTask"), customScalarAdapters.e().b(), typename,
        customScalarAdapters.e(), null)) {
      reader.S()
      onLoanTask = DocumentTimestampsAdapter.fromJson(reader, customScalarAdapters)
    }

    // eventId, eventName and verb use !!, so a missing one throws NullPointerException. The other
    // seven fields may stay null.
    return CompleteActivityDetails(
      __typename = typename!!,
      eventId = eventId!!,
      eventName = eventName!!,
      verb = verb!!,
      activityActor = activityActor,
      activityObject = activityObject,
      title = title,
      subtitle = subtitle,
      actions = actions,
      icon = icon,
      onLoanTask = onLoanTask
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: CompleteActivityDetails,
  ) {
    writeActivityFeedItem(writer, customScalarAdapters, value)
  }

  fun writeActivityFeedItem(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: CompleteActivityDetails,
  ) {
    // Every named field is written even when its value is null; only onLoanTask is skipped when
    // null.
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("eventId")
    A3.d_2.a.a(writer, customScalarAdapters, value.eventId)
    writer.n1("eventName")
    A3.d_2.a.a(writer, customScalarAdapters, value.eventName)
    writer.n1("verb")
    A3.d_2.a.a(writer, customScalarAdapters, value.verb)
    writer.n1("activityActor")
    A3.d_2.b(A3.d_2.d(ClassGuidAdapter,
        false, 1, null)).a(writer, customScalarAdapters, value.activityActor)
    writer.n1("activityObject")
    A3.d_2.b(A3.d_2.d(ClassGuidAdapter2,
        false, 1, null)).a(writer, customScalarAdapters, value.activityObject)
    writer.n1("title")
    A3.d_2.i.a(writer, customScalarAdapters, value.title)
    writer.n1("subtitle")
    A3.d_2.i.a(writer, customScalarAdapters, value.subtitle)
    writer.n1("actions")
    // filterNotNull drops null entries before writing, so a list [a, null, b] goes out as [a, b].
    // A null list is passed on as null.
    A3.d_2.b(A3.d_2.a(A3.d_2.d(ActionAdapter,
        false, 1, null))).a(writer, customScalarAdapters, value.actions?.filterNotNull())
    writer.n1("icon")
    A3.d_2.i.a(writer, customScalarAdapters, value.icon)
    // No n1 name call comes before this, so whatever DocumentTimestampsAdapter writes goes into
    // the current object rather than under a field of its own.
    if (value.onLoanTask != null) {
      DocumentTimestampsAdapter.toJson(writer, customScalarAdapters, value.onLoanTask)
    }
  }
}
