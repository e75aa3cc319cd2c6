/*
 * Holds a card's __typename and its list of quick links, where each link pairs its own typename
 * with a parsed QuickLinkFragment; both classes compare by value.
 */
package app.graphql.fragments

class QuickLinkCard(val typename: String, val quickLinks: List<QuickLink>)  {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickLinkCard) return false

        if (typename != other.typename) return false
        // List equality compares elements pairwise in order, so the same links in a different
        // order are not equal.
        if (quickLinks != other.quickLinks) return false

        return true
    }

    /**
     * Combines the hashes as 31 × typename hash + list hash; for example, hashes 2 and 5 give 67.
     * The list hash depends on each QuickLink's hashCode and on element order.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + quickLinks.hashCode()
        return result
    }


    override fun toString(): String {
        return "QuickLinkCardFragment(__typename=" + typename + ", quickLinks=" + quickLinks + ")"
    }

    class QuickLink(val typename: String, val quickLinkFragment: QuickLinkFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuickLink) return false

            if (typename != other.typename) return false
            if (quickLinkFragment != other.quickLinkFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + quickLinkFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "QuickLink(__typename=" + typename + ", quickLinkFragment=" + quickLinkFragment + ")"
        }

    }
}
