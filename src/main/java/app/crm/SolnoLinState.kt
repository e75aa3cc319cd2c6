/*
 * Screen state pairing a paged list flow, a set of selected GUIDs and search text; each update
 * method returns a modified copy.
 */
package app.crm

import androidx.paging.PagingData
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class SolnoLinState(
    val loPagingData: Flow<PagingData<SelectableLO>>,
    val selectedGuids: HashSet<String>,
    val searchState: TextFieldValue
) {

    /**
     * Builds a new set instead of adding in place, so earlier state copies keep their selection;
     * selecting a GUID already present changes nothing.
     */
    fun selectGuid(guid: String) = copy(selectedGuids = (selectedGuids + guid).toHashSet())

    fun clearSelection() = copy(selectedGuids = hashSetOf())

    fun deselectGuid(guid: String) = copy(selectedGuids = selectedGuids.filter { it != guid }.toHashSet())

    fun withLoPagingData(list: Flow<PagingData<SelectableLO>>) = copy(loPagingData = list)

    fun withSearchState(search: TextFieldValue) = copy(searchState = search)

    companion object {
        val EMPTY = SolnoLinState(
            flowOf(PagingData.from(emptyList<SelectableLO>())),
            hashSetOf(),
            TextFieldValue()
        )
    }
}
