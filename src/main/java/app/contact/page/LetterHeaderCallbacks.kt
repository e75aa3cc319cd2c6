/*
 * Tells the section-header decoration, for each position in the adapter's current list, whether it
 * starts a new section and which label that section has. Both answers use the first character of
 * the lowercased, joined last name, first name, email and phone.
 */
package app.contact.page

import app.contacts.model.Contact

class LetterHeaderCallbacks(private val adapter: ItemAdapter?) : ItemStateSource {
    /**
     * Example: "adams…" then "baker…" gives 'a' against 'b', which is a new section. '5' then '7'
     * gives false, so non-letters share one section. '7' then 'a' gives true.
     */
    private fun isDifferentSection(current: Contact?, previous: Contact?): Boolean {
        if (current == null || previous == null) {
            return false
        }
        val previousName = listOf(previous.lastName, previous.firstName, previous.email, previous.unformattedPhone).joinToString("").lowercase()
        val previousInitial = previousName.firstOrNull()

        val currentName = listOf(current.lastName, current.firstName, current.email, current.unformattedPhone).joinToString("").lowercase()
        val currentInitial = currentName.firstOrNull()
        // An empty joined name has no initial and never starts a section.
        if (previousInitial != null && currentInitial != null) {
            return (previousInitial.isLetter() || currentInitial.isLetter()) && previousInitial != currentInitial
        }
        return false
    }

    override fun isItemEnabled(position: Int): Boolean {
        return if (position == 0) {
            true
        } else {
            // Unloaded PagedList slots return null, so they do not start a section. A null adapter
            // does not either.
            val current: Contact? = adapter?.currentList?.get(position)
            val previous: Contact? = adapter?.currentList?.get(position - 1)
            isDifferentSection(current, previous)
        }
    }

    override fun getItemLabel(position: Int): String? {
        val current: Contact? = adapter?.currentList?.get(position)
        val currentName = listOf(current?.lastName, current?.firstName, current?.email, current?.unformattedPhone).joinToString("").lowercase()
        // "smith…" becomes "S", and "+1555…" becomes "#".
        return currentName.firstOrNull()?.let { currentInitial ->
            if (currentInitial.isLetter())
                currentInitial.toString().uppercase()
            else
                "#"
        }
    }
}
