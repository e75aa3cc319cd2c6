/*
 * Writes the given VoaUtils into the sheet's voaUtils field, replacing any earlier value.
 */
package app.loan;

import app.loan3.VoaUtils;

import com.ralmetia.loans.client.dialogs.AbstractVOABottomSheet;

public abstract class AbstractVoaSheetBinder {

    public static void setVoaState(AbstractVOABottomSheet abstractVOABottomSheet, VoaUtils VoaUtils) {
        abstractVOABottomSheet.voaUtils = VoaUtils;
    }
}
