/*
 * Serializes the variables of CreateUserLoanAppMutation for sending, and only in that direction,
 * since b always throws. Each of the five optional variables is emitted only when it is
 * Optional.Present. An Absent value leaves its name out of the output entirely instead of sending
 * null.
 */
package app.graphql.adapters

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.CreateUserLoanAppMutation

object CreateServicerInputAdapter : b_2<CreateUserLoanAppMutation> {
    /**
     * Reading is unsupported: any attempt to parse this type throws IllegalStateException.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): CreateUserLoanAppMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: CreateUserLoanAppMutation
    ) {
        if (value.servicerID is com.apollographql.apollo3.api.Optional.Present) {
            writer.n1("servicerID")

            d_2.e(d_2.i).d(writer, customScalarAdapters,
                value.servicerID)
        }
        if (value.email is com.apollographql.apollo3.api.Optional.Present) {
            writer.n1("email")

            d_2.e(d_2.i).d(writer, customScalarAdapters,
                value.email)
        }
        if (value.firstName is com.apollographql.apollo3.api.Optional.Present) {
            writer.n1("firstName")

            d_2.e(d_2.i).d(writer, customScalarAdapters,
                value.firstName)
        }
        if (value.lastName is com.apollographql.apollo3.api.Optional.Present) {
            writer.n1("lastName")

            d_2.e(d_2.i).d(writer, customScalarAdapters,
                value.lastName)
        }
        if (value.createWithExistingAppUser is com.apollographql.apollo3.api.Optional.Present) {
            writer.n1("createWithExistingAppUser")

            // The four variables above share d_2.e(d_2.i), while createWithExistingAppUser goes
            // through d_2.e(d_2.l) instead.
            d_2.e(d_2.l).d(writer,
                customScalarAdapters, value.createWithExistingAppUser)
        }
    }
}
