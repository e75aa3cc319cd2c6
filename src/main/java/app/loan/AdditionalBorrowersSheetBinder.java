/*
 * Copies the given UserPermissions into the sheet's userPermissions field, with no other logic and
 * no checks on the argument.
 */
package app.loan;

import app.nexus.settings.UserPermissions;

import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;

public abstract class AdditionalBorrowersSheetBinder {

    public static void setBorrowers(AdditionalBorrowersBottomSheet additionalBorrowersBottomSheet, UserPermissions userPermissions) {
        additionalBorrowersBottomSheet.userPermissions = userPermissions;
    }
}
