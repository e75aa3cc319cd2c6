/*
 * Captures twenty values: a screen key, borrower data, a content function, two panel functions,
 * several callbacks, boolean switches, a UiSnackbarData and two ints. It replays them on every
 * invoke into BorrowerScreenKt2.borrowerScreenOverload, along with the Composer and change flags.
 */
package app.borrower2;

import app.animation.UiSnackbarData;
import app.loan2.LoanKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.ralmetia.loanApp.lo1003.data.LO1003Borrower;

public final class LoanAppScreenLambda implements Function2 {
    public final LoanKey screenState;
    public final LO1003Borrower borrowerData;
    public final Function0 onLoad;
    public final Function2 content;
    public final Function1 leftPanel;
    public final Function1 rightPanel;
    public final boolean isLoading;
    public final Function0 onRetry;
    public final boolean isReadOnly;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final boolean showBanner;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onSubmit;
    public final boolean showHeader;
    public final Function0 onClose;
    public final UiSnackbarData config;
    /**
     * width and height are passed through as plain ints with no range check here.
     */
    public final int width;
    public final int height;

    /**
     * Assigns each parameter to the final field of the same name. Because the fields cannot be
     * reassigned, repeated invokes pass the same references every time.
     */
    public LoanAppScreenLambda(LoanKey screenState, LO1003Borrower borrowerData, Function0 onLoad, Function2 content, Function1 leftPanel, Function1 rightPanel, boolean isLoading, Function0 onRetry, boolean isReadOnly, Function0 onSave, Function0 onCancel, boolean showBanner, Function0 onBack, Function0 onNext, Function0 onSubmit, boolean showHeader, Function0 onClose, UiSnackbarData config, int width, int height) {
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
        // Returns whatever borrowerScreenOverload returns. p0 must be a Composer and p1 an Integer
        // or null, or the casts throw ClassCastException. The twenty captured values go first in
        // constructor order, followed by the composer and flags.
        return BorrowerScreenKt2.borrowerScreenOverload(screenState, borrowerData, onLoad, content, leftPanel, rightPanel, isLoading, onRetry, isReadOnly, onSave, onCancel, showBanner, onBack, onNext, onSubmit, showHeader, onClose, config, width, height, (androidx.compose.runtime.Composer) p0, (Integer) p1);
    }
}
