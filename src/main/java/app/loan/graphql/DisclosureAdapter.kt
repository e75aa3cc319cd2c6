/*
 * Converts an OnDisclosureAssignment to and from its thirteen response fields. b reads fields in
 * any order into nullable locals and then builds the object once the loop ends. It hands nested
 * objects to DisclosurePackageAdapter, AssignmentAdapter, TypeNameAdapter and AssigneeAdapter, and
 * both timestamps to a chain built from customScalarAdapters.g<Date>(DateTimeScalars.type). a
 * writes the same fields in RESPONSE_NAMES order through matching chains.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsDisclosuresFragment.OnDisclosureAssignment
import java.util.Date
import loan.model.DateTimeScalars
import app.loan.graphql.LoanDetailsDisclosuresFragment.DisclosuresPackage
import app.loan.graphql.LoanDetailsDisclosuresFragment.DisclosuresUserAssignment as UserAssignment
import app.loan.graphql.LoanDetailsDisclosuresFragment.Entity as Entity2
import app.loan.graphql.LoanDetailsDisclosuresFragment.Assignee

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "RemoveRedundantQualifierName")
object DisclosureAdapter : A3.b_2<OnDisclosureAssignment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      OnDisclosureAssignment {
    // Every local starts null, and only disclosuresGuid and disclosuresCompleted are later
    // required to be non-null.
    var disclosuresGuid: String? = null
    var disclosuresName: String? = null
    var disclosuresCompleted: Boolean? = null
    var disclosuresActionType: String? = null
    var disclosuresSublabel: String? = null
    var disclosuresCompletedAt: Date? = null
    var disclosuresStartedAt: Date? = null
    var disclosureStatus: String? = null
    var disclosuresPackage: DisclosuresPackage? = null
    var formattedVendorName: String? = null
    var disclosuresUserAssignments: List<UserAssignment?>? = null
    var entity: Entity2? = null
    var assignee: Assignee? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other value ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // disclosuresGuid goes through A3.d_2.a while the text fields use A3.d_2.i. The writer in
        // a must use the same adapter for each field.
        0 -> disclosuresGuid = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> disclosuresName = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> disclosuresCompleted = A3.d_2.f.b(reader, customScalarAdapters)
        3 -> disclosuresActionType = A3.d_2.i.b(reader, customScalarAdapters)
        4 -> disclosuresSublabel = A3.d_2.i.b(reader, customScalarAdapters)
        // Both date fields take their Date handling from the customScalarAdapters instance passed
        // in, not from this object.
        5 -> disclosuresCompletedAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        6 -> disclosuresStartedAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        7 -> disclosureStatus = A3.d_2.i.b(reader, customScalarAdapters)
        8 -> disclosuresPackage = A3.d_2.b(A3.d_2.d(DisclosurePackageAdapter, false)).b(reader,
            customScalarAdapters)
        9 -> formattedVendorName = A3.d_2.i.b(reader, customScalarAdapters)
        // This chain yields a list whose entries may be null, and the constructor call below
        // filters those entries out.
        10 -> disclosuresUserAssignments =
            A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(AssignmentAdapter, false)))).b(reader,
                customScalarAdapters)
        11 -> entity = A3.d_2.b(A3.d_2.d(TypeNameAdapter, false)).b(reader, customScalarAdapters)
        12 -> assignee = A3.d_2.b(A3.d_2.d(AssigneeAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on disclosuresGuid and disclosuresCompleted throws NullPointerException if either
    // field was absent or null, so no partial object is built.
    return OnDisclosureAssignment(
        disclosuresGuid = disclosuresGuid!!,
        disclosuresName = disclosuresName,
        disclosuresCompleted = disclosuresCompleted!!,
        disclosuresActionType = disclosuresActionType,
        disclosuresSublabel = disclosuresSublabel,
        disclosuresCompletedAt = disclosuresCompletedAt,
        disclosuresStartedAt = disclosuresStartedAt,
        disclosureStatus = disclosureStatus,
        disclosuresPackage = disclosuresPackage,
        formatted_vendor_name = formattedVendorName,
        disclosuresUserAssignments = disclosuresUserAssignments?.filterNotNull(),
        entity = entity,
        assignee = assignee
    )
  }

  /**
   * Each name is passed to writer.n1 just before its value goes through the same chain b uses for
   * that field, and nullable values are handed over as they are.
   */
  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: OnDisclosureAssignment
  ) {
    writer.n1("disclosuresGuid")
    A3.d_2.a.a(writer, customScalarAdapters, value.disclosuresGuid)
    writer.n1("disclosuresName")
    A3.d_2.i.a(writer, customScalarAdapters, value.disclosuresName)
    writer.n1("disclosuresCompleted")
    A3.d_2.f.a(writer, customScalarAdapters, value.disclosuresCompleted)
    writer.n1("disclosuresActionType")
    A3.d_2.i.a(writer, customScalarAdapters, value.disclosuresActionType)
    writer.n1("disclosuresSublabel")
    A3.d_2.i.a(writer, customScalarAdapters, value.disclosuresSublabel)
    writer.n1("disclosuresCompletedAt")
    A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer,
        customScalarAdapters, value.disclosuresCompletedAt)
    writer.n1("disclosuresStartedAt")
    A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer,
        customScalarAdapters, value.disclosuresStartedAt)
    writer.n1("disclosureStatus")
    A3.d_2.i.a(writer, customScalarAdapters, value.disclosureStatus)
    writer.n1("disclosuresPackage")
    A3.d_2.b(A3.d_2.d(DisclosurePackageAdapter, false)).a(writer, customScalarAdapters,
        value.disclosuresPackage)
    // The key formatted_vendor_name matches RESPONSE_NAMES index 9, which b stores in
    // formattedVendorName.
    writer.n1("formatted_vendor_name")
    A3.d_2.i.a(writer, customScalarAdapters, value.formatted_vendor_name)
    writer.n1("disclosuresUserAssignments")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(AssignmentAdapter, false)))).a(writer,
        customScalarAdapters, value.disclosuresUserAssignments)
    writer.n1("entity")
    A3.d_2.b(A3.d_2.d(TypeNameAdapter, false)).a(writer, customScalarAdapters, value.entity)
    writer.n1("assignee")
    A3.d_2.b(A3.d_2.d(AssigneeAdapter, false)).a(writer, customScalarAdapters, value.assignee)
  }

  /**
   * b's when branches 0 through 12 index into this list, so inserting a name means shifting every
   * later branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "disclosuresGuid",
      "disclosuresName",
      "disclosuresCompleted",
      "disclosuresActionType",
      "disclosuresSublabel",
      "disclosuresCompletedAt",
      "disclosuresStartedAt",
      "disclosureStatus",
      "disclosuresPackage",
      "formatted_vendor_name",
      "disclosuresUserAssignments",
      "entity",
      "assignee"
  )
}
