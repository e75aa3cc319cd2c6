package app.loan.graphql

import loan.model.DateTimeScalars
import java.util.Date

/**
 * Reads and writes one LoanActivityEntryFragment.Node from six named fields. b accepts the fields
 * in whatever order they arrive and matches each to its position in RESPONSE_NAMES. a writes them
 * back in that list's order. The Date in eventTimestamp is read and written by the object obtained
 * from customScalarAdapters for DateTimeScalars.type.
 */
object NotificationNodeAdapter : A3.b_2<LoanActivityEntryFragment.Node> {
    /**
     * Positions matter: b's branches 0 to 5 follow this list, so index 4 is eventTimestamp, and
     * inserting a name would shift every branch after it.
     */
    private val RESPONSE_NAMES = listOf("id", "actorUserName", "actorUserEmail", "actionMsg", "eventTimestamp", "iconType")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanActivityEntryFragment.Node {
        var id_: String? = null
        var actorUserName: String? = null
        var actorUserEmail: String? = null
        var actionMsg: String? = null
        var eventTimestamp: Date? = null
        var iconType: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> id_ = A3.d_2.a.b(reader, customScalarAdapters)
                1 -> actorUserName = A3.d_2.i.b(reader, customScalarAdapters)
                2 -> actorUserEmail = A3.d_2.i.b(reader, customScalarAdapters)
                3 -> actionMsg = A3.d_2.a.b(reader, customScalarAdapters)
                4 -> eventTimestamp = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader, customScalarAdapters)
                5 -> iconType = A3.d_2.i.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id, actionMsg and eventTimestamp are required, and a missing one throws a
        // NullPointerException here. actorUserName, actorUserEmail and iconType may be null.
        return LoanActivityEntryFragment.Node(id_!!, actorUserName, actorUserEmail, actionMsg!!, eventTimestamp!!, iconType)
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanActivityEntryFragment.Node) {
        writer.n1("id")
        A3.d_2.a.a(writer, customScalarAdapters, value.id)
        writer.n1("actorUserName")
        A3.d_2.i.a(writer, customScalarAdapters, value.actorUserName)
        writer.n1("actorUserEmail")
        A3.d_2.i.a(writer, customScalarAdapters, value.actorUserEmail)
        writer.n1("actionMsg")
        A3.d_2.a.a(writer, customScalarAdapters, value.actionMsg)
        writer.n1("eventTimestamp")
        customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer, customScalarAdapters, value.eventTimestamp)
        writer.n1("iconType")
        A3.d_2.i.a(writer, customScalarAdapters, value.iconType)
    }
}
