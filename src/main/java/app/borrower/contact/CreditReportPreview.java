/*
 * Renders one borrower report card with fixed sample data for a preview. invoke casts the composer
 * and change flags and calls Content. Content builds a soft credit report and passes it to
 * BorrowerReportCard.renderCard with a selection callback that does nothing.
 */
package app.borrower.contact;

import kotlin.jvm.functions.Function2;

import app.credit2.CreditReport;

import loan.model.CreditType;

import kotlin.collections.MapsKt;

import androidx.compose.runtime.Composer;

import kotlin.TuplesKt;

import kotlin.Unit;

final class CreditReportPreview implements Function2 {
    public static final CreditReportPreview INSTANCE = new CreditReportPreview();

    CreditReportPreview() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int changed) {
        // When the change flags masked with 11 equal 2 and the composer reports skipping, the
        // group is skipped and the earlier output stays.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The report gets an empty first argument, a score of 796, a null, and two maps that each
        // hold three string keys with numbers; the names passed are placeholders.
        BorrowerReportCard.renderCard("Pat Example & Sam Placeholder", new CreditReport("", CreditType.SOFT, "2022-02-02 12:31:46 -0700", 796, null, MapsKt.mapOf(TuplesKt.to("Transunion", 765), TuplesKt.to("Equifax", 787), TuplesKt.to("Experian", 791)), MapsKt.mapOf(TuplesKt.to("Transunion", 123), TuplesKt.to("Equifax", 456), TuplesKt.to("Experian", 789))), report -> onReportSelected((CreditReport) report), composer, 454);
    }

    /**
     * Receives the selected report and ignores it, so selecting the card in the preview has no
     * effect.
     */
    private static final Unit onReportSelected(CreditReport report) {
        return Unit.INSTANCE;
    }
}
