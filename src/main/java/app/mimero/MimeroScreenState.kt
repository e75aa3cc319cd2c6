/*
 * Holds the payroll screen's state as an immutable value whose transition methods each return an
 * updated copy. Net pay, draw and held amounts arrive separately, and payrollLoading stays true
 * until all three are present. The start and restart methods clear them and set loading, while the
 * error methods stop loading and empty the net pay. The callbacks the UI invokes travel inside the
 * state.
 */
package app.mimero

import java.util.Date

data class MimeroScreenState(
    val payPeriod: MimeroPayPeriod = MimeroPayPeriod(null),
    val payCalendars: List<MimeroPayCalendar> = listOf(MimeroPayCalendar.ALL),
    val netPay: MimeroNetPay = MimeroNetPay.EMPTY,
    val draw: MimeroDraw? = null,
    val held: MimeroHeld? = null,
    val payrollLoading: Boolean = true,
    val isAccountError: Boolean = false,
    val isNetworkError: Boolean = false,
    val supportPhone: String = "",
    val setPayCalendarID: (Any) -> Unit,
    val loadPayDate: (Any) -> Unit,
    val reloadScreen: () -> Unit,
) {

    // Still loading while the net pay summary, the draw or the held amount is missing.
    private fun hasAnyMissing(
        needsSuccess: Boolean = netPay.netPaySummary.totalLoanAmount == null,
        needsError: Boolean = draw == null,
        needsHeld: Boolean = held == null,
    ) = needsSuccess || needsError || needsHeld

    companion object {
        fun initialState(
            setPayCalendarID: (Any) -> Unit,
            loadPayDate: (Any) -> Unit,
            reloadScreen: () -> Unit,
        ): MimeroScreenState {
            // Unlike the constructor default, the initial net pay is DEFAULT and not EMPTY.
            return MimeroScreenState(
                netPay = MimeroNetPay.DEFAULT,
                payrollLoading = true,
                setPayCalendarID = setPayCalendarID,
                loadPayDate = loadPayDate,
                reloadScreen = reloadScreen
            )
        }
    }

    fun startPayrollLoading() =
        copy(
            netPay = MimeroNetPay.DEFAULT,
            draw = null,
            held = null,
            payrollLoading = true,
            isAccountError = false,
            isNetworkError = false
        )

    fun withSupportPhone(phone: String) = copy(supportPhone = phone)

    /**
     * Direction is added to the offset, so an offset of 0 with direction -1 gives -1.
     */
    fun shiftPayPeriod(direction: Int) =
        copy(payPeriod = payPeriod.copy(payDateOffset = payPeriod.payDateOffset + direction))

    fun withDate(newDate: Date) = copy(payPeriod = payPeriod.copy(date = newDate))

    /**
     * hasAnyMissing reads this instance's old fields, so the value being supplied is excluded
     * explicitly. With held present and the summary's loan total set, adding a draw gives false.
     */
    fun withDraw(newDraw: MimeroDraw) = copy(
        draw = newDraw,
        payrollLoading = hasAnyMissing(needsError = false)
    )

    fun withHeld(newHeld: MimeroHeld) = copy(
        held = newHeld,
        payrollLoading = hasAnyMissing(needsHeld = false)
    )

    fun withNetPay(newPayroll: MimeroNetPay) = copy(
        netPay = newPayroll,
        payrollLoading = hasAnyMissing(needsSuccess = false)
    )

    /**
     * Draw and held are kept as they are.
     */
    fun withNetworkError() =
        copy(
            netPay = MimeroNetPay.EMPTY,
            payrollLoading = false,
            isNetworkError = true
        )

    fun withAccountError() =
        copy(
            netPay = MimeroNetPay.EMPTY,
            payrollLoading = false,
            isAccountError = true
        )

    /**
     * An unchanged id returns this same instance; a new id drops the chosen date and resets the
     * offset to 0.
     */
    fun withPayCalendarId(payCalendarId: Int) =
        if (payPeriod.payCalendarID != payCalendarId)
            copy(payPeriod = payPeriod.copy(date = null, payCalendarID = payCalendarId, payDateOffset = 0))
        else
            this

    fun withPayCalendars(newCalendars: List<MimeroPayCalendar>) =
        copy(payCalendars = newCalendars)

    /**
     * Same as startPayrollLoading, but it also clears the pay period's date while keeping its
     * calendar and offset.
     */
    fun restartLoading() =
        copy(
            payPeriod = payPeriod.copy(date = null),
            netPay = MimeroNetPay.DEFAULT,
            draw = null,
            held = null,
            payrollLoading = true,
            isAccountError = false,
            isNetworkError = false
        )

}
