/*
 * Shows a bottom-sheet dialog with a spinner-only date picker and reports the confirmed date
 * through an OnDateChangedListener. Call setTitleText and bindDateField before the dialog is first
 * shown, because onCreate reads title and date once to fill the views. bindDateField seeds the
 * date from a text field and installs a listener that writes the confirmed date back. Confirm
 * calls that listener and dismisses; cancel only dismisses.
 */
package app.datepicker

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.DatePicker.OnDateChangedListener
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dates.DateFormatter
import app.R.layout as LayoutIds
import app.R.string as ResourceIds2
import app.ui.binding.DatePickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.min

/**
 * A [BottomSheetDialog] that shows a spinner date picker.
 *
 * When a date is confirmed, the [OnDateChangedListener] is called.
 */
class DatePickerSheet(context: Context): BottomSheetDialog(context) {

    private var title = ""
    /**
     * Set only by bindDateField; while it is null, confirming closes the sheet without reporting a
     * date.
     */
    private var dateChangedListener: OnDateChangedListener? = null
    /**
     * Starts as today in the system zone and is replaced only when bindDateField parses a date.
     */
    private var date: LocalDate = LocalDate.now(ZoneId.systemDefault())

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view: View = layoutInflater.inflate(LayoutIds.date_picker_sheet, null)
        val binding = DatePickerBinding.bind(view)
        setContentView(view)

        // DatePicker months are zero-based, so a March date is passed as month 2.
        val picker = binding.pickerLayout.datePicker.apply {

            // Initial date value.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)

            calendarViewShown = false
            spinnersShown = true
        }

        binding.titleView.apply {
            // A title that is empty or contains "null" in any letter case falls back to the
            // default title string.
            if(title.isNotEmpty() && !title.contains("null", ignoreCase = true)) {
                text = title
            } else {
                setText(ResourceIds2.date_picker_title)
            }
        }

        binding.cancelButton.setOnClickListener(::onCancelClicked)

        binding.confirmButton.setOnClickListener {

            // Update the external listener with the selected date.
            dateChangedListener?.onDateChanged(
                picker,
                picker.year,
                picker.month,
                picker.dayOfMonth
            )
            dismiss()

        }

        val container = binding.container.parent as View
        // BottomSheetBehavior.from throws unless the container's parent carries a bottom-sheet
        // behavior. The 10000-pixel peek height is the height the sheet shows when collapsed.
        BottomSheetBehavior.from(container).peekHeight = 10000

        // Limit the sheet's width to at most 1280 pixels.
        val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
        val display = windowManager?.defaultDisplay

        val displayMetrics = DisplayMetrics()
        display?.getMetrics(displayMetrics)
        // On a 1440-pixel-wide display this gives 1280; on a 1080-pixel display the full 1080 is
        // used.
        val width = min(displayMetrics.widthPixels, 1280)
        window?.setLayout(width, MATCH_PARENT)

    }

    fun setTitleText(title: String) {
        this.title = title
    }

    /**
     * Binds this date picker to a [TextView]: starts from the date it shows and writes the chosen date back.
     */
    fun bindDateField(view: View) {
        // Views that are not a TextView are ignored, leaving date and listener unchanged.
        if(view !is TextView) {
            return
        }

        val parsedInputDate = DateFormatter.parseDate(view.text.toString())
        // If the text does not parse, the previous date is kept, which is today unless it was set
        // before.
        date = parsedInputDate ?: date
        // The picker's zero-based month is shifted up by one, so a confirmed month 11 writes a
        // December date.
        dateChangedListener = DatePicker.OnDateChangedListener { _, year, month, dayOfMonth ->
            view.text = LocalDate.of(year, month + 1, dayOfMonth)
                .format(DateFormatter.formatter())
        }

    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

}
