package app.loans.ui

import app.contacts.model.Contact

/**
 * Manage section index headers within a [LoanAdapter].
 *
 * @property[adapter] The [LoanAdapter] used for contacts
 */
class SectionIndexHelper(private val adapter: LoanAdapter?) :
    HeaderCallbacks {
    /**
     * Determines if [a] is in a different section than the previous item [b]
     */
    private fun differentSection(a: Contact?, b: Contact?): Boolean {
        // A missing neighbour never starts a new section.
        if (a == null || b == null) return false

        //The section key joins the last name, first name, email and unformatted phone number
        val keyA: String = listOf(a.lastName, a.firstName, a.email, a.unformattedPhone).joinToString("").lowercase()
        val keyB: String = listOf(b.lastName, b.firstName, b.email, b.unformattedPhone).joinToString("").lowercase()

        // The keys are lowercased first, so "Adams" and "allen" share a section.
        val firstCharA = keyA.firstOrNull()
        val firstCharB = keyB.firstOrNull()
        // If either first character is a letter or the key is empty, the characters are compared
        // directly. For example, "b" after "a" starts a section, and "5" after "a" does too.
        return if (
            firstCharA == null ||
            firstCharA.isLetter() ||
            firstCharB == null ||
            firstCharB.isLetter()
        )
            firstCharA != firstCharB
        else
            false //two non-letter characters share one section, even when a != b
    }

    /**
     * The first row always starts a section. Each later row is compared only with the row directly
     * before it.
     */
    override fun isNewSection(position: Int): Boolean = if (position == 0) {
        true
    } else {
        differentSection(
            adapter?.currentList?.get(position),
            adapter?.currentList?.get(position - 1)
        )
    }


    /**
     * Returns the section header for a contact item: the first character of its section key
     * in upper case if it is a letter, "#" for any other character and "-" if the key is empty.
     * e.g.
     *   abc -> A
     *   555-555-5555 -> #
     */
    override fun getSectionHeader(position: Int): String {
        val item = adapter?.currentList?.get(position)
        //The section key joins the last name, first name, email and unformatted phone number
        val sectionKey: String = listOf(item?.lastName, item?.firstName, item?.email, item?.unformattedPhone).joinToString("").lowercase()

        // This uses the same key as differentSection, so headers match the boundaries isNewSection
        // reports.
        return sectionKey.firstOrNull()?.let { char ->
            if (char.isLetter()) char.toString().uppercase() else "#"
        } ?: "-"
    }
}
