/*
 * Captures twelve values. On each invoke it forwards them unchanged, together with the Composer
 * and change flags, to BorrowerScreenKt.renderCoBorrowerSectionPublic and returns that call's
 * result.
 */
package app.borrower2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.ralmetia.loanApp.lo1003.data.LO1003Borrower;

public final class LoanAppContentLambda implements Function2 {
    public final LO1003Borrower borrower;
    public final int mode;
    public final LO1003Borrower coBorrower;
    public final int step;
    public final boolean enabled;
    public final Function1 onSubmit;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onCancel;
    public final Function0 onSave;
    public final int stepIndex;
    public final int flags;

    /**
     * Stores every argument in its same-named final field; nothing is validated, so null borrowers
     * or callbacks are kept as given.
     */
    public LoanAppContentLambda(LO1003Borrower borrower, int mode, LO1003Borrower coBorrower, int step, boolean enabled, Function1 onSubmit, Function0 onBack, Function0 onNext, Function0 onCancel, Function0 onSave, int stepIndex, int flags) {
        this.borrower = borrower;
        this.mode = mode;
        this.coBorrower = coBorrower;
        this.step = step;
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onCancel = onCancel;
        this.onSave = onSave;
        this.stepIndex = stepIndex;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 is cast to Composer and p1 to Integer, so a Long or any other Number in p1 raises
        // ClassCastException. Argument order matches the constructor's.
        return BorrowerScreenKt.renderCoBorrowerSectionPublic(borrower, mode, coBorrower, step, enabled, onSubmit, onBack, onNext, onCancel, onSave, stepIndex, flags, (androidx.compose.runtime.Composer) p0, (Integer) p1);
    }
}
