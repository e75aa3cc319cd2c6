/*
 * Holds the five text fields of a zero-state card, all required, with equality and hashing over
 * every one of them.
 */
package app.graphql.fragments

class ZeroStateCard(val typename: String, val title: String, val subtitle: String, val primaryColor: String, val image: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZeroStateCard) return false

        if (typename != other.typename) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (primaryColor != other.primaryColor) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Follows the same field order as equals with the 31-multiplier scheme. Changing the set of
     * fields means updating equals, hashCode and toString together.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + primaryColor.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZeroStateCardFragment(__typename=" + typename + ", title=" + title + ", subtitle=" + subtitle + ", primaryColor=" + primaryColor + ", image=" + image + ")"
    }

}
