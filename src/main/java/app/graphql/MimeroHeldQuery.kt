/*
 * Describes the GraphQL query MimeroHeld, which takes a date range and an optional pay calendar id
 * and returns held transactions plus a held balance summary. The query text comes from the
 * companion's document(). a() writes the three constructor values out as variables, and b()
 * supplies the adapter that turns a response into Data, whose nested classes mirror the selection
 * set. Every class here compares, hashes and prints by its fields.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.DateRangeInputAdapter
import app.graphql.adapter.LbaWareHeldAdapter

class MimeroHeldQuery(
    val startDate: String,
    val endDate: String,
    val payCalendarId: D_2<Int?>
) : G_2<MimeroHeldQuery.Data> {
    /**
     * Returns a fixed identifier string that does not depend on the variable values, so every
     * instance reports the same id.
     */
    override fun id(): String =
        "1f00efa9c31fef426011119094055a08e2db0b4cb72e77589c61bc0b3e3b90a9"

    override fun name(): String = "MimeroHeld"

    override fun c(): String = Companion.document()

    /**
     * Hands the writing of startDate, endDate and payCalendarId to DateRangeInputAdapter, passing
     * this query and the scalar adapters along unchanged.
     */
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        DateRangeInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Supplies the adapter used to read a response into Data, and the query's variables play no
     * part in choosing it.
     */
    override fun b(): b_2<Data> = LbaWareHeldAdapter.d()

    class Data(
        val lbaWareHeld: LbaWareHeld?
    ) : G_2.a_2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (lbaWareHeld != other.lbaWareHeld) return false

            return true
        }

        override fun hashCode(): Int {
            // Calling hashCode on a null reference in Kotlin gives 0, so a Data with no
            // lbaWareHeld hashes to 0.
            return this.lbaWareHeld.hashCode()
        }

        override fun toString(): String {
            return "Data(lbaWareHeld=$lbaWareHeld)"
        }
    }

    class LbaWareHeld(
        val heldCurrentTransactions: List<HeldCurrentTransaction>?,
        val heldBalanceSummary: HeldBalanceSummary?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is LbaWareHeld) return false

            // List equality compares element by element in order, using
            // HeldCurrentTransaction.equals, so the same transactions in another order make two
            // objects unequal.
            if (heldCurrentTransactions != other.heldCurrentTransactions) return false

            if (heldBalanceSummary != other.heldBalanceSummary) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines field hashes with multiplier 31, and null fields count as 0: with
            // heldCurrentTransactions null and a summary hashing to h, the result is 31*0 + h = h.
            var result = heldCurrentTransactions.hashCode()
            result = 31 * result + heldBalanceSummary.hashCode()
            return result
        }

        override fun toString(): String {
            return "LbaWareHeld(heldCurrentTransactions=$heldCurrentTransactions, heldBalanceSummary=$heldBalanceSummary)"
        }
    }

    class HeldCurrentTransaction(
        val adjType: String?,
        val tranAmt: Double?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is HeldCurrentTransaction) return false

            if (adjType != other.adjType) return false

            if (tranAmt != other.tranAmt) return false

            return true
        }

        override fun hashCode(): Int {
            // A transaction with both fields null hashes to 31*0 + 0 = 0.
            var result = adjType.hashCode()
            result = 31 * result + tranAmt.hashCode()
            return result
        }

        override fun toString(): String {
            return "HeldCurrentTransaction(adjType=$adjType, tranAmt=$tranAmt)"
        }
    }

    class HeldBalanceSummary(
        val totalBalance: Double?,
        val previousBalance: Double?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is HeldBalanceSummary) return false

            if (totalBalance != other.totalBalance) return false

            if (previousBalance != other.previousBalance) return false

            return true
        }

        override fun hashCode(): Int {
            var result = totalBalance.hashCode()
            result = 31 * result + previousBalance.hashCode()
            return result
        }

        override fun toString(): String {
            return "HeldBalanceSummary(totalBalance=$totalBalance, previousBalance=$previousBalance)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MimeroHeldQuery) return false

        if (startDate != other.startDate) return false

        if (endDate != other.endDate) return false

        if (payCalendarId != other.payCalendarId) return false

        return true
    }

    override fun hashCode(): Int {
        // Two queries with equal startDate, endDate and payCalendarId give the same hash, matching
        // equals above.
        var result = startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + payCalendarId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MimeroHeldQuery(startDate=$startDate, endDate=$endDate, payCalendarId=$payCalendarId)"
    }

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, because a bare $ would start a string template. The
         * endDate variable feeds the field argument stopDate. payCalendarId is declared Int
         * without "!", so unlike the two required date strings it may be null.
         */
        fun document(): String = "query MimeroHeld(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareHeld(startDate: ${'$'}startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { heldCurrentTransactions { adjType tranAmt } heldBalanceSummary { totalBalance previousBalance } } }"
    }
}
