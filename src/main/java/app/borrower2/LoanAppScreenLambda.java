package app.borrower2;

import app.animation.UiSnackbarData;
import app.loan2.LoanKey;

import Bb.a_2;
import Bb.l_2;
import Bb.p_2;

import com.ralmetia.loanApp.lo1003.data.LO1003Borrower;

/**
 * Holds all twenty screen arguments so borrowerScreenOverload can run again with the same values;
 * invoke adds only the composer and an Integer.
 */
public final class LoanAppScreenLambda implements p_2 {
    public final LoanKey screenState;
    public final LO1003Borrower borrowerData;
    public final a_2 onLoad;
    public final p_2 content;
    public final l_2 leftPanel;
    public final l_2 rightPanel;
    public final boolean isLoading;
    public final a_2 onRetry;
    public final boolean isReadOnly;
    public final a_2 onSave;
    public final a_2 onCancel;
    public final boolean showBanner;
    public final a_2 onBack;
    public final a_2 onNext;
    public final a_2 onSubmit;
    public final boolean showHeader;
    public final a_2 onClose;
    public final UiSnackbarData config;
    public final int width;
    public final int height;

    /**
     * Argument order must match the call in invoke exactly; many neighbours share a type, so a
     * swap still compiles.
     */
    public LoanAppScreenLambda(LoanKey screenState, LO1003Borrower borrowerData, a_2 onLoad, p_2 content, l_2 leftPanel, l_2 rightPanel, boolean isLoading, a_2 onRetry, boolean isReadOnly, a_2 onSave, a_2 onCancel, boolean showBanner, a_2 onBack, a_2 onNext, a_2 onSubmit, boolean showHeader, a_2 onClose, UiSnackbarData config, int width, int height) {
        this.screenState = screenState;
        this.borrowerData = borrowerData;
        this.onLoad = onLoad;
        this.content = content;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.isReadOnly = isReadOnly;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.showBanner = showBanner;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSubmit = onSubmit;
        this.showHeader = showHeader;
        this.onClose = onClose;
        this.config = config;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Passes fields in constructor order; p0 must be the composer type and p1 an Integer, else
        // the casts throw.
        return BorrowerScreenKt2.borrowerScreenOverload(screenState, borrowerData, onLoad, content, leftPanel, rightPanel, isLoading, onRetry, isReadOnly, onSave, onCancel, showBanner, onBack, onNext, onSubmit, showHeader, onClose, config, width, height, (k0.l_2) p0, (Integer) p1);
    }
}
