/*
 * Converts an AppUsersQuery.Loan in both directions through nine fields, from guid through
 * loan_milestones. b keeps one nullable local per field and fills it when the matching loop branch
 * runs. It then checks the required fields and builds the Loan. write emits every field in
 * RESPONSE_NAMES order. Both dates use whatever adapter customScalarAdapters.g returns for
 * DateTimeScalars.type. The property goes to TypenameAdapter12 and the milestones to
 * TypenamedFieldAdapter.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery.Loan
import app.graphql.AppUsersQuery.Loan_milestone as LoanMilestone1
import app.graphql.AppUsersQuery.Loan_property as LoanProperty1
import loan.model.DateTimeScalars
import java.util.Date

/**
 * Reads and writes a [Loan] with its property and milestones.
 */
object LoanAdapter6 : A3.b_2<Loan> {
    const val VERSION = 8

    /**
     * The branch numbers in b match these positions, from 0 for guid up to 8 for loan_milestones.
     */
    private val RESPONSE_NAMES = listOf(
        "guid",
        "remote_id",
        "loan_amount",
        "created_at",
        "updated_at",
        "active",
        "loan_number",
        "loan_property",
        "loan_milestones",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Loan,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): Loan {
        var __guid: String? = null
        var _remoteId: String? = null
        var _loanAmount: Double? = null
        var __createdAt: Date? = null
        var __updatedAt: Date? = null
        var _active: Boolean? = null
        var _loanNumber: String? = null
        var _loanProperty: LoanProperty1? = null
        var __loanMilestones: List<LoanMilestone1?>? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __guid =
                    A3.d_2.a.b(reader, customScalarAdapters)

                1 -> _remoteId =
                    A3.d_2.i.b(reader, customScalarAdapters)

                2 -> _loanAmount =
                    A3.d_2.j.b(reader, customScalarAdapters)

                3 -> __createdAt =
                    customScalarAdapters.g<Date>(DateTimeScalars.type)
                        .b(reader, customScalarAdapters)

                4 -> __updatedAt =
                    customScalarAdapters.g<Date>(DateTimeScalars.type)
                        .b(reader, customScalarAdapters)

                5 -> _active =
                    A3.d_2.l.b(reader, customScalarAdapters)

                6 -> _loanNumber =
                    A3.d_2.i.b(reader, customScalarAdapters)

                7 -> _loanProperty =
                    A3.d_2.b(
                        A3.d_2.c(
                            TypenameAdapter12,
                            true,
                        ),
                    ).b(reader, customScalarAdapters)

                // Unlike loan_property, the milestone list has no outer A3.d_2.b wrapper. Its
                // value is also required, which the !! after the loop checks.
                8 -> __loanMilestones = A3.d_2.a(
                    A3.d_2.b(
                        A3.d_2.c(
                            TypenamedFieldAdapter,
                            true,
                        ),
                    ),
                ).b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // guid, created_at, updated_at and loan_milestones are required. If any of them is still
        // null, !! throws NullPointerException, checked in this order, so a missing guid is
        // reported before a missing date.
        val _guid = __guid!!
        val _createdAt = __createdAt!!
        val _updatedAt = __updatedAt!!
        val _loanMilestones = __loanMilestones!!
        // Null milestone entries are dropped, so [m1, null] becomes [m1]. remote_id, loan_amount,
        // active, loan_number and loan_property may all be null.
        return Loan(
            guid = _guid,
            remote_id = _remoteId,
            loan_amount = _loanAmount,
            created_at = _createdAt,
            updated_at = _updatedAt,
            active = _active,
            loan_number = _loanNumber,
            loan_property = _loanProperty,
            loan_milestones = _loanMilestones.filterNotNull(),
        )
    }

    /**
     * Emits all nine fields in RESPONSE_NAMES order, each name passed to n1 just before its value.
     * No field is skipped, even when its value is null.
     */
    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Loan,
    ) {
        writer.n1("guid")
        A3.d_2.a.a(writer, customScalarAdapters, value.guid)
        writer.n1("remote_id")
        A3.d_2.i.a(
            writer,
            customScalarAdapters,
            value.remote_id,
        )
        writer.n1("loan_amount")
        A3.d_2.j.a(writer, customScalarAdapters, value.loan_amount)
        writer.n1("created_at")
        customScalarAdapters.g<Date>(DateTimeScalars.type)
            .a(writer, customScalarAdapters, value.created_at)
        writer.n1("updated_at")
        customScalarAdapters.g<Date>(DateTimeScalars.type)
            .a(writer, customScalarAdapters, value.updated_at)
        writer.n1("active")
        A3.d_2.l.a(
            writer,
            customScalarAdapters,
            value.active,
        )
        writer.n1("loan_number")
        A3.d_2.i.a(
            writer,
            customScalarAdapters,
            value.loan_number,
        )
        writer.n1("loan_property")
        A3.d_2.b(
            A3.d_2.c(
                TypenameAdapter12,
                true,
            ),
        ).a(writer, customScalarAdapters, value.loan_property)
        writer.n1("loan_milestones")
        A3.d_2.a(
            A3.d_2.b(
                A3.d_2.c(
                    TypenamedFieldAdapter,
                    true,
                ),
            ),
        ).toJson(writer, customScalarAdapters, value.loan_milestones)
    }
}
