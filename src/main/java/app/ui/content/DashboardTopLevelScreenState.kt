/*
 * Holds dashboard-wide selections and the snackbar queue. Every with method returns a copy via the
 * data-class copy, so callers must keep the returned state. The instance a method is called on is
 * left unchanged.
 */
package app.ui.content

import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.borrower.BorrowerContextState
import app.loan2.Assignment

/**
 * State representing the top level information about a dashboard screen.
 */
data class DashboardTopLevelScreenState(
    val borrowerContextState: BorrowerContextState = BorrowerContextState.DEFAULT,
    val clickedItem: CardItem? = null,
    val outsideFolderGuid: String? = null,
    val outsideAssignmentGuid: String? = null,
    val currentAssignment: Assignment? = null,
    val snackbars: List<SnuiSnackbarData> = emptyList(),
    val contextPickerDetails: List<Any> = emptyList()
) {
    /**
     * Appends to a copied list, so earlier states keep their own snackbar list; duplicates are
     * allowed.
     */
    fun withSnackbar(snackbar: SnuiSnackbarData): DashboardTopLevelScreenState {
        val newList = snackbars.toMutableList()
        newList.add(snackbar)
        return copy(snackbars = newList)
    }
    /**
     * Removes only the first equal entry; a snackbar that is not in the list leaves the contents
     * unchanged.
     */
    fun withoutSnackbar(snackbar: SnuiSnackbarData): DashboardTopLevelScreenState {
        val newList = snackbars.toMutableList()
        newList.remove(snackbar)
        return copy(snackbars = newList)
    }
    fun withBorrowerContextState(borrowerContextState: BorrowerContextState): DashboardTopLevelScreenState {
        return copy(borrowerContextState = borrowerContextState)
    }
    fun withClickedItem(clickedItem: CardItem?): DashboardTopLevelScreenState {
        return copy(clickedItem = clickedItem)
    }

    fun withContextPickerDetails(contextPickerDetails: List<Any>): DashboardTopLevelScreenState {
        return copy(contextPickerDetails = contextPickerDetails)
    }

    fun withCurrentAssignment(currentAssignment: Assignment?): DashboardTopLevelScreenState {
        return copy(currentAssignment = currentAssignment)
    }
    /**
     * Folder guid and assignment guid are mutually exclusive: setting either clears the other,
     * e.g. withOutsideFolderGuid("f") after an assignment guid leaves outsideAssignmentGuid null.
     */
    fun withOutsideAssignmentGuid(outsideAssignmentGuid: String?): DashboardTopLevelScreenState {
        return copy(outsideFolderGuid = null, outsideAssignmentGuid = outsideAssignmentGuid)
    }
    fun withOutsideFolderGuid(outsideFolderGuid: String?): DashboardTopLevelScreenState {
        return copy(outsideFolderGuid = outsideFolderGuid, outsideAssignmentGuid = null)
    }
}
