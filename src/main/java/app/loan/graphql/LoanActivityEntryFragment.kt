/*
 * Holds one page of loan activity entries: a nullable list of nullable Node entries plus a
 * PageInfo. The outer class and each nested class write out value-based equals, hashCode and
 * toString. Two instances are equal when every property compares equal, and hashCode folds the
 * same properties with the multiplier 31, so equal instances hash alike.
 */
package app.loan.graphql

import java.util.Date

class LoanActivityEntryFragment(
    val nodes: List<Node?>?,
    val pageInfo: PageInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanActivityEntryFragment) return false
        // List equality checks element by element in order, so the same nodes in a different order
        // are unequal, and a null list never equals an empty one.
        if (nodes != other.nodes) return false
        if (pageInfo != other.pageInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null nodes list hashes to 0 while an empty list hashes to 1, which matches the equals
        // rule that keeps them apart.
        var result = nodes?.hashCode() ?: 0
        result = 31 * result + pageInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanActivityEntryFragment(nodes=$nodes, pageInfo=$pageInfo)"
    }

    class Node(
        val id: String,
        val actorUserName: String?,
        val actorUserEmail: String?,
        val actionMsg: String,
        val eventTimestamp: Date,
        val iconType: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (id != other.id) return false
            if (actorUserName != other.actorUserName) return false
            if (actorUserEmail != other.actorUserEmail) return false
            if (actionMsg != other.actionMsg) return false
            // Date.equals compares the millisecond instant, so two separate Date objects for the
            // same moment count as equal.
            if (eventTimestamp != other.eventTimestamp) return false
            if (iconType != other.iconType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (actorUserName?.hashCode() ?: 0)
            result = 31 * result + (actorUserEmail?.hashCode() ?: 0)
            result = 31 * result + actionMsg.hashCode()
            result = 31 * result + eventTimestamp.hashCode()
            result = 31 * result + (iconType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return (
                "Node(id=$id, actorUserName=$actorUserName, actorUserEmail=$actorUserEmail, " +
                "actionMsg=$actionMsg, eventTimestamp=$eventTimestamp, iconType=$iconType)"
            )
        }
    }

    class PageInfo(
        val typename: String,
        val pageInfoDetails: PageInfoDetails
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false
            if (typename != other.typename) return false
            if (pageInfoDetails != other.pageInfoDetails) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + pageInfoDetails.hashCode()
            return result
        }

        override fun toString(): String {
            // The printed label is __typename even though the property is named typename.
            return "PageInfo(__typename=$typename, pageInfoDetails=$pageInfoDetails)"
        }
    }
}
